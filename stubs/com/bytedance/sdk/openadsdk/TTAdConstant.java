// Stand-in for com.bytedance.sdk.openadsdk.TTAdConstant of the Pangle ad SDK (not served by any
// registry here).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int INTERACTION_TYPE_DOWNLOAD = 4;
    int IMAGE_MODE_LARGE_IMG = 3;
    int IMAGE_MODE_VIDEO = 5;

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
