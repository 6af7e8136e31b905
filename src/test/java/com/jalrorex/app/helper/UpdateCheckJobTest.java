/*
 * Tests the update check of MainActivity against the version entry in the server's seed. start()
 * grants storage write permission, reports external storage as mounted, sets up MainActivity and
 * lets it settle. The first test accepts the offered update and follows it to the install intent
 * and the downloaded file. The other two set the seeded versions to 1. With that value no dialog
 * appears on start, and a tap on the my tab's update row ends in a toast saying the app is
 * current.
 */
package com.jalrorex.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.customBus.fragment.MyFragment;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.ui.activity.normal.Rows;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** The main screen compares the server's newest version with the app's and offers the newer one; the my tab's 检查更新 checks on a tap. */
public class UpdateCheckJobTest extends ServerTest {

    private MainActivity start() throws Exception {
        // Permission and storage state are set before the activity is built, so they already hold
        // when setup runs its lifecycle.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1500);
        return main;
    }

    @Test
    public void aNewerServerVersionIsOfferedAndDownloaded() throws Exception {
        MainActivity main = start();
        // The dialog may come after start() returns, so the test waits for it before reading its
        // title and message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题，提升稳定性。", shadowOf(dialog).getMessage().toString());
        // Accepting starts the download, and the install activity is started only after it, hence
        // the wait for a started activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // a content URI the installer may read: a file URI throws FileUriExposedException (targetSdkVersion 34)
        assertEquals("content", install.getData().getScheme());
        // The read-grant flag lets the receiving installer open the content URI without its own
        // permission on it.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the bytes back through the app's own resolver shows the URI resolves to a file.
        // Its text ending in version 1.1 ties it to the server's newer release.
        String apk = new String(main.getContentResolver().openInputStream(install.getData()).readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(apk, apk.endsWith("version 1.1"));
    }

    @Test
    public void theSameVersionIsNotOffered() throws Exception {
        // The seed is changed under the state's lock because the server reads it too, and before
        // start() so the very first check sees versions 1.
        synchronized (server.state()) {
            server.state().seed().getAsJsonObject("version").addProperty("versions", 1);
        }
        start();
        // The whole assertion is that no dialog was ever shown, so a null latest dialog is checked
        // right after start.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void myTabChecksOnATapAndSaysItIsTheNewest() throws Exception {
        synchronized (server.state()) {
            server.state().seed().getAsJsonObject("version").addProperty("versions", 1);
        }
        MainActivity main = start();
        main.findViewById(R.id.rb_my).performClick();
        // The update row is found in the MyFragment page that the tab click brought up.
        Rows.page(main, MyFragment.class).findViewById(R.id.ll_update_version).performClick();
        waitFor(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
