/*
 * Retrofit POST for search, with the terms map appended to the URL and the body left unparsed.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SearchApi {

    @POST("api.php/portal/app_manage/Search")
    rx.Observable<ResponseBody> search(@QueryMap Map<String, String> args);

}
