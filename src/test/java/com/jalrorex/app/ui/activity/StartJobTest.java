/*
 * Walks the app's start-up path under Robolectric against the ServerTest server. The first test
 * opens the launcher and follows the privacy dialog's link to the agreement page, which it also
 * fetches over HTTP. It then agrees, checks that a fresh launch skips the dialog, grants
 * WelcomeActivity's permissions, waits for the advert countdown and city image, opens the advert
 * and skips to MainActivity. On the main screen it visits each tab and posts EventBus events that
 * switch pages or start screens. The second test cancels the dialog, catches the process exit and
 * checks that nothing was remembered.
 */
package com.jalrorex.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiOrderListActivity;
import com.jalrorex.app.customBus.activity.my.MyOrderActivity;
import com.jalrorex.app.event.custom.CustomIntent;
import com.jalrorex.app.event.custom.skip.SkipHireCarPage;
import com.jalrorex.app.event.custom.skip.SkipJourneyPage;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;
import com.jalrorex.data.utils.DataSpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;

/** The launcher's privacy dialog and its agreement page, the start advert, and the main screen with its tabs. */
public class StartJobTest extends ServerTest {

    /**
     * Returns the class name of the next activity the given one started, or null when there is
     * none. Robolectric removes the intent it returns, so each call sees a newer start.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void agreeingLeadsThroughTheStartAdvertToTheHomeTab() throws Exception {
        LunchShowActivity lunch = Robolectric.buildActivity(LunchShowActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog text holds clickable spans. The first one opens the agreement, as the service
        // URL in the next started intent shows.
        TextView info = dialog.findViewById(R.id.alertInfo);
        ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class)[0].onClick(info);
        Intent agreement = shadowOf(lunch).getNextStartedActivity();
        assertEquals(PrivicyShowActivity.service_rul, agreement.getStringExtra("url"));
        // the agreement page is loaded from the server the app is set to, which serves it
        PrivicyShowActivity shown = Robolectric.buildActivity(PrivicyShowActivity.class, agreement).setup().get();
        String loaded = shadowOf((WebView) shown.findViewById(R.id.test_bridge_webView)).getLastLoadedUrl();
        assertEquals(server.url() + "/package/userAgreement.html", loaded);
        // A real HTTP read of the loaded address confirms the server returns the agreement page
        // with its heading.
        try (InputStream in = new URL(loaded).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>服务协议</h1>"));
        }
        // iknow is the agree button; pressing it starts WelcomeActivity.
        dialog.findViewById(R.id.iknow).performClick();
        Intent welcomeIntent = shadowOf(lunch).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        // agreed once: the next start goes on without the dialog
        Activity again = Robolectric.buildActivity(LunchShowActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), next(again));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        // A new int array of that length is all zeros, which is PERMISSION_GRANTED, so every
        // requested permission is answered as granted.
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The skip label counts down. The pattern accepts any digit from 1 to 5 before 跳过, so the
        // wait does not depend on which second has been reached.
        TextView jump = welcome.findViewById(R.id.jump_textview);
        // the city images come with their own answer, beside the advert's
        waitFor(() -> jump.getText().toString().matches("[1-5] 跳过") && !DataSpUtils.getCache(welcome, "wuxi").isEmpty());
        assertEquals(server.url() + "/img/config-city.png", DataSpUtils.getCache(welcome, "wuxi"));
        ViewGroup ad = welcome.findViewById(R.id.rl_ad);
        // The advert container's first child is tapped; it starts WebViewActivity with the
        // server's /page/a01 link.
        ad.getChildAt(0).performClick();
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "/page/a01", page.getStringExtra("url"));
        jump.performClick();
        settle(50);
        Intent mainIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // Waits until the notice text is actually shown on the main screen, not merely present in
        // the view tree.
        waitFor(() -> shows(main.getWindow().getDecorView(), "2路因道路施工临时绕行"));
        assertTrue(main.rb_home.isChecked());
        // Clicks each remaining tab in turn, with a pause after each.
        for (int tab : new int[]{R.id.rb_trip, R.id.rb_collect, R.id.rb_my}) {
            main.findViewById(tab).performClick();
            settle(300);
        }
        assertEquals(4, main.mViewPager.getAdapter().getCount());
        // SkipJourneyPage moves the pager to index 1.
        EventBus.getDefault().post(new SkipJourneyPage());
        assertEquals(1, main.mViewPager.getCurrentItem());
        // The school-success order flag moves the pager to index 3 and also starts
        // MyOrderActivity.
        EventBus.getDefault().post(new SkipOrderPage(SkipOrderPage.FLAG_SCHOOL_SUCCESS));
        assertEquals(3, main.mViewPager.getCurrentItem());
        assertEquals(MyOrderActivity.class.getName(), next(main));
        EventBus.getDefault().post(new SkipHireCarPage());
        assertEquals(LamaiOrderListActivity.class.getName(), next(main));
        // A CustomIntent's wrapped intent is started as given.
        EventBus.getDefault().post(new CustomIntent(new Intent(main, PrivicyShowActivity.class)));
        assertEquals(PrivicyShowActivity.class.getName(), next(main));
    }

    @Test
    @SuppressWarnings("removal")
    public void cancellingExitsWithoutRemembering() {
        Robolectric.buildActivity(LunchShowActivity.class).setup();
        SecurityManager before = System.getSecurityManager();
        // checkExit throws, which turns System.exit into an exception the test can catch while the
        // JVM keeps running. checkPermission is left empty so that installing and later restoring
        // the manager are themselves allowed. SecurityManager is marked for removal, hence the
        // warning suppression.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
            fail("no exit");
        } catch (SecurityException e) {
            // Status 0 shows that cancelling ends the process with a normal exit code.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the earlier manager so later tests exit normally.
            System.setSecurityManager(before);
        }
        Activity again = Robolectric.buildActivity(LunchShowActivity.class).setup().get();
        // Cancelling stored no consent, so the new launch starts nothing and shows the dialog
        // again.
        assertNull(next(again));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the given text. A
     * match counts only when isShown is true, meaning the view and its ancestors are visible. A
     * hidden match returns false for that branch, but the search continues through the other
     * children.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
