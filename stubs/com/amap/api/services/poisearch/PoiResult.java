// Stand-in for com.amap.api.services.poisearch.PoiResult of the AMap search SDK: one page of
// places found by the stand-in PoiSearch, with the query that asked for it.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public final class PoiResult {

    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    /** The data set has one city, so no other city is ever suggested. */
    public List<SuggestionCity> getSearchSuggestionCitys() {
        return new ArrayList<>();
    }
}
