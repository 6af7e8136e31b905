package com.yd.base.pojo;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A loaded native ad. Each ad platform's converter (e.g. TtPojoTransfer) fills the fields and says
 * how the ad is bound to the host's views, rendered and reported as shown.
 */
public abstract class YdNativePojo {

    public String uuid;
    public String imgUrl;
    public String title;
    public String desc;
    public String source;
    public String iconUrl;
    public String btnText;
    public boolean isReportDisplay;

    public abstract void bindViewGroup(ViewGroup viewGroup);

    public abstract void bindClickViews(List<View> viewList);

    public abstract void render();

    public abstract void reportDisplay();
}
