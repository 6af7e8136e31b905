/*
 * Shows one AMap PoiItem in a list and returns it to the calling screen when its button is tapped.
 * The tap sets the static PositionActivity.isClickItem flag and starts an asynchronous
 * reverse-geocode query on the POI's coordinates. When the callback fires, adName starts as the
 * POI's own value and is replaced by a fixed district name when the looked-up township matches one
 * of four names. The place, coordinates and adName then go back as RESULT_OK and the activity
 * finishes.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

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
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.brimevan.basetool.utils.DebugLog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.query.PositionActivity;

public class PositionViewHolder extends BaseViewHolder<PoiItem>
{
    private Activity mActivity;
    /**
     * Stored from the constructor; nothing in this holder reads it.
     */
    private int      mType;

    private RelativeLayout rl_position;
    private TextView       tv;
    private TextView       tv_address;
    private Button         btn_item;

    public PositionViewHolder(Activity mActivity, int type, ViewGroup viewGroup)
    {
        super(viewGroup, R.layout.item_position);
        this.mActivity = mActivity;
        this.mType = type;

        rl_position = $(R.id.rl_position);
        tv = $(R.id.tv);
        tv_address = $(R.id.tv_address);
        btn_item = $(R.id.btn_item);

    }

    @Override
    public void setData(final PoiItem bean)
    {
        // Reads bean.getTitle() right away, so a null bean throws here.
        DebugLog.i("position:" + getDataPosition() + "PoiTitle:" + bean.getTitle() + "---");
        tv.setText(bean.getTitle());
        tv_address.setText(bean.getSnippet());

        // Only btn_item reacts to taps; rl_position gets no listener.
        btn_item.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Set before the asynchronous lookup starts, so it is already true even if the
                // callback never fires.
                PositionActivity.isClickItem = true;
                // Copies the POI's latitude and longitude into a new point for the query.
                LatLonPoint        latLonPoint    = new LatLonPoint(bean.getLatLonPoint().getLatitude(), bean.getLatLonPoint().getLongitude());
                final GeocodeSearch geocodeSearch = new GeocodeSearch(mActivity);

                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener()
                {
                    @Override
                    public void onRegeocodeSearched(final RegeocodeResult regeocodeResult, int i)
                    {
                        String adName = bean.getAdName();

                        // The township is read only when i equals 1000 and the result is not null.
                        // In every other case it stays null and the POI's own adName is kept. For
                        // example, code 1000 with a township containing "民治" sends "龙华新区", while
                        // any other code sends bean.getAdName() unchanged.
                        RegeocodeAddress regeocodeAddress = (i == 1000 && regeocodeResult != null) ? regeocodeResult.getRegeocodeAddress() : null;
                        String township = regeocodeAddress != null ? regeocodeAddress.getTownship() : null;
                        DebugLog.i("adName" + adName);
                        DebugLog.i("township" + township);
                        // these townships are reported under the new district's name
                        if (township != null && (township.contains("龙华") || township.contains("大浪") || township.contains("民治")
                                || township.contains("观澜")))
                        {
                            adName = "龙华新区";
                        }
                        DebugLog.i("adName" + adName);
                        Intent intent = new Intent();
                        // The place extra carries bean.toString(), not getTitle() as the
                        // query-result holder uses.
                        intent.putExtra("place", bean.toString());
                        intent.putExtra("longitude", bean.getLatLonPoint().getLongitude());
                        intent.putExtra("latitude", bean.getLatLonPoint().getLatitude());
                        intent.putExtra("adName", adName);
                        DebugLog.e("1>.place:__" + bean.toString() + "__latitude:__" + bean.getLatLonPoint().getLatitude() + "__longitude:__" + bean.getLatLonPoint().getLongitude() + "__adName:__" + adName + "----");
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
                // Queries around the POI with a radius of 200 and the AMAP coordinate system. The
                // call below returns at once, and the callback runs later.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            }
        });
    }
}
