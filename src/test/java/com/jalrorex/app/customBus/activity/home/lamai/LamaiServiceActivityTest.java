package com.jalrorex.app.customBus.activity.home.lamai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.event.custom.CustomFullAgree;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J15: the running charter agreement screen, bound by its LamaiServiceActivity_ViewBinding, shows the agreement and tells the charter form. */
public class LamaiServiceActivityTest extends ServerTest {

    private final List<CustomFullAgree> agreements = new ArrayList<>();

    @Subscribe
    public void onAgree(CustomFullAgree event) {
        agreements.add(event);
    }

    @Test
    public void agreeingTellsTheCharterForm() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LamaiServiceActivity.class)
                .putExtra("isAgreeIv", true);
        LamaiServiceActivity activity = Robolectric.buildActivity(LamaiServiceActivity.class, intent).setup().get();

        assertSame(activity.findViewById(R.id.btn_agree), activity.btn_agree);
        assertSame(activity.findViewById(R.id.wb_user_know), activity.wb_user_know);
        waitFor(() -> shadowOf(activity.wb_user_know).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(activity.wb_user_know).getLastLoadDataWithBaseURL().data.contains("整车定制服务协议"));
        assertTrue(activity.btn_agree.isShown());

        EventBus.getDefault().register(this);
        try {
            activity.btn_agree.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals(1, agreements.size());
        assertFalse(activity.btn_agree.isEnabled());
        assertTrue(activity.isFinishing());
    }
}
