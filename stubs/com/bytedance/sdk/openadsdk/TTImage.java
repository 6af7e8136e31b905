// Stand-in for com.bytedance.sdk.openadsdk.TTImage of the Pangle ad SDK (not served by any registry
// here): an image of a loaded ad. No ad is ever loaded here.
package com.bytedance.sdk.openadsdk;

public class TTImage {

    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty();
    }
}
