/*
 * Shows one position search suggestion in a list and returns it to the calling screen when tapped.
 * The row at adapter position 0 gets a my-location icon, and every other row gets a station icon.
 * A tap starts an asynchronous AMap reverse-geocode query on the bean's coordinates. When the
 * callback fires, the bean's title, latitude, longitude and adName are put in an intent, set as
 * RESULT_OK, and the activity finishes.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.query.PositionQueryBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;

/**
 * 输入提示
 * 选择位置
 */
public class PositionQueryViewHolder extends BaseViewHolder<PositionQueryBean>
{
    private Activity mActivity;
    /**
     * Stored from the constructor; nothing in this holder reads it.
     */
    private int      mType;

    private LinearLayout ll_position_query;
    private ImageView    iv_station;
    private TextView     tv_position_query_title;
    private TextView     tv_position_query_snippet;

    public PositionQueryViewHolder(Activity mActivity, int type, ViewGroup viewGroup)
    {
        super(viewGroup, R.layout.item_position_query);
        this.mActivity = mActivity;
        this.mType = type;

        ll_position_query = $(R.id.ll_position_query);
        iv_station = $(R.id.iv_station);
        tv_position_query_title = $(R.id.tv_position_query_title);
        tv_position_query_snippet = $(R.id.tv_position_query_snippet);


    }

    @Override
    public void setData(final PositionQueryBean bean)
    {
        // Calls bean.toString() before any use, so a null bean throws here.
        DebugLog.i("PositionQueryBean:" + bean.toString() + "---");

        // Chooses the icon by adapter position, so only the first row shows the my-location icon.
        if (getAdapterPosition() == 0)
        {
            iv_station.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_my_location));
        } else
        {
            iv_station.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_search_station));
        }

        tv_position_query_title.setText(bean.getTitle());
        tv_position_query_snippet.setText(bean.getSnippet());

        ll_position_query.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The bean is captured as final and read when the click happens, not at bind time.
                LatLonPoint        latLonPoint    = new LatLonPoint(bean.getLatitude(), bean.getLongitude());
                final GeocodeSearch geocoderSearch = new GeocodeSearch(mActivity);

                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener()
                {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i)
                    {
                        // Every extra comes from the bean alone, so the intent is the same
                        // whatever regeocodeResult or the result code i contain.
                        String adName = bean.getAdName();
                        Intent intent = new Intent();
                        intent.putExtra("place", bean.getTitle());
                        intent.putExtra("latitude", bean.getLatitude());
                        intent.putExtra("longitude", bean.getLongitude());
                        intent.putExtra("adName", adName);
                        DebugLog.e("3>.place__"+bean.getTitle()+"__latitude__"+bean.getLatitude()+"__longitude__"+bean.getLongitude()+"__adName__"+adName+"----");
                        // The result is set before finish() so the calling activity receives it in
                        // onActivityResult.
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i)
                    {

                    }
                });
                // Queries around the bean's point with a radius of 200 and the AMAP coordinate
                // system.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
                // Returns at once, and the result arrives later in onRegeocodeSearched.
                geocoderSearch.getFromLocationAsyn(query);
            }
        });
    }
}
