package com.jalrorex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import device.keystore.AndroidKeyStoreStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does (the manifest's Application, then the launcher activity) and
 * carries it on through its start chain: the privacy dialog is agreed to, the start advert runs out,
 * and MainActivity shows its home tab. Each screen shown is printed (activity, visible texts) and
 * saved as a PNG under target/screens. The app talks to the stand-in backend (started here on a free
 * port unless -Dapp.server names one). Not part of `mvn test`; README: the start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    private int shot;

    @BeforeClass
    public static void deviceKeyStore() {
        // the device's key store (a phone has it; the host gets the stand-in)
        java.security.Security.addProvider(new AndroidKeyStoreStandIn());
    }

    @Test
    public void start() throws Exception {
        BackendServer server = null;
        if (System.getProperty("app.server") == null) {
            server = BackendServer.start(0);
            System.setProperty("app.server", server.url());
        }
        System.out.println("app.server = " + System.getProperty("app.server"));
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = open(launch);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(activity.getClass().getSimpleName() + " (dialog)", dialog.getWindow().getDecorView());
                click(dialog.getWindow().getDecorView(), "同意并继续");
            }
            // follow each started activity until the main screen is up
            for (int step = 0; step < 6 && !activity.getClass().getSimpleName().equals("MainActivity"); step++) {
                Intent next = waitForNext(activity);
                if (next == null) {
                    break;
                }
                activity = open(next);
            }
            // the main screen's other tabs, then home again
            if (activity.getClass().getSimpleName().equals("MainActivity")) {
                String[] names = {"trip", "collect", "my", "home"};
                int[] tabs = {R.id.rb_trip, R.id.rb_collect, R.id.rb_my, R.id.rb_home};
                for (int i = 0; i < tabs.length; i++) {
                    System.out.println("-> tap tab " + names[i]);
                    activity.findViewById(tabs[i]).performClick();
                    settle(1500);
                    show("MainActivity " + names[i], activity.getWindow().getDecorView());
                }
            }
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(1500);
        allowPermissions(activity);
        show(cls.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** Answers the system's permission dialog the way a user allowing it does. */
    private static void allowPermissions(Activity activity) throws InterruptedException {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        System.out.println("-> allow " + String.join(", ", request.requestedPermissions));
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        settle(1500);
    }

    /** Lets the app's threads and the main looper run (the start advert counts down in real seconds). */
    private Intent waitForNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            settle(100);
        }
        return null;
    }

    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            // the device's clock runs on too (animations, page scrolls, frames)
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    private void show(String name, View root) throws Exception {
        Bitmap bitmap = null;
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            // a few frames, so that scrolls and animations (e.g. the tab pager's) come to rest
            bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            for (int frame = 0; frame < 40; frame++) {
                root.draw(new android.graphics.Canvas(bitmap));
                ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            root.draw(new android.graphics.Canvas(bitmap));
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== screen: " + name);
        for (String t : texts) {
            System.out.println("   " + t.replace('\n', ' '));
        }
        if (bitmap != null) {
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++shot, name.replaceAll("[^A-Za-z0-9]+", "_")));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (saved " + file + ")");
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                texts.add(t.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static boolean click(View view, String text) throws InterruptedException {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            System.out.println("-> tap \"" + text + "\"");
            view.performClick();
            settle(200);
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
