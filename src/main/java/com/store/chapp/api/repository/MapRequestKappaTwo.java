package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.api.service.CollectionLogApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 收藏记录
public class MapRequestKappaTwo extends BaseRepository<CollectionLogApi> {
    /**
     * Collection log. CollectionLogApi is imported from api.service, not network.api like the
     * others.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).collectionLog(params).a(getTransformer());
    }
}
