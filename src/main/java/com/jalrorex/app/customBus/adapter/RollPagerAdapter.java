/*
 * Supplies advert banner pages to a roll view pager. Each page is an image view that Glide loads
 * from the advert's image URL. A tap either opens WebViewActivity with the advert's link and share
 * data or, for other advert types, may call WxJumpAppUtil.jumpWxApp. The list is held by
 * reference, and getCount reports its current size.
 */
package com.jalrorex.app.customBus.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.WebViewActivity;
import com.jalrorex.app.utils.wx.WxJumpAppUtil;
import com.jalrorex.app.view.SmartImageView;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;

import java.util.List;

public class RollPagerAdapter extends StaticPagerAdapter {

    private Context mContext;
    private List<StartAdvertBean> homeAdvertiseList;

    public RollPagerAdapter(Context context, List<StartAdvertBean> list) {
        this.mContext = context;
        this.homeAdvertiseList = list;
    }

    @Override
    public int getCount() {
        return homeAdvertiseList.size();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // Taking the position modulo the list size keeps the index in range if the pager passes a
        // larger position.
        String url = homeAdvertiseList.get(position % homeAdvertiseList.size()).getImgUrl();

        SmartImageView simageView = new SmartImageView(container.getContext());
        simageView.setRatio(240f / 128f);
        simageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A plain background colour shows first, then Glide's placeholder, then the loaded image
        // replaces both.
        simageView.setImageResource(R.color.view_bg_color);

        Glide.with(mContext).load(url).centerCrop().placeholder(R.drawable.background_img).into(simageView);
        // The index is computed once here and captured by the click listener.
        final int index = position % homeAdvertiseList.size();

        simageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "1" and "2" open the link in WebViewActivity, and a null or empty link
                // makes the tap do nothing. Besides the link and title, the intent carries the
                // share image, share title, share text and the isRollPager flag.
                if ("1".equals(homeAdvertiseList.get(index).getAdvertiseType()) || "2".equals(homeAdvertiseList.get(index).getAdvertiseType())) {
                    if (TextUtils.isEmpty(homeAdvertiseList.get(index).getLinkUrl())) {
                        return;
                    }

                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", homeAdvertiseList.get(index).getLinkUrl());
                    intent.putExtra("title", homeAdvertiseList.get(index).getName());
                    intent.putExtra("name", homeAdvertiseList.get(index).getName());
                    intent.putExtra("isRollPager", true);
                    intent.putExtra("imageUrl", homeAdvertiseList.get(index).getShareImgUrl());
                    intent.putExtra("shareTitle", homeAdvertiseList.get(index).getShareTitle());
                    intent.putExtra("shareContent", homeAdvertiseList.get(index).getShareContent());

                    // This must run before startActivity so the applet extras are already on the
                    // intent.
                    wxAppData(index, intent);
                    mContext.startActivity(intent);
                } else {
                    // Any other type jumps only when getIsAppLet() returns 1, passing
                    // getAppLetId(); otherwise the tap does nothing.
                    boolean isJumpWxApp = homeAdvertiseList.get(index).getIsAppLet() == 1 ? true : false;
                    if (isJumpWxApp) {
                        String userName = homeAdvertiseList.get(index).getAppLetId();
                        WxJumpAppUtil.jumpWxApp(mContext,userName);
                    }
                }
            }
        });
        return simageView;
    }

    /**
     * Adds isJumpWxApp, which is true only when getIsAppLet() is 1, and adds appLetId to the
     * intent. An exception thrown during the check leaves the flag false.
     */
    private void wxAppData(int index, Intent intent) {
        boolean isJumpWxApp = false;
        try {
            isJumpWxApp = homeAdvertiseList.get(index).getIsAppLet() == 1 ? true : false;
        } catch (Exception e) {
        }
        String appid = homeAdvertiseList.get(index).getAppLetId();
        intent.putExtra("isJumpWxApp", isJumpWxApp);
        intent.putExtra("appLetId", appid);
    }
}
