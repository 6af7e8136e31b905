// Stand-in for com.amap.api.services.busline.BusLineSearch of the AMap search SDK, whose server
// can't be had here. It looks the line up in the local data set
// (com.amap.api.services.core.LocalPlaces): by id (equal) or by name (the name contains the
// query), in the query's city. Every direction found is a BusLineItem. The result is delivered on
// the main thread with code 1000 (success), like the SDK's.
package com.amap.api.services.busline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

public class BusLineSearch {

    private static final int SUCCESS = 1000;

    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BusLineQuery query;
    private OnBusLineSearchListener listener;

    public BusLineSearch(Context context, BusLineQuery query) {
        this.query = query;
    }

    public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
        this.listener = listener;
    }

    public void searchBusLineAsyn() {
        List<BusLineItem> found = new ArrayList<>();
        String q = query.query == null ? "" : query.query.trim();
        if (!q.isEmpty() && LocalPlaces.isCity(query.city)) {
            for (LocalPlaces.BusLine line : LocalPlaces.BUS_LINES) {
                boolean match = query.type == BusLineQuery.SearchType.BY_LINE_ID ? line.id.equals(q) : line.name.contains(q);
                if (!match) {
                    continue;
                }
                List<LatLonPoint> course = new ArrayList<>();
                for (LocalPlaces.Place station : line.stations) {
                    course.add(new LatLonPoint(station.latitude, station.longitude));
                }
                found.add(new BusLineItem(line.id, line.name, line.stations.get(0).name,
                        line.stations.get(line.stations.size() - 1).name, course));
            }
        }
        final BusLineResult result = new BusLineResult(found);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusLineSearched(result, SUCCESS);
                }
            }
        });
    }
}
