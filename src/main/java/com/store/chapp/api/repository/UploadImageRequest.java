package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.UploadIdImgApi;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;
import rx.Observable;

// 上传文件
public class UploadImageRequest extends BaseRepository<UploadIdImgApi> {
    /**
     * Unlike the map-based repositories, this takes a MultipartBody.Part built by the caller and forwards it.
     */
    public Observable<ResponseBody> send(MultipartBody.Part params){
        return createService(AppConfig.BASE_URL).uploadIdImg(params).compose(getTransformer());
    }
}
