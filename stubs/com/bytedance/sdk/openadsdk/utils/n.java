// Stand-in for com.bytedance.sdk.openadsdk.utils.n, an obfuscated internal of the Pangle ad SDK
// (not served by any registry here) that the app's ad adapter calls after setting up; nothing to
// do here.
package com.bytedance.sdk.openadsdk.utils;

public class n {

    public static void a() {
    }
}
