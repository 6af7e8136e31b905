/*
 * Applies a successful QR refresh on the UI thread. It redraws the balance, swaps the error text
 * for the new bitmap, updates the tip and prompt texts, and hides the low-balance and closing
 * screens. It also starts QrPromptCountDownTimer to restore the tap prompt after two seconds, and
 * posts the activity's refreshRunnable on its handler five seconds later.
 */
package com.syrifen.qrcodesdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

class RefreshSuccessRunnable implements Runnable {

    final QrcodeLoadTask holder;
    final Bitmap bitmap;

    RefreshSuccessRunnable(QrcodeLoadTask holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        String balanceString = String.format(holder.activity.balanceFormat, (float) holder.activity.sdkApi.getBalance() / 100.0f);
        SpannableString spannableString = new SpannableString(balanceString);
        // Same colour rule as the failure screen: a balance divided by 100 that is at least 10.0
        // is blue, and anything lower is red. For example, 1000 gives 10.0 and is blue. Spans
        // start at index 4.
        if (((float) holder.activity.sdkApi.getBalance() / 100.0f) >= 10.0f) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0078d7")), 4, balanceString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 4, balanceString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        spannableString.setSpan(holder.activity.new ListenerClickableSpan(holder.activity.balanceClickListener), 4, balanceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.activity.balanceText.setText(spannableString);
        holder.activity.balanceText.setMovementMethod(LinkMovementMethod.getInstance());

        // The error text from a previous failure is cleared and hidden, so only the new QR image
        // shows.
        holder.activity.qrText.setVisibility(View.INVISIBLE);
        holder.activity.qrText.setText("");

        holder.activity.qrImage.setVisibility(View.VISIBLE);
        holder.activity.qrImage.setImageBitmap(bitmap);

        holder.activity.tipText.setText("已经刷新");
        holder.activity.refreshText.setVisibility(View.GONE);

        holder.activity.clickQrText.setText("已刷新");
        // The timer gets this runnable as its owner, so onFinish reaches the activity through
        // holder.
        new QrPromptCountDownTimer(this, 2000, 1000).start();

        // Every successful refresh posts one more delayed run of refreshRunnable, 5000 ms later.
        holder.activity.handler.postDelayed(holder.activity.refreshRunnable, 5000L);

        // qrLayout is null-checked because it may not be present in the layout.
        if (holder.activity.qrLayout != null) {
            holder.activity.qrLayout.setVisibility(View.VISIBLE);
        }
        holder.activity.hideBalanceLow();
        holder.activity.hideClosing();

        holder.activity.showTips();
    }

}
