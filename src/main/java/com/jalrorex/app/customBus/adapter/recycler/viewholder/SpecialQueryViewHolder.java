/*
 * Binds one special-line query result into a list row. The constructor ties the holder to the
 * item_common_custom_line layout and keeps references to its views, and setData fills them each
 * time the row is bound. Station names are shortened, and the recommend-route type picks a tag
 * text, colour and background set. A click on the row opens SpecialBuyActivity for that route,
 * using the Context given to the constructor.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.special.SpecialBuyActivity;
import com.jalrorex.data.bean.query.SpecialQueryBean;

public class SpecialQueryViewHolder extends BaseViewHolder<SpecialQueryBean.ListBean> {

    /**
     * Used for colour and drawable lookups and to start activities; it is the context passed in,
     * not one taken from the item view.
     */
    private Context mContext;
    private LinearLayout ll_item,ll_left;
    private TextView tv_routeNo, tv_status, tv_start_station, tv_end_station, tv_type_content, tv_price,tv_line_type;

    public SpecialQueryViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_common_custom_line);

        this.mContext = context;
        ll_item = a(R.id.ll_item);
        ll_left= a(R.id.ll_left);
        tv_routeNo = a(R.id.tv_routeNo);
        tv_status = a(R.id.tv_status);
        tv_start_station = a(R.id.tv_start_station);
        tv_type_content = a(R.id.tv_type_content);
        tv_end_station = a(R.id.tv_end_station);
        tv_line_type=a(R.id.tv_line_type);
        tv_price = a(R.id.tv_price);

        // Row defaults for this list: the shared layout's status text is never shown here, and the
        // line-type tag starts visible; setData hides the tag again when the item has no recommend
        // type.
        tv_status.setVisibility(View.GONE);
        tv_line_type.setVisibility(View.VISIBLE);

    }

    /**
     * Only the route id travels in the intent, under the key routeId.
     */
    private void openSpecialBuyActivity(String routeId) {
        Intent intent = new Intent(mContext, SpecialBuyActivity.class);
        intent.putExtra("routeId", routeId);
        mContext.startActivity(intent);
    }

    @Override
    public void setData(final SpecialQueryBean.ListBean data) {
        tv_routeNo.setText(data.routeNo);
        // Appending an empty string makes the value a String, so the CharSequence overload of
        // setText is used whatever type salePrice has.
        tv_price.setText(data.salePrice+"");
        String onStationName;
        onStationName = data.onStationName;
        String on;

        // Names of five or more characters keep their first four and gain an ellipsis, so a
        // six-character name shows as four characters plus '...'; shorter names, and null or empty
        // ones, pass through unchanged.
        if (!TextUtils.isEmpty(onStationName)&&onStationName.length()>=5){
            on=onStationName.substring(0, 4)+"...";
        }else{
             on=onStationName;
        }


        String offStationName = data.offStationName;
        String off;
        if (!TextUtils.isEmpty(offStationName)&&offStationName.length()>=5){
            off=offStationName.substring(0, 4)+"...";
        }else{
            off=offStationName;
        }

        tv_start_station.setText(on);
        tv_end_station.setText(off);
        // needTime is shown as a minute count, e.g. 45 becomes '45分钟'.
        tv_type_content.setText(data.needTime+"分钟");

        // Each known type sets the tag text, its colour, and the tag and left-panel backgrounds
        // together; 新建 is displayed with the same 新线 text and pink styling.
        if(!TextUtils.isEmpty(data.recommendRouteType)){
            tv_line_type.setVisibility(View.VISIBLE);
            String rouType = data.recommendRouteType;
            if(rouType.equals("常用")){
                tv_line_type.setText("常用");
                tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_usually));
                tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_green));
                ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_green_bg_style));
            }else if(rouType.equals("收藏")){
                tv_line_type.setText("收藏");
                tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_collect));
                tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_yellow));
                ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_yellow_bg_style));
            }else if(rouType.equals("附近")){
                tv_line_type.setText("附近");
                tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_near));
                tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_blue));
                ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_blue_bg_style));
            }else if(rouType.equals("新线")||rouType.equals("新建")){
                tv_line_type.setText("新线");
                tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_new));
                tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_pink));
                ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_pink_bg_style));
            }
        }else{
            // With no type the tag is hidden, but the pink styling is still applied so the left
            // panel gets a defined background.
            tv_line_type.setVisibility(View.GONE);
            tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_new));
            tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_pink));
            ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_pink_bg_style));
        }
        // The listener is replaced on every bind and captures this call's data, so a reused row
        // opens the route it currently shows.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpecialBuyActivity(data.routeId);
            }
        });

    }
}
