/*
 * Retrofit POST for total revenue, with the map placed in the URL and the response body emitted
 * unparsed.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface TotalRevenueApi {

    @POST("api.php/portal/about/Total_revenue")
    rx.Observable<ResponseBody> totalRevenue(@QueryMap Map<String, String> args);

}
