/*
 * Retrofit POST to the update endpoint; map entries become query parameters, and the raw response
 * body is left for the caller to parse.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApplicationUpdateApi {

    @POST("api.php/portal/about/Application_update")
    rx.Observable<ResponseBody> applicationUpdate(@QueryMap Map<String, String> args);

}
