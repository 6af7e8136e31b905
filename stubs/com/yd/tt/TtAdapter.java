// Stand-in for com.yd.tt.TtAdapter, the Toutiao (Pangle) adapter of the yd ad SDK vendored under com.yd, whose ad engine (asking the yd server and the ad
// platforms for an ad) is not in the tree. It would report an ad's
// display and clicks to the yd server, which can't be had here; no ad is ever loaded, so nothing
// reaches it.
package com.yd.tt;

public class TtAdapter {

    public void reportDisplay(String uuid) {
    }

    public void reportClick(String uuid) {
    }
}
