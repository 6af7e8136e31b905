/*
 * Shows a modal loading dialog with an animated image and tip text, inflated from
 * pay_loading_dialog. showLoading() takes the caller's previous dialog and returns the one the
 * caller should keep. If the activity is null, finishing or destroyed, the old reference comes
 * back unchanged. Otherwise any showing old dialog is cancelled and a new dialog is built and
 * shown.
 */
package com.syrifen.pay;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrifen.qrcodesdk.R;

public class LoadingDialog {

    public static Dialog showLoading(Dialog loadingDialog, Activity activity, String tipInfo) {
        if (activity == null) {
            return loadingDialog;
        }

        // isDestroyed() exists only from API 17, so older releases check isFinishing() alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return loadingDialog;
            }
        } else {
            if (activity.isFinishing()) {
                return loadingDialog;
            }
        }

        if(loadingDialog != null){
            if(loadingDialog.isShowing()){
                loadingDialog.cancel();
            }
            // Clearing the reference makes the null check below always pass, so every call that
            // gets this far builds a fresh dialog.
            loadingDialog = null;
        }

        if (loadingDialog == null) {
            View v = LayoutInflater.from(activity).inflate(R.layout.pay_loading_dialog, null);
            ViewGroup layout = (ViewGroup) v.findViewById(R.id.dialog_view);

            ImageView img = v.findViewById(R.id.img);
            TextView textView = v.findViewById(R.id.tipTextView);

            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.pay_load_animation);
            // The animation starts on the image before the dialog is shown, so it is already
            // running when the dialog appears.
            img.startAnimation(animation);


            textView.setText(tipInfo);

            loadingDialog = new Dialog(activity, R.style.loading_dialog);// 创建自定义样式dialog
            //这样设置则禁用返回键
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局

        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }


        return loadingDialog;
    }

}
