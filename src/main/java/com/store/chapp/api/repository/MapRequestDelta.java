package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.TwoLevelClassificationApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 二级栏目
public class MapRequestDelta extends BaseRepository<TwoLevelClassificationApi> {
    /**
     * Builds the service against AppConfig.BASE_URL on each call, then applies the shared
     * transformer.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).twoLevelClassification(params).a(getTransformer());
    }
}
