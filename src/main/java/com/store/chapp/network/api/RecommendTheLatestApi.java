/*
 * Retrofit GET for the latest recommendations, with map entries as query parameters and the
 * response body returned untouched.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RecommendTheLatestApi {

    @GET("api.php/portal/index/Recommend_the_latest")
    rx.Observable<ResponseBody> recommendTheLatest(@QueryMap Map<String, String> args);

}
