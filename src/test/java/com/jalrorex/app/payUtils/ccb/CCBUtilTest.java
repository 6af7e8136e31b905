/*
 * Checks that an OpenAccount callback through invokeOtherSDKWithHandle keeps the reported account
 * id. CCBSign later passes that id on in the params extra when it starts CCBH5CustomActivity. The
 * card utility is logged in first and handed to CCBUtil.
 */
package com.jalrorex.app.payUtils.ccb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalrorex.app.ServerTest;
import com.jalrorex.app.card.orginal.CardOriginalUtil;
import com.jalrorex.app.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/**
 * The account the bank reports as opened is told to the card system, and the bank's sign-up
 * page is then opened with that account (CCBH5CustomActivity, by name).
 */
public class CCBUtilTest extends ServerTest {

    @Test
    public void signUpOpensTheBankPageForTheReportedAccount() {
        // The activity is only created, not set up: it serves as context and as the starter whose
        // launched intents the shadow records.
        Activity host = Robolectric.buildActivity(WebViewActivity.class).get();
        CardOriginalUtil card = new CardOriginalUtil(host);
        card.login("13800138000", host);
        CCBUtil ccb = new CCBUtil(host, card);

        String[] reply = new String[1];
        // The response callback writes into a one-element array because a lambda can only change
        // state that is effectively final.
        ccb.invokeOtherSDKWithHandle("OpenAccount", "{\"Digt_Acc_Ar_ID\":\"A1\"}", response -> reply[0] = response);
        assertEquals("调用成功", reply[0]);
        ccb.CCBSign();
        // Idling the main looper runs the work CCBSign posted, so the activity start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent bank = shadowOf(host).getNextStartedActivity();
        assertEquals(CCBH5CustomActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("A1", ((Map<?, ?>) bank.getSerializableExtra("params")).get("Digt_Acc_Ar_ID"));
    }
}
