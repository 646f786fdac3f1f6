/*
 * Retrofit POST for login, with credentials map sent as URL query parameters and the raw reply
 * emitted.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LoginApi {

    @POST("api.php/portal/login/login")
    rx.Observable<ResponseBody> login(@QueryMap Map<String, String> args);

}
