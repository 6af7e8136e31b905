// Stand-in for com.bytedance.sdk.openadsdk.TTAdDislike of the Pangle ad SDK (not served by any
// registry here).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
