// Stand-in for com.bytedance.sdk.openadsdk.core.j, an obfuscated internal of the Pangle ad SDK
// (not served by any registry here) that the app's ad adapter sets: whether the SDK starts
// asynchronously. Nothing here reads it.
package com.bytedance.sdk.openadsdk.core;

public class j {

    public static boolean a;
}
