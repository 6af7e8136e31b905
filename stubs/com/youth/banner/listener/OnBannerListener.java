// Stand-in for com.youth.banner 1.4.x's OnBannerListener (not served).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position = index of the clicked image in the list given to setImages. */
    void OnBannerClick(int position);
}
