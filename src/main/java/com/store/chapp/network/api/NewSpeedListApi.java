/*
 * Retrofit GET with no parameters, emitting the raw response body for the caller to parse.
 */
package com.store.chapp.network.api;

import okhttp3.ResponseBody;
import retrofit2.http.GET;

public interface NewSpeedListApi {

    @GET("api.php/portal/speedup/newSpeedList")
    rx.Observable<ResponseBody> newSpeedList();

}
