// Stand-in for com.bytedance.sdk.openadsdk.utils.s, an obfuscated internal of the Pangle ad SDK
// (not served by any registry here) that the app's ad adapter calls in debug mode; nothing to do
// here.
package com.bytedance.sdk.openadsdk.utils;

public class s {

    public static void b() {
    }
}
