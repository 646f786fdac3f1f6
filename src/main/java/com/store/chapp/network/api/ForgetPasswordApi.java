/*
 * Retrofit POST for password recovery; parameters travel in the URL query string, not in a form
 * body, and the reply is raw.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ForgetPasswordApi {

    @POST("api.php/portal/login/Forget_password")
    rx.Observable<ResponseBody> forgetPassword(@QueryMap Map<String, String> args);

}
