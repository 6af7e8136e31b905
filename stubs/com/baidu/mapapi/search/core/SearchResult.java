// Stand-in for com.baidu.mapapi.search.core.SearchResult of the Baidu map SDK (not served by any
// registry here): the outcome of a search, NO_ERROR or why it found nothing.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        ST_EN_TOO_NEAR
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
