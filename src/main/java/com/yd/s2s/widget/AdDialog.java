/*
 * Shows a given view in an untitled dialog, with a 25dp close image that dismisses it pinned to
 * the top right corner. onCreate builds the layout, then posts to it so that the window is sized
 * to the view's width and height only once the view has been laid out.
 */
package com.yd.s2s.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yd.config.utils.DisplayUtil;
import com.yd.config.utils.ImageUtil;

public class AdDialog extends Dialog {

    private Context mContext;
    private View mView;

    public AdDialog(Context context, View view) {
        super(context);
        this.mContext = context;
        this.mView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before setContentView, since requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setBackgroundColor(Color.parseColor("#00000000"));
        relativeLayout.removeAllViews();
        relativeLayout.addView(mView);


        ImageView imageView = new ImageView(mContext);
        imageView.setImageBitmap(ImageUtil.getAssetsBitmap(mContext, "icn_close.png"));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A 25dp square, converted to pixels for the screen density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(mContext, 25), DisplayUtil.dip2px(mContext, 25));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setLayoutParams(layoutParams);

        relativeLayout.addView(imageView);

        setContentView(relativeLayout);

        // Posting waits for the layout pass, so mView.getWidth and getHeight return real sizes
        // instead of zero.
        relativeLayout.post(new Runnable() {
            @Override
            public void run() {
                initDlg();
            }
        });

    }

    private void initDlg() {
        // The back key and outside touches no longer close the dialog; only the close image does.
        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = mView.getWidth();
        lp.height = mView.getHeight();

        dialogWindow.setAttributes(lp);

    }


}
