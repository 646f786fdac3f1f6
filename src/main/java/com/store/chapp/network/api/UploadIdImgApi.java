/*
 * Retrofit multipart POST that uploads one part; the part carries its own form name, filename and
 * media type, set by the caller.
 */
package com.store.chapp.network.api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadIdImgApi {

    @Multipart
    @POST("api.php/portal/about/upload_id_img")
    rx.Observable<ResponseBody> uploadIdImg(@Part MultipartBody.Part file);

}
