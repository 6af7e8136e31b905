/*
 * Starts the agreement activity on its own and waits until its WebView has been given HTML through
 * loadDataWithBaseURL. The loaded page must carry the agreement title, and the WebView must be
 * visible.
 */
package com.jalrorex.app.customBus.activity.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The ticket agreement page (an orphan: nothing starts it) shows the agreement the server keeps under its id. */
public class ServiceAccordActivityTest extends ServerTest {

    @Test
    public void showsTheTicketAgreement() throws Exception {
        ServiceAccordActivity screen = Robolectric.buildActivity(ServiceAccordActivity.class).setup().get();
        WebView web = screen.findViewById(R.id.wb_user_know);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertTrue(page.data, page.data.contains("软件服务及购票使用协议") && web.isShown());
    }
}
