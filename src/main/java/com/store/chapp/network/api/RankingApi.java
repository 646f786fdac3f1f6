/*
 * Retrofit GET for the ranking, encoding the map into the query string and emitting the unparsed
 * body.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RankingApi {

    @GET("api.php/portal/index/Ranking")
    rx.Observable<ResponseBody> ranking(@QueryMap Map<String, String> args);

}
