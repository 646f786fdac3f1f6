/*
 * Retrofit POST that requests an SMS, with the map sent as query parameters and the raw reply
 * emitted.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SendSmsApi {

    @POST("api.php/portal/login/send_sms")
    rx.Observable<ResponseBody> sendSms(@QueryMap Map<String, String> args);

}
