/*
 * Loads a network image into an ImageView through one lazily built Volley ImageLoader whose cache
 * is the BitmapCache singleton. The URL is passed through ServerSetting.rewrite before the
 * request, and the default image covers the load and any failure.
 */
package com.jalrorex.app.volley;

import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.jalrorex.app.InitApplication;
import com.jalrorex.data.http.ServerSetting;

/**
 * Loads network images with Volley (cached by {@link BitmapCache}).
 */
public class VolleyManager {

    private static RequestQueue mQueue;

    private static ImageLoader mImageLoader;

    /**
     * The queue and loader are built once on first use and need InitApplication.mContext to be set
     * by then. The method is synchronized so that two first callers do not build two queues.
     */
    private static synchronized ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mQueue = Volley.newRequestQueue(InitApplication.mContext);
            mImageLoader = new ImageLoader(mQueue, BitmapCache.getInstern());
        }
        return mImageLoader;
    }

    /**
     * @param defaultImage shown while loading and when the load fails
     */
    public static void loadImage(ImageView imageView, String url, int defaultImage) {
        // The default is set before any early return, so a reused view never keeps an older image
        // even when the URL is null or empty.
        imageView.setImageResource(defaultImage);
        if (url == null || url.length() == 0) {
            return;
        }
        getImageLoader().get(ServerSetting.rewrite(url), ImageLoader.getImageListener(imageView, defaultImage, defaultImage));
    }
}
