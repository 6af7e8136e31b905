/*
 * Lets the banner library load images through Glide with the application context, not tied to an
 * activity's lifecycle, caching the transformed result on disk.
 */
package com.jalrorex.app.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
       Glide.with(context.getApplicationContext()).load(path).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
    }
}
