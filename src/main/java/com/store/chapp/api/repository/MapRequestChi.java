package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.HomeRecommendationApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 首页数据
public class MapRequestChi extends BaseRepository<HomeRecommendationApi> {
    /**
     * query loads the home special area through specialArea.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).specialArea(params).a(getTransformer());
    }

    /**
     * queryAlt loads software recommendations from the same interface.
     */
    public g_2<f0> queryAlt(Map<String,String> params){
        return createService(AppConfig.BASE_URL).softwareRecommendation(params).a(getTransformer());
    }
}
