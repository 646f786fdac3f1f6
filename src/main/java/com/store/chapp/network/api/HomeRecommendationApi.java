/*
 * Two Retrofit GETs on the index path, one for software recommendations and one for special areas;
 * each encodes its map into the query string and emits the raw body.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HomeRecommendationApi {

    @GET("api.php/portal/index/Software_recommendation")
    rx.Observable<ResponseBody> softwareRecommendation(@QueryMap Map<String, String> args);

    @GET("api.php/portal/index/Special_area")
    rx.Observable<ResponseBody> specialArea(@QueryMap Map<String, String> args);

}
