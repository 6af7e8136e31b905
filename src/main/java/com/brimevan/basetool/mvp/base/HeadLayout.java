package com.brimevan.basetool.mvp.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brimevan.basetool.R;

/**
 * What the base screens wrap their content in (layout basetool_layout_base): a head with title,
 * back button and right buttons, and a loading view over the content. The head starts hidden and
 * shows as soon as something is put in it.
 */
final class HeadLayout {

    final View root;
    final ViewGroup content;
    final View head;
    final TextView title;
    final ImageButton back;
    final ImageButton right;
    final TextView rightText;
    final View loading;

    HeadLayout(LayoutInflater inflater) {
        root = inflater.inflate(R.layout.basetool_layout_base, null);
        content = (ViewGroup) root.findViewById(R.id.basetool_content);
        head = root.findViewById(R.id.basetool_head);
        title = (TextView) root.findViewById(R.id.basetool_head_title);
        back = (ImageButton) root.findViewById(R.id.basetool_head_back);
        right = (ImageButton) root.findViewById(R.id.basetool_head_right);
        rightText = (TextView) root.findViewById(R.id.basetool_head_right_text);
        loading = root.findViewById(R.id.basetool_loading);
    }

    /**
     * Puts view under the head and the loading view; the root takes over view's layout params.
     */
    void setContent(View view) {
        if (view.getLayoutParams() != null) {
            root.setLayoutParams(view.getLayoutParams());
        }
        content.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Back to the start: head hidden (or shown when shown is true) and empty, loading hidden. */
    void reset(boolean shown) {
        head.setVisibility(shown ? View.VISIBLE : View.GONE);
        title.setText("");
        back.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    void showTitle(String text) {
        head.setVisibility(View.VISIBLE);
        title.setText(text);
    }

    void showBackButton(View.OnClickListener listener) {
        head.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(listener);
    }

    ImageButton showRightImageButton(int resId, View.OnClickListener listener) {
        head.setVisibility(View.VISIBLE);
        right.setImageResource(resId);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
        return right;
    }

    TextView showRightTextButton(String text, View.OnClickListener listener) {
        head.setVisibility(View.VISIBLE);
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(listener);
        return rightText;
    }

    void hideHead() {
        head.setVisibility(View.GONE);
    }

    void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        loading.setVisibility(View.GONE);
    }
}
