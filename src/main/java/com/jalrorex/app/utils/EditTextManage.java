/*
 * Hides or shows the soft keyboard. Hiding passes the view's window token to InputMethodManager.
 * Showing makes the EditText focusable, gives it focus, and sets the activity window's soft input
 * mode to always visible rather than calling InputMethodManager directly.
 */
package com.jalrorex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextManage {

    /**
     * 关闭软键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input method service is unavailable, the hide request is skipped silently.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 打开软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText edittext) {
        // Focusability is set before requestFocus because requestFocus fails on a view that cannot
        // take focus.
        edittext.setFocusable(true);
        edittext.setFocusableInTouchMode(true);
        edittext.requestFocus();
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}
