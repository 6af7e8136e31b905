/*
 * Runs the whole in-app update from the constructor: it builds and shows the dialog at once, and
 * the positive button starts download, which copies the apk on a new thread and then posts install
 * or a failure message back to the main looper. The listener is the only way results come out:
 * sdCardError is called synchronously from download, downloadFailure after a failed copy, and
 * nextTime from the "later" button. The activity, the resolved URL, dir and apkName are kept in
 * final fields because the button and the thread use them after the constructor returns.
 */
package com.tellalin.basetool_updateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.jalrorex.data.http.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks whether to update to a new version (a forced update cannot be put off), then downloads the
 * apk into the app's external files (dir/apkName) and opens it for installation through the
 * manifest's FileProvider (res/xml/update_paths.xml).
 */
public class VersionUpdateHelper {

    private final Activity activity;
    private final String downUrl;
    private final String dir;
    private final String apkName;
    private final OnVersionUpdateListener listener;

    /**
     * @param packageName the app's package
     * @param downUrl     the apk's address; a path without scheme is taken relative to host
     */
    public VersionUpdateHelper(Activity activity, String title, String message, boolean force, String packageName,
                               String downUrl, String host, String dir, String apkName, OnVersionUpdateListener listener) {
        this.activity = activity;
        this.downUrl = downUrl != null && !downUrl.startsWith("http") ? host + downUrl.replaceFirst("^/", "") : downUrl;
        this.dir = dir;
        this.apkName = apkName;
        this.listener = listener;

        // With force set the dialog cannot be cancelled with back or an outside touch, so the
        // positive button is the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(!force)
                .setPositiveButton(com.jalrorex.app.R.string.version_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                });
        // Only an optional update gets a "later" button; a forced one never calls nextTime.
        if (!force) {
            builder.setNegativeButton(com.jalrorex.app.R.string.version_update_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VersionUpdateHelper.this.listener.nextTime();
                }
            });
        }
        // Shown straight from the constructor, so the helper has to be built on the activity's UI
        // thread.
        builder.show();
    }

    private void download() {
        // getExternalFilesDir returns null when the storage is not available; both that and a
        // storage state other than mounted end in sdCardError before any thread starts.
        File base = activity.getExternalFilesDir(null);
        if (base == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            listener.sdCardError(activity.getString(com.jalrorex.app.R.string.version_update_sd_error));
            return;
        }
        final File folder = new File(base, dir);
        // Bound to the main looper so install and downloadFailure run on the UI thread even though
        // the copy runs on the worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = new File(folder, apkName);
                try {
                    // A folder that is missing and cannot be created is turned into an IOException
                    // so it takes the same failure path as a network error.
                    if (!folder.exists() && !folder.mkdirs()) {
                        throw new IOException(folder + "");
                    }
                    // A new client per download, carrying the interceptor from ServerSetting.
                    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build();
                    try (Response response = client.newCall(new Request.Builder().url(downUrl).build()).execute()) {
                        // Any non-2xx status or missing body counts as a failure; the code is only
                        // put into the exception message, which the catch below does not show.
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // Copies in 8 KB chunks; try-with-resources closes both streams even when
                        // a read or write throws. FileOutputStream replaces any earlier apk of the
                        // same name.
                        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(apk)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                    // Install is posted only after the streams and the response are closed, so the
                    // installer sees the complete file.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(apk);
                        }
                    });
                } catch (final Exception e) {
                    // Every exception, whatever its cause, becomes the same localized message for
                    // downloadFailure.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.downloadFailure(activity.getString(com.jalrorex.app.R.string.version_update_fail));
                        }
                    });
                }
            }
        }).start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider", which has to match the provider
        // declared in the manifest or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task; the read grant lets it open the content
        // URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Callbacks the caller supplies; each is called on the main thread.
     */
    public interface OnVersionUpdateListener {
        void downloadFailure(String errorMessage);

        void sdCardError(String errorMessage);

        void nextTime();
    }
}
