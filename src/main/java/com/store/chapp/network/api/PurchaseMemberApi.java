/*
 * Retrofit POST whose path segment starts with a capital R; the map goes into the query string and
 * the reply is raw.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PurchaseMemberApi {

    @POST("api.php/portal/Recharge/Purchase_member")
    rx.Observable<ResponseBody> purchaseMember(@QueryMap Map<String, String> args);

}
