package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.ApplicationUpdateApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 应用更新
public class MapRequestNu extends BaseRepository<ApplicationUpdateApi> {
    /**
     * Application update request. The service is obtained through createService on every call.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).applicationUpdate(params).a(getTransformer());
    }
}
