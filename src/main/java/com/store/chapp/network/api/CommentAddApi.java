/*
 * Retrofit POST that adds a comment, with fields sent as query parameters and the raw reply
 * emitted.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CommentAddApi {

    @POST("api.php/portal/app_evaluate/Comment_add")
    rx.Observable<ResponseBody> commentAdd(@QueryMap Map<String, String> args);

}
