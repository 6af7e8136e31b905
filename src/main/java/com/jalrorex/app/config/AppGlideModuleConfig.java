/*
 * Subclass of Glide's AppGlideModule that overrides nothing, so Glide's defaults apply.
 */
package com.jalrorex.app.config;

import com.bumptech.glide.module.AppGlideModule;

public class AppGlideModuleConfig extends AppGlideModule {
}
