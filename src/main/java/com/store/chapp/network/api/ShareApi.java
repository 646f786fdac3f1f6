/*
 * Retrofit POST for sharing; map entries become query parameters, and the body is returned raw.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ShareApi {

    @POST("api.php/portal/about/share")
    rx.Observable<ResponseBody> share(@QueryMap Map<String, String> args);

}
