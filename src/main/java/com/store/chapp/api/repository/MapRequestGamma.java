package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.SearchApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 关键字搜索
public class MapRequestGamma extends BaseRepository<SearchApi> {
    /**
     * Keyword search sends only what the caller puts in params, including the keyword itself.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).search(params).a(getTransformer());
    }
}
