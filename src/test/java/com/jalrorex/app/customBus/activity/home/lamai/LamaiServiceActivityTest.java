/*
 * Walks from the home tab's type list into the charter form and through its service-agreement
 * link. Item 1 of rv_type and the rb_lamai button bring up the charter form in the home fragment.
 * Its tv_service link starts LamaiServiceActivity, whose WebView is filled with the agreement
 * text. Agreeing finishes that page, and although the test passes no activity result back, the
 * home form's agreement image must switch to the ticked drawable.
 */
package com.jalrorex.app.customBus.activity.home.lamai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.ui.activity.normal.Rows;
import com.jalrorex.app.ui.component.home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The charter form's agreement link opens the 整车定制服务协议; agreeing ticks the form's agreement. */
public class LamaiServiceActivityTest extends ServerTest {

    @Test
    public void agreeingOnTheAgreementPageTicksTheCharterForm() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = Rows.page(main, HomeFragment.class);
        // Rows.laidOut lays the type list out first so that findViewByPosition can return item 1.
        Rows.laidOut(home.findViewById(R.id.rv_type)).getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_item).performClick();
        home.findViewById(R.id.rb_lamai).performClick();
        // Idling the main looper runs what the button posted before the link is tapped.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.tv_service).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LamaiServiceActivity.class.getName(), intent.getComponent().getClassName());

        LamaiServiceActivity page = Robolectric.buildActivity(LamaiServiceActivity.class, intent).setup().get();
        WebView text = page.findViewById(R.id.wb_user_know);
        waitFor(() -> shadowOf(text).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("整车定制服务协议"));
        page.findViewById(R.id.btn_agree).performClick();
        // Runs the work posted by the agree click before the page's state and the form's image are
        // checked.
        ShadowLooper.idleMainLooper();

        assertTrue(page.isFinishing());
        ImageView agree = home.findViewById(R.id.iv_agree);
        // getCreatedFromResId compares the resource the drawable was loaded from, not its pixels.
        assertEquals(R.mipmap.cb_check_all_true, shadowOf(agree.getDrawable()).getCreatedFromResId());
    }
}
