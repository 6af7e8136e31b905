/*
 * Binds a purchase-history entry to the shared item_common_custom_line row. The row shows the
 * route name, travel time in minutes, paid price and shortened station names. The status and
 * line-type views are hidden once at construction. Tapping the row maps the entry's orderType
 * string to a buy screen and passes routeId along; types with no mapped screen make the tap do
 * nothing.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.company.CompanyBuyActivity;
import com.jalrorex.app.customBus.activity.home.school.SchoolBuyActivity;
import com.jalrorex.app.customBus.activity.home.special.SpecialBuyActivity;
import com.jalrorex.data.bean.collect.BuyHistoryCollectBean;

@SuppressLint("SetTextI18n")
public class BuyHistoryCollectViewHolder extends BaseViewHolder<BuyHistoryCollectBean.CurrListBean> {

    private TextView tv_routeNo;
    private TextView tv_status;
    private TextView tv_start_station;
    private TextView tv_type_content;
    private TextView tv_end_station;
    private TextView tv_price;
    private LinearLayout ll_item;
    private TextView tv_line_type;

    private Context mContext;

    public BuyHistoryCollectViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_common_custom_line);
        mContext = context;
        ll_item = (LinearLayout) findViewById(R.id.ll_item);
        tv_routeNo = (TextView) findViewById(R.id.tv_routeNo);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_start_station = (TextView) findViewById(R.id.tv_start_station);
        tv_type_content = (TextView) findViewById(R.id.tv_type_content);
        tv_end_station = (TextView) findViewById(R.id.tv_end_station);
        tv_line_type = (TextView) findViewById(R.id.tv_line_type);
        tv_price = (TextView) findViewById(R.id.tv_price);

        // The shared layout carries status and line-type views this list does not use. Hiding them
        // once here holds for every bind, because setData never shows them again.
        tv_status.setVisibility(View.GONE);
        tv_line_type.setVisibility(View.GONE);
    }

    @Override
    public void setData(final BuyHistoryCollectBean.CurrListBean bean) {
        // A null entry returns early, leaving the reused row's earlier content in place.
        if (bean == null) return;
        tv_routeNo.setText(bean.routeName == null ? "" : bean.routeName);
        // A null needTime shows empty text; any other value gets the 分钟 suffix, so 45 shows 45分钟.
        tv_type_content.setText(bean.needTime == null ? "" : bean.needTime + "分钟");
        // Appending "" turns payPrice into its string form for setText.
        tv_price.setText(bean.payPrice + "");

        String startStation = bean.onStationName;
        String fixStartStation = startStation;
        // Names of 5 or more characters keep their first 4 plus "...". Shorter names show whole,
        // and null or empty names pass through.
        if (!TextUtils.isEmpty(startStation) && startStation.length() >= 5) {
            fixStartStation = startStation.substring(0, 4) + "...";
        }
        String endStation = bean.offStationName;
        String fixEndStation = endStation;
        if (!TextUtils.isEmpty(endStation) && endStation.length() >= 5) {
            fixEndStation = endStation.substring(0, 4) + "...";
        }
        tv_start_station.setText(fixStartStation);
        tv_end_station.setText(fixEndStation);

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                int orderType = -1;
                // Maps the server's order code to a local index: "1" to 0, "2" to 1, "3" to 2 and
                // "4" to 3. Any other code leaves -1.
                switch (bean.orderType) {
                    case "1":
                        orderType = 0;
                        break;
                    case "2":
                        orderType = 1;
                        break;
                    case "3":
                        orderType = 2;
                        break;
                    case "4":
                        orderType = 3;
                        break;
                }
                // Index 0 opens SpecialBuyActivity, 1 opens SchoolBuyActivity and 2 opens
                // CompanyBuyActivity, each with the routeId extra. Index 3 and -1 return before
                // startActivity, so such taps open nothing.
                switch (orderType) {
                    case 0:
                        i.setClass(mContext, SpecialBuyActivity.class);
                        i.putExtra("routeId", bean.routeId);
                        break;
                    case 1:
                        // 学生部分
                        i.setClass(mContext, SchoolBuyActivity.class);
                        i.putExtra("routeId", bean.routeId);
                        break;
                    case 2:
                        i.setClass(mContext, CompanyBuyActivity.class);
                        i.putExtra("routeId", bean.routeId);
                        break;
                    case 3:
                        return;
                    default:
                        return;
                }
                mContext.startActivity(i);
            }
        });
    }
}
