/*
 * Two Retrofit calls that share a path prefix: a GET for the classification list and a POST for
 * screening.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ClassificationScreenApi {

    /**
     * Both calls put their map into the query string, so the POST sends no form body.
     */
    @GET("api.php/portal/app_manage/Classification_list")
    rx.Observable<ResponseBody> classificationList(@QueryMap Map<String, String> args);

    @POST("api.php/portal/app_manage/Screen")
    rx.Observable<ResponseBody> screen(@QueryMap Map<String, String> args);

}
