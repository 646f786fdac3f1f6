package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.UploadIdImgApi;
import e.f0;
import e.y.b_2;
import h.g_2;

// 上传文件
public class BodyRequestOmega extends BaseRepository<UploadIdImgApi> {
    /**
     * Unlike the map-based repositories, this takes a b_2 built by the caller and forwards it.
     */
    public g_2<f0> send(b_2 params){
        return createService(AppConfig.BASE_URL).uploadIdImg(params).a(getTransformer());
    }
}
