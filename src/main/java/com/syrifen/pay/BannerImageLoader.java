package com.syrifen.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import bukaopu.pipsdk.paychannel.glide.f;
import bukaopu.pipsdk.paychannel.glide.load.resource.bitmap.c;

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

            f.b(context).b(path).a(new c[]{new RoundedCornersTransformation(context, 5)}).a_5(R.drawable.icon_default_banner).a(imageView);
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
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
        }
    }
}
