/*
 * Retrofit POST for the personal centre, with parameters in the URL query string and the body
 * emitted unparsed.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PersonalCenterApi {

    @POST("api.php/portal/about/Personal_Center")
    rx.Observable<ResponseBody> personalCenter(@QueryMap Map<String, String> args);

}
