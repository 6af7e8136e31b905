/*
 * Holds one news row for a recycler list: the constructor inflates home_news_item and caches its
 * views, and setData fills the title and class text, loads the thumbnail with Glide and makes the
 * whole row open WebViewActivity with the item's URL, using the class name as the page title.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.WebViewActivity;
import com.jalrorex.app.utils.MainTopKey;
import com.jalrorex.data.bean.advert.NewsDetail;

/**
 * 首页news item view
 *
 */
public class HomeNewsViewHolder extends BaseViewHolder<NewsDetail> {

    private MainTopKey topKey;

    public ImageView thumbnailImageView;

    public TextView titleTextView;

    public TextView classTextView;

    public Context context;
    public LinearLayout ll_item;
    public String url;
    public HomeNewsViewHolder(ViewGroup parent,Context context) {
        super(parent, R.layout.home_news_item);
        thumbnailImageView = $(R.id.news_thumbnail_pic);
        titleTextView = $(R.id.news_title);
        classTextView = $(R.id.news_class);
        ll_item = $(R.id.ll_item);
        this.context=context;
        topKey = new MainTopKey(context);
    }


    @Override
    public void setData(final NewsDetail data) {
        super.setData(data);

        titleTextView.setText(data.getTitle());
        classTextView.setText(data.getClass_name());
        url=data.getUrl();
        // Appends a size suffix to the picture path, so an index_pic of "p" is loaded as
        // "p/200x150"; the background image shows until it arrives.
        String newsPicUrl = data.getIndex_pic() + "/200x150";
        Glide.with(getContext()).load(newsPicUrl).centerCrop().placeholder(R.drawable.background_img)//使用占位符
                .into(thumbnailImageView);
        // Each bind sets a new listener over the old one, so a recycled row opens the URL of the
        // item it currently shows.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(getContext(), WebViewActivity.class);
                it.putExtra("url",data.getUrl());
                it.putExtra("title",data.getClass_name());
                getContext().startActivity(it);
            }
        });
    }

}
