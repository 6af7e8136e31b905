/*
 * Fills the home screen's grid of entry tiles from a list of advert beans and routes each tap by
 * its index or by the bean's name. Indices 0 to 3 have fixed actions: the regular bus screen
 * through an EventBus intent event, the custom bus fragment through the container listener,
 * transfer search, and a mini program opened by a fixed original id. Indices 4 and above open web
 * pages. Depending on the bean, such a page first needs a signed login, or an agreement dialog, or
 * is replaced by a mini program jump.
 */
package com.jalrorex.app.customBus.adapter.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrorex.app.R;
import com.jalrorex.app.card.orginal.util.tool.WxJumpUtil;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.event.custom.CustomIntent;
import com.jalrorex.app.ui.activity.NormalBusActivity;
import com.jalrorex.app.ui.activity.QueryTransferActivity;
import com.jalrorex.app.ui.activity.WebViewActivity;
import com.jalrorex.app.ui.component.home.HomeFragment;
import com.jalrorex.app.utils.MainTopKey;
import com.jalrorex.app.utils.wx.WxJumpAppUtil;
import com.jalrorex.app.widget.WebAgreement;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;
import com.jalrorex.data.utils.DataSpUtils;
import com.jalrorex.data.utils.MD5;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页类型
 */
public class HomeTypeAdapter extends RecyclerView.Adapter<HomeTypeAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private String[] mHomeNames;
    private int[] imgs = new int[]{R.mipmap.home_type_one, R.mipmap.home_type_two, R.mipmap.home_type_three, R.mipmap.home_type_fourth, R.mipmap.home_type_five};
    private final HomeFragment.OnHomeContainerListener mListener;
    /**
     * Backing list; its size is the item count, and each tile's name, link, share fields and mini
     * program data come from the bean at the same index.
     */
    private List<StartAdvertBean> homeTypeList;
    /**
     * Supplies the token used to sign the login-gated page's URL; one instance is built per
     * adapter.
     */
    private MainTopKey topKey;

    public HomeTypeAdapter(HomeFragment.OnHomeContainerListener homeContainerListener, Context context, List<StartAdvertBean> homeTypeList) {
        mContext = context;
        mListener = homeContainerListener;
        this.homeTypeList = homeTypeList;
        mHomeNames = context.getResources().getStringArray(R.array.home_types);
        mInflater = LayoutInflater.from(context);
        topKey = new MainTopKey(mContext);

    }


    @Override
    public int getItemCount() {
        return homeTypeList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // Indices 0, 1 and 3 use bundled images. Every other index loads the bean's image URL
        // through Glide with a placeholder until it arrives, so index 2 shows a remote image even
        // though its tap action is fixed.
        if (position > 1) {
            if (position == 3) {
                holder.typeImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.img_gjkfw));

            } else {
                String home_logo_url = homeTypeList.get(position).getImgUrl();
                Glide.with(mContext).load(home_logo_url).diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter().placeholder(R.drawable.background_img).into(holder.typeImage);
            }
        } else {
            if (position == 0) {
                holder.typeImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.home_type_one));
            } else if (position == 1) {
                holder.typeImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.home_type_two));
            }

        }

        holder.typeText.setText(homeTypeList.get(position).getName());

        // The listener captures this bind's position, so a recycled holder gets a fresh listener
        // with its new index on each bind.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initItemOnClickListener(position);
            }
        });

    }

    /**
     * The first four indices route by index alone. Only indices 4 and above branch on the bean's
     * name and its link or mini program fields.
     */
    private void initItemOnClickListener(int position) {
        if (position == 0) {
            // The regular bus intent is not started here; it is posted as a CustomIntent event, so
            // starting it is left to whichever subscriber receives the event.
            EventBus.getDefault().post(new CustomIntent(new Intent(mContext, NormalBusActivity.class)));
        } else if (position == 1) {
            //此处跳转定制公交
            openCustomFragment();
        } else if (position == 2) {
            //此处跳转换乘查询;
            Intent intent = new Intent(mContext, QueryTransferActivity.class);
            mContext.startActivity(intent);

        } else if (position == 3) {
            WxJumpUtil.jumpByOriginalId(mContext, "gh_000000000000");
        } else {
            String pageName = homeTypeList.get(position).getName();
            if ("惠民优选".equals(pageName)) {
                //这里点击要判断是否已经登录账号
                if (DataSpUtils.isLogin(mContext) && !TextUtils.isEmpty(DataSpUtils.getCache(mContext, "phone"))) {
                    // The token arrives through a callback, so the page opens only after getTopKey
                    // reports a result, and the phone and time are read at that moment.
                    topKey.getTopKey(new MainTopKey.onResultData() {
                        @Override
                        public void onResult(String token) {

                            String phone = DataSpUtils.getCache(mContext, "phone");
                            String time = System.currentTimeMillis() + "";

                            // Example: phone P, time T and token K give sign = MD5 of
                            // "mobile=P&time=T&token=K". The token never goes into the URL; it
                            // only enters the signature.
                            String key = "mobile=" + phone + "&time=" + time + "&token=" + token;
                            String sign = MD5.MD5Encode(key);
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            // Parameters are appended with "&", so the configured link is expected
                            // to carry a query string already.
                            intent.putExtra("url", homeTypeList.get(position).getLinkUrl() + "&mobile=" + phone + "&time=" + time + "&sign=" + sign);
                            intent.putExtra("title", homeTypeList.get(position).getName());
                            intent.putExtra("name", homeTypeList.get(position).getName());
                            intent.putExtra("isRollPager", true);
                            intent.putExtra("imageUrl", homeTypeList.get(position).getShareImgUrl());
                            intent.putExtra("shareTitle", homeTypeList.get(position).getShareTitle());
                            intent.putExtra("shareContent", homeTypeList.get(position).getShareContent());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }

            } else if ("惠民金融".equals(pageName)) {

                // The agreement dialog opens only while "isNotTip" is false. The page opens after
                // the user accepts, or at once when "isNotTip" is true.
                boolean isNotTip = DataSpUtils.getCacheBoolean(mContext, "isNotTip");
                if (!isNotTip) {
                    final WebAgreement agreement = new WebAgreement(mContext);
                    agreement.setCanceledOnTouchOutside(false);
                    agreement.show();

                    agreement.onSetViewClick(new WebAgreement.onViewClick() {
                        @Override
                        public void onAgreement() {
                            // Accepting dismisses the dialog first, then opens the page with the
                            // same extras as the no-dialog branch below.
                            agreement.dismiss();
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("url", homeTypeList.get(position).getLinkUrl());
                            intent.putExtra("title", homeTypeList.get(position).getName());
                            intent.putExtra("name", homeTypeList.get(position).getName());
                            intent.putExtra("isRollPager", true);
                            intent.putExtra("shareTitle", homeTypeList.get(position).getShareTitle());
                            intent.putExtra("shareContent", homeTypeList.get(position).getShareContent());
                            intent.putExtra("imageUrl", homeTypeList.get(position).getShareImgUrl());
                            mContext.startActivity(intent);

                        }

                    });

                    // The dialog is resized after show() to the display size minus 300 pixels of
                    // height and 150 of width, so a 1080 by 1920 display gives 930 by 1620. The
                    // cast requires the context to be an Activity.
                    Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp = agreement.getWindow().getAttributes();
                    lp.height = display.getHeight() - 300;
                    lp.width = display.getWidth() - 150;
                    agreement.getWindow().setAttributes(lp);
                } else {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", homeTypeList.get(position).getLinkUrl());
                    intent.putExtra("title", homeTypeList.get(position).getName());
                    intent.putExtra("name", homeTypeList.get(position).getName());
                    intent.putExtra("isRollPager", true);
                    intent.putExtra("shareTitle", homeTypeList.get(position).getShareTitle());
                    intent.putExtra("shareContent", homeTypeList.get(position).getShareContent());
                    intent.putExtra("imageUrl", homeTypeList.get(position).getShareImgUrl());
                    mContext.startActivity(intent);
                }

            } else {

                String linkUrl = homeTypeList.get(position).getLinkUrl();
                boolean isAppLet = false;
                // Any exception while reading the flag leaves isAppLet false, so a bean whose flag
                // cannot be read is treated as a web link.
                try {
                    isAppLet = homeTypeList.get(position).getIsAppLet() == 1;
                } catch (Exception e) {
                }

                String appLetId = homeTypeList.get(position).getAppLetId();
                // The mini program jump needs all three conditions: an empty link, the flag equal
                // to 1 and a non-empty id. For example, a bean with both a link and an id still
                // opens the web page and carries the id through wxAppData.
                if (TextUtils.isEmpty(linkUrl) && isAppLet && !TextUtils.isEmpty(appLetId)) {
                    WxJumpAppUtil.jumpWxApp(mContext, appLetId);
                } else {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", homeTypeList.get(position).getLinkUrl());
                    intent.putExtra("title", homeTypeList.get(position).getName());
                    intent.putExtra("name", homeTypeList.get(position).getName());
                    intent.putExtra("isRollPager", true);
                    intent.putExtra("shareTitle", homeTypeList.get(position).getShareTitle());
                    intent.putExtra("shareContent", homeTypeList.get(position).getShareContent());
                    intent.putExtra("imageUrl", homeTypeList.get(position).getShareImgUrl());
                    wxAppData(position, intent);
                    mContext.startActivity(intent);
                }
            }
        }


    }


    /**
     * Hands the custom bus tile to the home container listener instead of starting an activity;
     * the listener is fixed at construction.
     */
    private void openCustomFragment() {
        mListener.showCustomFragment();
    }

    /**
     * Copies the mini program flag and id into the intent as "isJumpWxApp" and "appLetId". It
     * reads the flag with the same exception-tolerant check as the click handler, so the web
     * screen gets them even when the link is used.
     */
    private void wxAppData(int position, Intent intent) {
        //添加微信小程序相关
        boolean isAppLet = false;
        try {
            isAppLet = homeTypeList.get(position).getIsAppLet() == 1;
        } catch (Exception e) {
        }
        String appLetId = homeTypeList.get(position).getAppLetId();
        intent.putExtra("isJumpWxApp", isAppLet);
        intent.putExtra("appLetId", appLetId);
    }

    /**
     * Inflates a tile without attaching it and keeps its layout, label and image views in the
     * holder, so binding avoids repeated lookups.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_type, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
        viewHolder.typeText = (TextView) view.findViewById(R.id.tv_type);
        viewHolder.typeImage = (ImageView) view.findViewById(R.id.iv_type);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        ImageView typeImage;
        LinearLayout itemLayout;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
