package com.sydeNia.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sydeNia.Vfuchong.VfcRechargeApi;
import com.sydeNia.WebActivity;

/**
 * Makes the recharge entry: each page is the recharge web activity.
 */
public class RechargeFactory {

    public static VfcRechargeApi create(Context context) {
        return new Recharge();
    }

    private static class Recharge implements VfcRechargeApi {

        @Override
        public void initMainAct(Context context) {
            context.startActivity(intent(context));
        }

        /**
         * The ticket page is opened only when it is on the recharge site (WebActivity checks).
         */
        @Override
        public void initMonthlyTicket(Context context, String url) {
            Intent intent = intent(context);
            intent.putExtra("type", 1);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }

        private static Intent intent(Context context) {
            Intent intent = new Intent(context, WebActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
    }
}
