package com.jalrorex.app.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 分享线路：选择 QQ 或微信
 */
public class ShareDialogUtils {

    public interface onClickListener {
        void onClickQQ();

        void onClickWeiXin();
    }

    public void isShareLineDialog(Context context, final onClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(new String[]{"QQ", "微信"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
