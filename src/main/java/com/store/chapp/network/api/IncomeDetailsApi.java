/*
 * Retrofit POST for income details; the map becomes URL query parameters, and the caller parses
 * the returned body.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IncomeDetailsApi {

    @POST("api.php/portal/about/Income_details")
    rx.Observable<ResponseBody> incomeDetails(@QueryMap Map<String, String> args);

}
