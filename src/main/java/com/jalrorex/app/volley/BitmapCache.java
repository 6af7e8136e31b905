package com.jalrorex.app.volley;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.jalrorex.app.InitApplication;
import com.jalrorex.data.http.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image cache of {@link VolleyManager}: in memory, and as files in the app's cache folder so
 * that an image loaded once shows again without the network.
 */
public class BitmapCache implements ImageLoader.ImageCache {

    private static BitmapCache instance;

    private final LruCache<String, Bitmap> mCache;

    private BitmapCache() {
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    public static synchronized BitmapCache getInstern() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
        File file = cacheFile(url);
        if (file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the image of url from the cache folder through callback.
     *
     * @return true when the image was there
     */
    public boolean getSDCardBitmap(String url, ImageView imageView, CallBackSDcardImg callback) {
        File file = cacheFile(url);
        if (file == null || !file.exists()) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return false;
        }
        callback.setImgToView(bitmap, imageView);
        return true;
    }

    private File cacheFile(String url) {
        if (url == null || InitApplication.mContext == null) {
            return null;
        }
        File dir = new File(InitApplication.mContext.getCacheDir(), "images");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // the image loader stores under its key, "#W0#H0#S7" (size and scale) before the address it
        // fetched, which app.server rewrites; callers ask by the address: both name the same file
        return new File(dir, String.valueOf(ServerSetting.rewrite(url.replaceFirst("^#W\\d+#H\\d+#S\\d+", "")).hashCode()));
    }

    public interface CallBackSDcardImg {
        void setImgToView(Bitmap bitmap, ImageView imgView);
    }
}
