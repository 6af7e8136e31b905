/*
 * Shows a vehicle's photos, read as one comma-separated string from the launching intent's
 * "vehicleImages" extra. Each entry becomes its own ImageView, added to a container and loaded
 * through Glide. A separate image is shown instead when the extra is missing or empty. onCreate
 * binds views and reads the extra before building the image list, because addCarView uses both.
 */
package com.jalrorex.app.customBus.activity.home.lamai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.jalrorex.app.R;

/**
 * 车辆实景图
 */
public class LamaiCarSceneryActivity extends BaseHeadActivity {
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_null)
    ImageView iv_null;
    private String vehicleImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamai_car_scenery);
        ButterKnife.bind(this);
        initData();
        initView();
        addCarView();
    }

    /**
     * 加载车辆多张实景图
     */
    private void addCarView() {
        // A null or empty extra skips the loop and shows the iv_null view.
        if(!TextUtils.isEmpty(vehicleImages)){
            iv_null.setVisibility(View.GONE);
            String[] images = vehicleImages.split(",");
            int len = images.length;
            // Input such as "," splits to an empty array, so no image is added and iv_null stays
            // hidden; "a.jpg,b.jpg" adds two views.
            if(images != null && len > 0){
                // One params object is shared by every added view; setMargins takes pixels, 12
                // left and right, 14 top and bottom.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(12,14,12,14);
                for (int i = 0; i < len; i++) {
                    ImageView imageView = new ImageView(this);
                    setCarImgUrl(images[i],imageView);
                    // With WRAP_CONTENT height this lets each view's height follow its image's
                    // aspect ratio.
                    imageView.setAdjustViewBounds(true);
                    imageView.setLayoutParams(layoutParams);
                    ll_content.addView(imageView);
                }
            }
        }else{
            iv_null.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        vehicleImages = getIntent().getStringExtra("vehicleImages");
    }

    private void initView() {
        showTitle("车辆实景图");
        showBackButton();
    }

    /**
     * 加载车辆实景图
     */
    private void setCarImgUrl(String vehicleImageurl,ImageView imageView) {
        // The placeholder drawable shows until the URL loads, then the image is center-cropped
        // into the view.
        Glide.with(mContext).load(vehicleImageurl).centerCrop().placeholder(R.drawable.background_img).into(imageView);
    }
}
