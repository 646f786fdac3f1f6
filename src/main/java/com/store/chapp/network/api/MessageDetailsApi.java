/*
 * Retrofit POST for message details; map entries are URL-encoded into the query string, and the
 * raw body is emitted.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MessageDetailsApi {

    @POST("api.php/portal/message/Mess_details")
    rx.Observable<ResponseBody> messageDetails(@QueryMap Map<String, String> args);

}
