// Stand-in for com.hubcloud.adhubsdk.NativeAdResponse of the AdHub ad SDK (not served by any
// registry here): a loaded native ad. None is ever loaded here.
package com.hubcloud.adhubsdk;

import java.util.List;

public interface NativeAdResponse {

    List<String> getImageUrls();

    String getLandingPageUrl();

    void sendClickLog();
}
