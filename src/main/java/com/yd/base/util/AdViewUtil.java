/*
 * Utility singleton for two view-side jobs: wrapping an ad view with a corner watermark image
 * fetched over the network, and formatting the device's primary locale as a language-country tag.
 */
package com.yd.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yd.config.http.HttpCallbackBytesListener;
import com.yd.config.http.HttpUtils;

import java.io.ByteArrayInputStream;
import java.util.Locale;

public class AdViewUtil {
    private static AdViewUtil sInstance;

    private AdViewUtil() {
    }

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards; the
     * private constructor leaves this as the only way to get one.
     */
    public static AdViewUtil getInstance() {
        if (sInstance == null) {
            synchronized (AdViewUtil.class) {
                sInstance = new AdViewUtil();
            }
        }
        return sInstance;
    }

    /**
     * 广告水印
     */
    public View getWaterMarkView(Context context, View view) {
        // The given view must not already have a parent, since addView rejects a child that is
        // attached elsewhere.
        RelativeLayout rootView = new RelativeLayout(context);
        rootView.addView(view);
        final ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setLayoutParams(layoutParams);
        // The download runs asynchronously, so the returned layout first shows an empty image
        // view, which fills in only on success and stays empty after an error.
        HttpUtils.doGet(context, "http://static.watermark.example/ad.png", new HttpCallbackBytesListener() {
            @Override
            public void onSuccess(byte[] data) {
                Bitmap bitmap=BitmapFactory.decodeStream(new ByteArrayInputStream(data));
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onError(Exception e) {

            }
        });
        rootView.addView(imageView);
        return rootView;
    }

    public String getSysLanguage(Context context){
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
       // An English US locale gives en-US; a locale without a country gives en- with a trailing
       // hyphen.
       return locale.getLanguage()+"-"+locale.getCountry();
    }
}
