/*
 * Retrofit POST for the classification endpoint, with the query map appended to the URL and the
 * response body returned untouched.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ClassificationApi {

    @POST("api.php/portal/index/classification")
    rx.Observable<ResponseBody> classification(@QueryMap Map<String, String> args);

}
