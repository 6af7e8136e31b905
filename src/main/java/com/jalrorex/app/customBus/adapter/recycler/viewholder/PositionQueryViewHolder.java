/*
 * Binds one location search result and, on tap, hands the chosen place back to the caller and
 * closes the screen. A tap starts an asynchronous reverse-geocode query at the row's coordinates.
 * The callback builds the reply from the bean captured at bind time. For the request codes listed
 * there, the place goes out as a CustomFullStationContainer event on the default EventBus, with
 * the code copied in so subscribers can tell callers apart. For any other code, it goes back as
 * result extras. Either way the activity finishes inside the callback, so the screen stays open
 * until the query answers.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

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
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.event.custom.CustomFullStationContainer;
import com.jalrorex.data.bean.home.PositionQueryBean;

import org.greenrobot.eventbus.EventBus;

public class PositionQueryViewHolder extends BaseViewHolder<PositionQueryBean> {
    /**
     * Supplies the icon resources and receives setResult and finish once a place is chosen.
     */
    private Activity mActivity;
    /**
     * The request code from the caller, which picks between the event path and the Intent result
     * path.
     */
    private int mType;

    private LinearLayout ll_position_query;
    private TextView tv_position_query_title, tv_position_query_snippet;
    private ImageView iv_station;

    public PositionQueryViewHolder(Activity act, int type, ViewGroup parent) {
        super(parent, R.layout.item_position_query);
        this.mActivity = act;
        this.mType = type;

        ll_position_query = $(R.id.ll_position_query);
        iv_station = (ImageView) $(R.id.iv_station);
        tv_position_query_title = (TextView) $(R.id.tv_position_query_title);
        tv_position_query_snippet = (TextView) $(R.id.tv_position_query_snippet);
    }

    @Override
    public void setData(final PositionQueryBean bean) {
        // The holder's adapter position is read at bind time: position 0 gets the my-location icon
        // and every other row gets the station icon.
        if (getAdapterPosition() == 0) {
            iv_station.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_my_location));
        } else {
            iv_station.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_search_station));
        }
        tv_position_query_title.setText(bean.getTitle());
        tv_position_query_snippet.setText(bean.getSnippet());
        ll_position_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LatLonPoint latLonPoint = new LatLonPoint(bean.getLatitude(), bean.getLongitude());
                GeocodeSearch geocodeSearch = new GeocodeSearch(mActivity);
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        // The district name and every value sent back come from the bean, not from
                        // regeocodeResult.
                        String adName = bean.getAdName();
                        if (mType == 666
                                || mType == 444
                                || mType == 0
                                || mType == 1
                                || mType == 3
                                || mType == 4) {
                            CustomFullStationContainer customFullStationContainer = new CustomFullStationContainer();
                            customFullStationContainer.setAdName(adName);
                            customFullStationContainer.setLatitude(bean.getLatitude());
                            customFullStationContainer.setLongitude(bean.getLongitude());
                            customFullStationContainer.setPlace(bean.getTitle());
                            customFullStationContainer.setRequestCode(mType);
                            EventBus.getDefault().post(customFullStationContainer);
                            // RESULT_OK is set with no data, because the place has already gone
                            // out as the event.
                            mActivity.setResult(Activity.RESULT_OK, null);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("place", bean.getTitle());
                            intent.putExtra("latitude", bean.getLatitude());
                            intent.putExtra("longitude", bean.getLongitude());
                            intent.putExtra("adName", adName);
                            mActivity.setResult(Activity.RESULT_OK, intent);
                        }
                        // Finishing after the result or event is set closes the picker, and the
                        // caller then sees RESULT_OK in onActivityResult.
                        mActivity.finish();
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    }
                });
                // Queries a 200-metre radius around the point in AMap's own coordinate system. The
                // answer arrives in onRegeocodeSearched above.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);
            }
        });
    }
}
