/*
 * Retrofit POST for the download endpoint, with parameters sent in the query string and the
 * response body emitted as-is for the caller.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApplicationDownloadApi {

    @POST("api.php/portal/app_manage/Application_download")
    rx.Observable<ResponseBody> applicationDownload(@QueryMap Map<String, String> args);

}
