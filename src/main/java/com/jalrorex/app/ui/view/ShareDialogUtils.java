/*
 * Shows a titled list dialog of two share targets, plus a cancel button that closes it without any
 * callback.
 */
package com.jalrorex.app.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 分享线路：选择微信朋友圈（callers' onClickQQ → shareTimeLine）或微信好友（onClickWeiXin）
 */
public class ShareDialogUtils {

    public interface onClickListener {
        void onClickQQ();

        void onClickWeiXin();
    }

    public void isShareLineDialog(Context context, final onClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(new String[]{"微信朋友圈", "微信好友"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first item (index 0) calls onClickQQ and the second calls
                        // onClickWeiXin; listener is called without a check, so it must not be
                        // null.
                        if (which == 0) {
                            listener.onClickQQ();
                        } else {
                            listener.onClickWeiXin();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
