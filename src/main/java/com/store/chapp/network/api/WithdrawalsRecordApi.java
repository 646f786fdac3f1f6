/*
 * Retrofit POST for the withdrawal record, with the map encoded into the query string and the raw
 * body emitted.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface WithdrawalsRecordApi {

    @POST("api.php/portal/tixian/Withdrawals_record")
    rx.Observable<ResponseBody> withdrawalsRecord(@QueryMap Map<String, String> args);

}
