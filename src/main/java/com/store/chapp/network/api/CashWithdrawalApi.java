/*
 * Retrofit POST for the withdrawal endpoint; parameters go in the URL rather than a request body,
 * and the raw response is emitted.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CashWithdrawalApi {

    @POST("api.php/portal/about/Cash_withdrawal")
    rx.Observable<ResponseBody> cashWithdrawal(@QueryMap Map<String, String> args);

}
