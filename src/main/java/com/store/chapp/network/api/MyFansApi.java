/*
 * Retrofit POST for the fans list, sending the map as query parameters and emitting the raw reply.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MyFansApi {

    @POST("api.php/portal/about/myFans")
    rx.Observable<ResponseBody> myFans(@QueryMap Map<String, String> args);

}
