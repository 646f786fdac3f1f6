package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.PersonalCenterApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 个人中心
public class MapRequestDeltaTwo extends BaseRepository<PersonalCenterApi> {
    /**
     * Personal center data. All request fields come from params, with nothing added here.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).personalCenter(params).a(getTransformer());
    }
}
