/*
 * Builds a notice strip whose NoticeAdapterViewFlipper shows the given items through
 * NoticeAdapter. Each press the flipper reports is forwarded as a raw Y position to the
 * YDownListener supplied at construction.
 */
package com.jalrorex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrorex.app.R;
import com.jalrorex.app.entity.FirstInnerArrangementData;

import e.app.core.ui.adapter.NoticeAdapter;
import e.app.core.ui.listener.YDownListener;

import java.util.List;

public class NoticeAnnouncementLinearLayout extends LinearLayout {

    public NoticeAdapterViewFlipper noticeFlipper;

    /**
     * Used only inside the flipper callback, which does not check it for null.
     */
    public YDownListener touchListener;

    public NoticeAnnouncementLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeAnnouncementLinearLayout(Context context, List<FirstInnerArrangementData> list,
                                          YDownListener touchListener) {
        super(context);
        // Stored before bindView so the listener exists when the flipper begins reporting presses.
        this.touchListener = touchListener;
        bindView(context, list);
    }

    public final void bindView(Context context, List<FirstInnerArrangementData> list) {
        View view = LayoutInflater.from(context).inflate(R.layout.idma_layout_notice_announcement, this, true);
        // Looked up on this view, which works because the layout was inflated into this.
        noticeFlipper = findViewById(R.id.notice_flipper);

        // The list goes to NoticeAdapter unchanged, so the flipper shows exactly these items in
        // list order.
        NoticeAdapter noticeAdapter = new NoticeAdapter(list, context);

        noticeFlipper.setAdapter(noticeAdapter);

        LinearLayout flipperLayout = view.findViewById(R.id.ll_noticeflipper);
        // Press positions pass through unchanged, so touchListener must be non-null by the first
        // press.
        noticeFlipper.setYDownUpdateListener(new NoticeAdapterViewFlipper.YDownUpdateListener() {
            @Override
            public void onYDown(float newY) {
                touchListener.onYDown(newY);
            }
        });
    }

}
