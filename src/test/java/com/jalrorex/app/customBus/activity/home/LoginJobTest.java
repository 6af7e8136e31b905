/*
 * Drives a full login and logout through the UI. The my tab's login button starts LoginActivity,
 * whose phone check, code request and code submission talk to the test server. The token the app
 * caches is then checked against the server's record of users. The MyFragment view found once on
 * the main screen is reused after the login activity finishes, so pausing and resuming the main
 * controller has to refresh it before the logged-in name and the logout row are checked.
 */
package com.jalrorex.app.customBus.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.customBus.fragment.MyFragment;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.data.utils.DataSpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in from the my tab with the code the server sent, and log out again. */
public class LoginJobTest extends ServerTest {

    private static final String PHONE = "13912345678";

    @Test
    public void loginWithTheSentCodeShowsTheUserAndLogoutClearsIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_my).performClick();
        settle(300);
        // my stays null if no MyFragment is attached, so the click below would then fail with a
        // NullPointerException rather than an assertion.
        View my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = f.getView();
            }
        }
        my.findViewById(R.id.btn_login).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        EditText phone = login.findViewById(R.id.et_login_phone);
        EditText code = login.findViewById(R.id.et_login_code);
        // Ten digits are rejected before any request is made, so this toast is asserted as soon as
        // the click returns.
        phone.setText("1391234567");
        login.findViewById(R.id.btn_get_code).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        settle(50);
        // Eleven characters with a space pass the length check; this rejection is awaited, and its
        // message is shorter than the length check's.
        phone.setText("139 1234567");
        login.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        settle(50);
        phone.setText(PHONE);
        login.findViewById(R.id.btn_get_code).performClick();
        // The server records the code it sends for each phone, so waiting for it proves the code
        // request reached the server.
        waitFor(() -> server.state().codeFor(PHONE) != null);
        String sent = server.state().codeFor(PHONE);
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        // Any code but the sent one: if the sent code is 000000 the wrong one is 111111, otherwise
        // it is 000000.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DataSpUtils.isLogin(login));
        settle(50);
        code.setText(sent);
        login.findViewById(R.id.btn_login).performClick();
        // With the right code the login screen finishes itself, and the token it cached must map
        // back to this phone on the server.
        waitFor(login::isFinishing);
        assertEquals(PHONE, server.state().userOf(DataSpUtils.getCache(login, TokenHelper.TOKEN)));

        controller.pause().resume();
        TextView user = my.findViewById(R.id.tv_my_id);
        assertTrue(user.isShown() && user.getText().toString().contains(PHONE));
        // Logout asks for confirmation in a MaterialDialog, and only its positive button clears
        // the login and the cached token.
        my.findViewById(R.id.ll_login_out).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(50);
        assertFalse(DataSpUtils.isLogin(main));
        assertEquals("", DataSpUtils.getCache(main, TokenHelper.TOKEN));
        assertTrue(my.findViewById(R.id.btn_login).isShown());
    }
}
