/*
 * Timer started by RefreshSuccessRunnable that brings back the tap-to-refresh prompt, the refresh
 * icon and the refresh text once it finishes. Ticks are ignored. With the 2000 ms length and 1000
 * ms interval it is given, the prompt returns after two seconds.
 */
package com.syrifen.qrcodesdk;

import android.os.CountDownTimer;
import android.view.View;

class QrPromptCountDownTimer extends CountDownTimer {

    final RefreshSuccessRunnable owner;

    QrPromptCountDownTimer(RefreshSuccessRunnable owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // nothing to do
    }

    @Override
    public void onFinish() {
        // The success screen had hidden refreshText and changed clickQrText, so both are restored
        // here.
        owner.holder.activity.clickQrText.setVisibility(View.VISIBLE);
        owner.holder.activity.refreshIcon.setVisibility(View.VISIBLE);
        owner.holder.activity.refreshText.setVisibility(View.VISIBLE);
        owner.holder.activity.clickQrText.setText("请点击二维码进行");
    }

}
