package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.LoginApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 登录
public class MapRequestAlphaTwo extends BaseRepository<LoginApi> {
    /**
     * Login. Credentials travel in params exactly as the caller put them.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).login(params).a(getTransformer());
    }
}
