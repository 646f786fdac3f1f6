package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.RegisterApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 注册
public class MapRequestIotaTwo extends BaseRepository<RegisterApi> {
    /**
     * Registration. No field checks are made here, so they must happen before this call.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).register(params).a(getTransformer());
    }
}
