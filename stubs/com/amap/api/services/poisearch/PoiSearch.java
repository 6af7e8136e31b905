// Stand-in for com.amap.api.services.poisearch.PoiSearch of the AMap search SDK, whose server
// can't be had here. It searches the local data set (com.amap.api.services.core.LocalPlaces):
// keyword in the name or address, types ("a|b|c"), city, an optional circle around a point
// (sorted by distance if asked), a page of the given size; the result is delivered on the main
// thread like the SDK's, with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static final int SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        // The whole search runs here, on the calling thread, before anything is posted. The SDK's
        // searchPOIAsyn returns at once and searches in the background, so in this stub only the
        // delivery to the listener is put off.
        final PoiResult result = search(q, bound);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, SUCCESS);
                }
            }
        });
    }

    private static PoiResult search(Query q, final SearchBound bound) {
        List<LocalPlaces.Place> found = new ArrayList<>();
        String keyword = q.query == null ? "" : q.query.trim();
        List<String> types = q.category == null || q.category.trim().isEmpty()
                ? Collections.<String>emptyList() : Arrays.asList(q.category.split("\\|"));
        // Places lie in one city: a search limited to another city finds none of them.
        boolean inCity = LocalPlaces.isCity(q.city) || !q.cityLimit;
        for (LocalPlaces.Place place : inCity ? LocalPlaces.PLACES : Collections.<LocalPlaces.Place>emptyList()) {
            if (!keyword.isEmpty() && !place.name.contains(keyword) && !place.address.contains(keyword)) {
                continue;
            }
            if (!types.isEmpty() && !types.contains(place.type)) {
                continue;
            }
            if (bound != null && distance(bound.center, place) > bound.radiusInMeters) {
                continue;
            }
            found.add(place);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<LocalPlaces.Place>() {
                @Override
                public int compare(LocalPlaces.Place a, LocalPlaces.Place b) {
                    return Double.compare(distance(bound.center, a), distance(bound.center, b));
                }
            });
        }
        int pageSize = Math.max(1, q.pageSize);
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = q.pageNum * pageSize; i >= 0 && i < found.size() && page.size() < pageSize; i++) {
            LocalPlaces.Place place = found.get(i);
            page.add(new PoiItem(new LatLonPoint(place.latitude, place.longitude), place.name, place.address, place.district));
        }
        return new PoiResult(q, page);
    }

    private static double distance(LatLonPoint center, LocalPlaces.Place place) {
        return LocalPlaces.distance(center.getLatitude(), center.getLongitude(), place.latitude, place.longitude);
    }
}
