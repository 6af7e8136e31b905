/*
 * Progress dialog that swaps in the loading layout and sizes its window to wrap the content. It
 * can be cancelled with back, but not by touching outside it.
 */
package com.syrifen.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.syrifen.qrcodesdk.R;

public class LoadingDialog2 extends ProgressDialog {

    public LoadingDialog2(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void setupView(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.loading);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupView runs after super.onCreate so the window exists and the content view is set
        // before the window's size is changed.
        setupView(getContext());
    }
}
