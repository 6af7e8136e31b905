/*
 * Binds news entries to rows with a title, a category label and a thumbnail. The thumbnail is
 * loaded from the item's image URL with Glide.
 */
package com.jalrorex.app.adapter.newadapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<StartAdvertBean, BaseViewHolder> {
    public NewsAdapter(@Nullable List<StartAdvertBean> data) {
        super(R.layout.home_news_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StartAdvertBean item) {
        helper.setText(R.id.news_title, item.getName())
                .setText(R.id.news_class, item.getSoftType());
        // DiskCacheStrategy.RESULT makes Glide cache the final transformed image on disk rather
        // than the original download, so a repeat bind can reuse the sized bitmap.
        Glide.with(mContext)
                .load(item.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into((ImageView) helper.getView(R.id.news_thumbnail_pic));
    }
}
