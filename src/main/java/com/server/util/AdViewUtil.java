/*
 * Wraps an ad view in a RelativeLayout together with an ImageView pinned to the bottom-right
 * corner, whose picture is downloaded over HTTP and set when the request succeeds. The singleton
 * keeps no state beyond its own instance. getSysLanguage formats the device's primary locale as
 * language and country joined by a hyphen.
 */
package com.server.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yd.config.http.HttpCallbackBytesListener;
import com.yd.config.http.HttpUtils;

import java.io.ByteArrayInputStream;
import java.util.Locale;

public class AdViewUtil {

    private static AdViewUtil sInstance;


    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static AdViewUtil getInstance() {
        if (sInstance == null) {
            synchronized (AdViewUtil.class) {
                sInstance = new AdViewUtil();
            }
        }
        return sInstance;
    }

    private AdViewUtil() {

    }

    public View getWaterMarkView(Context context, View adView){
        final RelativeLayout relativeLayout = new RelativeLayout(context);
        // The ad is added before the image, so the corner image draws on top of the ad.
        relativeLayout.addView(adView);
        final ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setLayoutParams(layoutParams);
        // The layout is returned at once with an empty image; the bitmap appears only when the
        // request succeeds, and on error the corner stays blank.
        HttpUtils.doGet(context, "http://static.adserver.example/ad.png", new HttpCallbackBytesListener() {
            @Override
            public void onSuccess(byte[] bytes) {
                // decodeStream returns null for bytes that are not an image, which leaves the
                // image view empty.
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                // 将流转Bitmap图片
                Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream);
                // 将Bitmap加入容器图片控件中
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onError(Exception e) {

            }
        });
        relativeLayout.addView(imageView);
        return relativeLayout;
    }

    private String getSysLanguage(Context context){
        Locale locale;
        // API 24 and later read the first entry of the locale list, older versions the single
        // locale field; an English-US locale yields "en-US".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            locale = context.getResources().getConfiguration().getLocales().get(0);
        else
            locale = context.getResources().getConfiguration().locale;

        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
