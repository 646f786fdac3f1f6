/*
 * Retrofit POST that sends each map entry as a query parameter and emits the server's raw reply.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ChangeInformationApi {

    @POST("api.php/portal/about/Change_information")
    rx.Observable<ResponseBody> changeInformation(@QueryMap Map<String, String> args);

}
