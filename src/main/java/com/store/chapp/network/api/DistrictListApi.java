/*
 * Retrofit POST for the district list, passing the map as query parameters and emitting the raw
 * response body.
 */
package com.store.chapp.network.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface DistrictListApi {

    @POST("api.php/portal/special_area/District_list")
    rx.Observable<ResponseBody> districtList(@QueryMap Map<String, String> args);

}
