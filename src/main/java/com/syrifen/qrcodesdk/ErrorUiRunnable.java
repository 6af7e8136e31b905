/*
 * Renders a failed QR refresh. It puts closeBitmap in the QR view and hides it, shows an error
 * text and the current balance, then sends the activity to a status- or code-specific screen. The
 * card status held by QrcodeLoadTask is checked first. Statuses 2 to 6 finish the method there.
 * Any other positive status, or a zero or negative one, goes on to the switch on the result code.
 * The error text prefers the SDK's disabled tips, and is used by the default branches of both
 * switches.
 */
package com.syrifen.qrcodesdk;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.syrifen.qrlib.QRSdk;

class ErrorUiRunnable implements Runnable {

    final QrcodeLoadTask holder;
    final int code;

    ErrorUiRunnable(QrcodeLoadTask holder, final int code) {
        this.holder = holder;
        this.code = code;
    }

    @Override
    public void run() {
        holder.activity.qrImage.setImageBitmap(holder.activity.closeBitmap);
        holder.activity.qrImage.setVisibility(View.INVISIBLE);

        String errorMessage = null;
        if (holder.activity.sdkApi.isDisabled()) {
            errorMessage = holder.activity.sdkApi.getDisabledTips();
        }
        // The local message for the code is used when the SDK is not disabled, or when its
        // disabled tips are null or empty.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = QRSdk.getLocalRetCodeMessage(code);
        }

        // The balance is divided by 100 as a float before formatting. For example, 1250 becomes
        // 12.5, which is at least 10 and picks blue, while 999 becomes 9.99 and picks red.
        String balanceString = String.format(holder.activity.balanceFormat, (float) holder.activity.sdkApi.getBalance() / 100.0f);
        SpannableString spannableString = new SpannableString(balanceString);
        if (((float) holder.activity.sdkApi.getBalance() / 100.0f) >= 10.0f) {
            // The colour and click spans start at index 4, so the first four characters of the
            // formatted text stay plain. The formatted text must be at least four characters long,
            // or setSpan throws.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0078d7")), 4, balanceString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 4, balanceString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // The clickable span covers the same range. It only receives taps because
        // LinkMovementMethod is set on balanceText just after.
        spannableString.setSpan(holder.activity.new ListenerClickableSpan(holder.activity.balanceClickListener), 4, balanceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.activity.balanceText.setText(spannableString);
        holder.activity.balanceText.setMovementMethod(LinkMovementMethod.getInstance());

        holder.activity.qrText.setText(errorMessage);

        holder.activity.tipText.setText("刷新失败");

        // card status first; an unknown positive status still falls through to the error code check
        if (holder.status > 0) {
            // Each known status picks its own screen and returns, so the code switch below never
            // runs for these statuses.
            switch (holder.status) {
                case 2: {
                    holder.activity.showClosing();
                    return;
                }
                case 3: {
                    holder.activity.openWebPage();
                    return;
                }
                case 4: {
                    holder.activity.showCloseFail("电子卡冻结", "您的电子卡已被冻结，\n如需帮助，请联系客服0000-0000000");
                    return;
                }
                case 5: {
                    holder.activity.showCloseFail("退款中", "当前卡状态正在退款中，请耐心等待");
                    return;
                }
                case 6: {
                    holder.activity.showCloseFail("退卡审核失败", "可能是因为您的余额已透支，\n如需帮助，请联系客服0000-0000000");
                    return;
                }
                default:
                    holder.activity.showCloseFail("", errorMessage);
                    break;
            }
        }

        // Codes for closing, low balance, failed close and closed each map to their own screen.
        // Any other code shows the error text with an empty title.
        switch (code) {
            case QRSdk.CODE_ACCOUNT_CLOSEING:
                holder.activity.showClosing();
                break;
            case QRSdk.CODE_ACCOUNT_BAL_LOW:
                holder.activity.showBalanceLow();
                break;
            case QRSdk.CODE_ACCOUNT_CLOSED_FAIL:
                holder.activity.showCloseFail("退卡审核失败", "可能是因为您的余额已透支，\n如需帮助，请联系客服0000-0000000");
                break;
            case QRSdk.CODE_ACCOUNT_CLOSED:
                holder.activity.openWebPage();
                break;
            default:
                holder.activity.showCloseFail("", errorMessage);
                break;
        }
    }

}
