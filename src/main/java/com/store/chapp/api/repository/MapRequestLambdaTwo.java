package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.CollectionApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 添加收藏或取消收藏
public class MapRequestLambdaTwo extends BaseRepository<CollectionApi> {
    /**
     * query adds a collection entry.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).collectionAdd(params).a(getTransformer());
    }

    /**
     * queryAlt cancels one. Add and cancel are separate endpoints, not a toggle.
     */
    public g_2<f0> queryAlt(Map<String,String> params){
        return createService(AppConfig.BASE_URL).collectionCancel(params).a(getTransformer());
    }

    /**
     * queryThird reads the log. It uses the same method name as MapRequestKappaTwo, but on
     * CollectionApi.
     */
    public g_2<f0> queryThird(Map<String,String> params){
        return createService(AppConfig.BASE_URL).collectionLog(params).a(getTransformer());
    }
}
