/*
 * Builds a titled block of four tappable images from one FirstArrangementData. The data
 * constructor stores its arguments and calls bindView, which inflates the layout, sets the title
 * and wires the four images. A tap is mapped by view id to an element index and routed through
 * LinkRouter. Every press on an image also reports its raw screen Y to the YDownListener. The
 * AttributeSet constructor inflates nothing and leaves all fields unset.
 */
package com.jalrorex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.entity.FirstArrangementData;
import com.jalrorex.app.entity.FirstInnerArrangementData;

import e.app.core.ui.listener.YDownListener;
import e.app.core.util.LinkRouter;
import e.c.a.i_2;
import e.c.a.n.q.d.y;

import java.util.List;

public class HotRecommendLinearLayout extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * Kept so openElement can route with the same context that built the views.
     */
    public Context context;
    /**
     * Read again at tap time by openElement, so its element list must still hold the entries bound
     * in bindView.
     */
    public FirstArrangementData arrangementData;
    public YDownListener touchListener;

    public HotRecommendLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Fields are assigned before bindView, because the listeners bindView registers read
     * arrangementData and touchListener later.
     */
    public HotRecommendLinearLayout(Context context, FirstArrangementData arrangementData, YDownListener touchListener){
        super(context);
        this.arrangementData = arrangementData;
        this.context = context;
        this.touchListener = touchListener;
        bindView(context, arrangementData);
    }

    /**
     * Receives 0 to 3 from onClick and passes that element's login flag, link type, link url and
     * the element itself to LinkRouter.route.
     */
    public final void openElement(int index){
        FirstInnerArrangementData e = arrangementData.getElements().get(index);
        LinkRouter.route(e.getIs_login(), context,e.getLink_type(),e.getLink_url(),e);
    }

    public final void bindView(Context context, FirstArrangementData arrangementData){
        // With attachToRoot true, the inflated layout becomes children of this view, so v is this
        // layout itself.
        View v = LayoutInflater.from(context).inflate(R.layout.idma_layout_hot_recommend, this, true);
        TextView title = v.findViewById(R.id.tv_title);
        title.setText(arrangementData.getBanner_name());

        // Only indices 0 to 3 are used: entries past the fourth are ignored, and a list with fewer
        // than four entries throws IndexOutOfBoundsException at the first missing index.
        List<FirstInnerArrangementData> elements = arrangementData.getElements();

        ImageView img1 = v.findViewById(R.id.iv_1);
        ImageView img2 = v.findViewById(R.id.iv_2);
        ImageView img3 = v.findViewById(R.id.iv_3);
        ImageView img4 = v.findViewById(R.id.iv_4);

        // This view handles both clicks and touches for all four images; onTouch returns false, so
        // the click still fires after the press is reported.
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);

        img1.setOnTouchListener(this);
        img2.setOnTouchListener(this);
        img3.setOnTouchListener(this);
        img4.setOnTouchListener(this);

        loadIcon(context, elements.get(0).getIcon_url(),img1);
        loadIcon(context, elements.get(1).getIcon_url(),img2);
        loadIcon(context, elements.get(2).getIcon_url(),img3);
        loadIcon(context, elements.get(3).getIcon_url(),img4);
    }

    /**
     * Hands the url, a y built with 20 and the target imageView to the e.c.a call chain, and does
     * not use the value it returns.
     */
    public final void loadIcon(Context context, String url, final ImageView imageView){
        ((i_2) e.c.a.c_2.t(context)
                .s(url)
                .b0(new y( 20)))
                .r0(imageView);
    }

    @Override
    public void onClick(View view) {
        // Each image id maps to a fixed element index, e.g. iv_3 opens element 2; any other id
        // does nothing.
        switch (view.getId()){
            case R.id.iv_1:openElement(0);
                break;
            case R.id.iv_2:openElement(1);
                break;
            case R.id.iv_3:openElement(2);
                break;
            case R.id.iv_4:openElement(3);
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN is reported, so one press gives one Y value; move and up events pass
        // through untouched.
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(touchListener != null){
                    touchListener.onYDown(motionEvent.getRawY());
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the click listener still receives it.
        return false;
    }
}
