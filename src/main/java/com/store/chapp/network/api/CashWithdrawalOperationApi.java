/*
 * Retrofit POST carrying withdrawal-operation parameters as URL query entries, with an Observable
 * that emits the unparsed response body once per subscription.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CashWithdrawalOperationApi {

    @POST("api.php/portal/about/Cash_withdrawal_operation")
    rx.Observable<ResponseBody> cashWithdrawalOperation(@QueryMap Map<String, String> args);

}
