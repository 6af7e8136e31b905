/*
 * Loads banner images into an ImageView with Glide, stretching them to fill the view, rounding
 * their corners, and showing a default drawable while the image loads. displayImage first uses
 * isActivityDestroyed to check that the hosting activity is still usable. Any exception is logged
 * and swallowed, including a failed cast when the context is not an Activity.
 */
package com.syrifen.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.syrifen.qrcodesdk.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        try {
            if (isActivityDestroyed((Activity) context)) {
                return;
            }

            if (imageView == null) {
                return;
            }

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // The corner radius is 5 dp, which RoundedCornersTransformation converts to pixels.
            Glide.with(context).load(path).transform(new BitmapTransformation[]{new RoundedCornersTransformation(context, 5)}).placeholder(R.drawable.icon_default_banner).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GlideImageLoader:", e.toString());
        }
    }

    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null){
            return true;
        } else if (activity.isFinishing()) {
            return true;
        } else {
            // isDestroyed exists only from API 17, so older devices rely on the finishing check
            // alone.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
        }
    }
}
