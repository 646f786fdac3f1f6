/*
 * Retrofit POST for the search operation, placing the map in the query string and emitting the raw
 * response body.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SearchOperationApi {

    @POST("api.php/portal/app_manage/Search_operation")
    rx.Observable<ResponseBody> searchOperation(@QueryMap Map<String, String> args);

}
