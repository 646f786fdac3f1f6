/*
 * Retrofit POST whose map entries are URL-encoded into the query string; the Observable emits the
 * raw, unparsed response body.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApplicationDetailsApi {

    @POST("api.php/portal/app_manage/Application_details")
    rx.Observable<ResponseBody> applicationDetails(@QueryMap Map<String, String> args);

}
