/*
 * Dialog that shows one advert image sized from the screen width, plus a close control, and
 * forwards taps on either one to a caller-supplied listener. The constructor inflates and binds
 * the layout, then resizes ivAdvert. setImageUrl loads the picture with Glide, and
 * setOnViewClickListener installs the callback; both return the dialog so the calls can be
 * chained.
 */
package com.jalrorex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalrorex.app.R;
import com.jalrorex.app.utils.DensityUtil;
import com.jalrorex.app.utils.ScreenUtils;
import com.jalrorex.app.widget.CustomRoundAngleImageView;

public class HomeAdvertDialog extends Dialog {


    private Context   mContext;
    private onViewClick viewClick;
    @BindView(R.id.iv_advert)
    CustomRoundAngleImageView ivAdvert;

    public HomeAdvertDialog(@NonNull Context context) {
        super(context, R.style.endDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_advert_home, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        mContext = context;
        ViewGroup.LayoutParams lp = ivAdvert.getLayoutParams();
        // The width is the screen width minus the pixel size of 100dp. The height keeps a 7:10
        // portrait ratio using integer division: a 780px width gives 7800 / 7 = 1114px.
        lp.width = ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dip2px(mContext, 100);
        lp.height = lp.width * 10 / 7;
        ivAdvert.setLayoutParams(lp);
    }

    @OnClick({R.id.iv_advert, R.id.iv_close})
    public void onViewClicked(View view) {
        // The click is routed by view id. Both branches call viewClick without a guard, so the
        // listener has to be set before the dialog can be clicked.
        switch (view.getId()) {
            case R.id.iv_close:
                viewClick.onCloseClick();
                break;
            case R.id.iv_advert:
                viewClick.onImageViewClick();
                break;
            default:
                break;
        }
    }

    public HomeAdvertDialog setImageUrl(String url) {
        // Glide is started with the context kept at construction and draws into the already
        // resized ivAdvert.
        Glide.with(mContext)
                .load(url)
                .into(ivAdvert);
        return this;
    }


    public HomeAdvertDialog setOnViewClickListener(onViewClick viewClick) {
        this.viewClick = viewClick;
        return this;
    }


    public interface onViewClick {
        void onCloseClick();

        void onImageViewClick();
    }
}
