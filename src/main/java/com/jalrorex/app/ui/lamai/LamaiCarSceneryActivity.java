/*
 * Shows vehicle photos whose URLs arrive comma-separated in the "vehicleImages" intent extra: one
 * ImageView per URL is added to ll_content, or iv_null is shown when the extra is empty. Each
 * image is looked up in BitmapCache first, with VolleyManager as fallback.
 */
package com.jalrorex.app.ui.lamai;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.jalrorex.app.R;
import com.jalrorex.app.volley.BitmapCache;
import com.jalrorex.app.volley.VolleyManager;

public class LamaiCarSceneryActivity extends BaseHeadActivity {


    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.iv_null)
    ImageView iv_null;
    private String vehicleImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(R.layout.activity_lamai_car_scenery);
        ButterKnife.bind(this);
        // initData must precede addCarView, which reads vehicleImages; a missing extra gives null,
        // treated as empty.
        initData();
        initView();
        addCarView();
    }

    private void initView() {
    showTitle("车辆实景图");
    showBackButton();
}

    private void initData() {
        vehicleImages = getIntent().getStringExtra("vehicleImages");
    }

    private void addCarView() {
        if(!TextUtils.isEmpty(vehicleImages)){
            iv_null.setVisibility(View.GONE);
            // For example "a.jpg,b.jpg" gives two URLs and two ImageViews, while "a,,b" keeps an
            // empty middle URL.
            String[] vehicleImagesUrl = vehicleImages.split(",");
            int vehicleImagesUrlSize = vehicleImagesUrl.length;
            if(vehicleImagesUrl != null && vehicleImagesUrlSize >0 ){
                // One params object is shared by every image: wrap-content size, 10 px side and 14
                // px vertical margins, centred.
                LinearLayout.LayoutParams img_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                img_params.setMargins(10,14,10,14);
                img_params.gravity =  Gravity.CENTER_HORIZONTAL;
                for (int i=0 ;i<vehicleImagesUrlSize;i++){
                    ImageView iv_car = new ImageView(this);
                    setCarImgUrl(vehicleImagesUrl[i],iv_car);
                    iv_car.setLayoutParams(img_params);
                    ll_content.addView(iv_car);

                }
            }
        }else{
            iv_null.setVisibility(View.VISIBLE);
        }

    }

    private void setCarImgUrl(String imgUrl,ImageView iv_car) {
        // A false return falls back to VolleyManager with background_img; the callback fades the
        // view from 0.3 to full alpha over 350 ms while setting the bitmap.
        boolean flag = BitmapCache.getInstern().getSDCardBitmap(imgUrl,iv_car,new BitmapCache.CallBackSDcardImg() {
            @Override
            public void setImgToView(Bitmap bitmap, ImageView imageView) {
                ObjectAnimator objectAnimator=new ObjectAnimator();
                ObjectAnimator.ofFloat(imageView,"alpha",new float[]{0.3f,1f}).setDuration(350).start();
                imageView.setImageBitmap(bitmap);
            }
        });
        if(!flag){
            VolleyManager.loadImage(iv_car,imgUrl,R.drawable.background_img);
        }
    }
}
