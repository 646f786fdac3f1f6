/*
 * Retrofit GET for tasks, with the map turned into query parameters and the raw body emitted.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface TaskApi {

    @GET("api.php/portal/app_manage/Task")
    rx.Observable<ResponseBody> task(@QueryMap Map<String, String> args);

}
