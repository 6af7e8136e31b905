package com.jalrorex.app.ui.lamai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The charter agreement screen of the old lineage, bound by its 7.x LamaiServiceActivity$$ViewBinder. */
public class LamaiServiceActivityTest extends ServerTest {

    @Test
    public void agreeingReturnsTheAgreementToTheCaller() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LamaiServiceActivity.class)
                .putExtra("isAgreeIv", true);
        LamaiServiceActivity activity = Robolectric.buildActivity(LamaiServiceActivity.class, intent).setup().get();

        assertSame(activity.findViewById(R.id.btn_agree), activity.btn_agree);
        assertSame(activity.findViewById(R.id.tv_know), activity.tv_know);
        assertTrue(activity.btn_agree.isEnabled());

        activity.btn_agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("hasAgreeService", shadowOf(activity).getResultIntent().getStringExtra("hasAgreeService"));
    }
}
