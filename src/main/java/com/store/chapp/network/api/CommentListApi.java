/*
 * Retrofit POST for the comment list; map entries are URL-encoded into the query string, and the
 * body is left unparsed.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CommentListApi {

    @POST("api.php/portal/app_evaluate/Comment_list")
    rx.Observable<ResponseBody> commentList(@QueryMap Map<String, String> args);

}
