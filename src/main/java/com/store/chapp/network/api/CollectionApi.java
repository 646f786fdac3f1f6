/*
 * Three Retrofit POSTs under one path prefix, for listing, adding and cancelling collections; each
 * sends its map as query parameters and emits the raw response body.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CollectionApi {
    @POST("api.php/portal/shou_cang/Collection_log")
    rx.Observable<ResponseBody> collectionLog(@QueryMap Map<String, String> args);

    @POST("api.php/portal/shou_cang/Collection_add")
    rx.Observable<ResponseBody> collectionAdd(@QueryMap Map<String, String> args);

    @POST("api.php/portal/shou_cang/Collection_cancel")
    rx.Observable<ResponseBody> collectionCancel(@QueryMap Map<String, String> args);
}
