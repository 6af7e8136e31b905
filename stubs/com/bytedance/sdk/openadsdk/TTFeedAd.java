// Stand-in for com.bytedance.sdk.openadsdk.TTFeedAd of the Pangle ad SDK (not served by any registry
// here): a loaded feed ad. No ad is ever loaded here.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
