/*
 * Builds an agreement dialog in code: a centred title, a scrolling body text that fills the height
 * left over, and a row of two equal buttons. The "不同意" button closes the dialog. The "同意" button
 * only calls the listener set through onSetViewClick, so what happens after agreeing is up to the
 * caller.
 */
package com.jalrorex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 协议弹窗：阅读后点“同意”才继续（onViewClick.onAgreement），“不同意”关闭
 */
public class WebAgreement extends Dialog {

    public interface onViewClick {
        void onAgreement();
    }

    private onViewClick mViewClick;

    public WebAgreement(Context context) {
        super(context);
        // This converts 16 dp to pixels for the screen's density. At density 3 it gives 48 px of
        // padding on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("用户协议");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);

        ScrollView scroll = new ScrollView(context);
        TextView content = new TextView(context);
        content.setText("您即将进入第三方提供的金融服务页面，该页面的服务由第三方提供并承担相应责任。请阅读并同意后继续。");
        scroll.addView(content);
        // A height of 0 with weight 1 lets the scroll view take whatever height the title and
        // buttons leave, so long text scrolls instead of pushing the buttons off screen.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(context);
        Button disagree = new Button(context);
        disagree.setText("不同意");
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing only dismisses the dialog. No callback tells the caller about it.
                dismiss();
            }
        });
        Button agree = new Button(context);
        agree.setText("同意");
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not close itself here. It stays open unless the listener
                // dismisses it, and without a listener the button does nothing.
                if (mViewClick != null) {
                    mViewClick.onAgreement();
                }
            }
        });
        // Zero widths with equal weights split the row into two halves.
        buttons.addView(disagree, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(agree, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
    }

    public void onSetViewClick(onViewClick viewClick) {
        mViewClick = viewClick;
    }
}
