// Stand-in for AMap's keyword POI search (com.amap.api.services.poisearch, not served): searches the places the
// backend replacement holds (see PlaceSearchCall).
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.PlaceSearchCall;
import com.amap.api.services.core.PoiItem;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String query;
        final String ctgr;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int size) {
            this.pageSize = size;
        }

        public void setPageNum(int num) {
            this.pageNum = num;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The ctgr category is ignored here, unlike AMap, which filters results by it.
     */
    public void searchPOIAsyn() {
        PlaceSearchCall.search(query.query, query.city, null, query.pageNum * query.pageSize, query.pageSize,
                (places, code) -> {
                    if (listener != null) {
                        listener.onPoiSearched(new PoiResult(places), code);
                    }
                });
    }
}
