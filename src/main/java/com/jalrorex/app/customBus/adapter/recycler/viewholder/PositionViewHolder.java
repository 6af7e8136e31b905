/*
 * Binds one AMap point of interest in a position picker and returns it to the caller when its
 * button is pressed. The press sets PositionActivity's static isClickItem flag, then starts an
 * asynchronous reverse-geocode query at the point. The callback sends the place and finishes the
 * activity. For the listed request codes the place goes out as a CustomFullStationContainer event
 * on the default EventBus. For other codes it goes back as RESULT_OK extras together with the
 * station position given to the constructor.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.PositionActivity;
import com.jalrorex.app.event.custom.CustomFullStationContainer;

import org.greenrobot.eventbus.EventBus;

public class PositionViewHolder extends BaseViewHolder<PoiItem> {
    private Activity mActivity;
    private int mType;
    /**
     * Passed through unchanged as the "stationPosition" extra on the Intent result path only; the
     * event does not carry it.
     */
    private int mStationPosition;
    private RelativeLayout rl_position;
    private Button btn_item;
    private TextView tv,tv_address;

    public PositionViewHolder(Activity act, int stationPosition, int type, ViewGroup parent) {
        super(parent, R.layout.item_position);
        this.mActivity = act;
        this.mStationPosition = stationPosition;
        this.mType = type;
        rl_position = (RelativeLayout) $(R.id.rl_position);
        tv = (TextView) $(R.id.tv);
        tv_address = (TextView) $(R.id.tv_address);
        btn_item = (Button) $(R.id.btn_item);
    }

    @Override
    public void setData(final PoiItem poiItem) {
        tv.setText(poiItem.getTitle());
        tv_address.setText(poiItem.getSnippet());
        // Only the button reacts to taps; nothing here makes the rest of the row clickable.
        btn_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag is set at the moment of the press, before the asynchronous query
                // returns.
                PositionActivity.isClickItem = true;
                // getLatLonPoint must be non-null for the press to get past this line.
                LatLonPoint latLonPoint = new LatLonPoint(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                GeocodeSearch geocodeSearch = new GeocodeSearch(mActivity);
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        String adName = poiItem.getAdName();
                        if (mType == 666
                                || mType == 444
                                || mType == 0
                                || mType == 1
                                || mType == 3
                                || mType == 4) {
                            CustomFullStationContainer customFullStationContainer = new CustomFullStationContainer();
                            customFullStationContainer.setAdName(adName);
                            customFullStationContainer.setLatitude(poiItem.getLatLonPoint().getLatitude());
                            customFullStationContainer.setLongitude(poiItem.getLatLonPoint().getLongitude());
                            customFullStationContainer.setPlace(poiItem.getTitle());
                            customFullStationContainer.setRequestCode(mType);
                            // No setResult call is made on this path; the event alone carries the
                            // place before finish.
                            EventBus.getDefault().post(customFullStationContainer);
                        } else {
                            Intent intent = new Intent();
                            // The place extra is the PoiItem's toString output, while the event
                            // path uses getTitle.
                            intent.putExtra("place", poiItem.toString());
                            intent.putExtra("longitude", poiItem.getLatLonPoint().getLongitude());
                            intent.putExtra("latitude", poiItem.getLatLonPoint().getLatitude());
                            intent.putExtra("adName", adName);
                            intent.putExtra("stationPosition", mStationPosition);
                            mActivity.setResult(Activity.RESULT_OK, intent);
                        }
                        mActivity.finish();
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }
                });
                // Queries a 200-metre radius in AMap coordinates. The reply arrives asynchronously
                // in onRegeocodeSearched above.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);
            }
        });
    }
}
