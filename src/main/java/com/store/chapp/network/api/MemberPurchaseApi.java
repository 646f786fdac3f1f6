/*
 * Retrofit POST for member purchase, with the map placed in the query string and the response body
 * returned unparsed.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MemberPurchaseApi {

    @POST("api.php/portal/recharge/Member_purchase")
    rx.Observable<ResponseBody> memberPurchase(@QueryMap Map<String, String> args);

}
