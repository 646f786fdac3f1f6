/*
 * Retrofit POST for the second-level classification, sending map entries as query parameters and
 * emitting the raw response body.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface TwoLevelClassificationApi {

    @POST("api.php/portal/app_manage/Two_level_classification")
    rx.Observable<ResponseBody> twoLevelClassification(@QueryMap Map<String, String> args);

}
