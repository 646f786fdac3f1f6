/*
 * Retrofit POST for the system notification log, with parameters URL-encoded into the query string
 * and the unparsed response body emitted.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SystemNotificationLogApi {

    @POST("api.php/portal/message/System_notification_log")
    rx.Observable<ResponseBody> systemNotificationLog(@QueryMap Map<String, String> args);

}
