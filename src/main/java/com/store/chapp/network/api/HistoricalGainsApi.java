/*
 * Retrofit POST for historical gains, with the map appended as query parameters and the response
 * body emitted unparsed.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HistoricalGainsApi {

    @POST("api.php/portal/about/Historical_gains")
    rx.Observable<ResponseBody> historicalGains(@QueryMap Map<String, String> args);

}
