// Stand-in for com.bytedance.sdk.openadsdk.g.c, an obfuscated internal of the Pangle ad SDK (not
// served by any registry here) that takes the app's HTTP stack; the SDK makes no requests here.
package com.bytedance.sdk.openadsdk.g;

public class c {

    public static void a(Object httpStack) {
    }
}
