// Stand-in for Glide 4's AppGlideModule, absent from the served Glide 3: a Glide 3 module that
// changes no option and registers no component unless a subclass does.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public abstract class AppGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
