package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.HistoricalGainsApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 历史收益
public class MapRequestZetaTwo extends BaseRepository<HistoricalGainsApi> {
    /**
     * Historical gains. The map goes straight to historicalGains, then through getTransformer().
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).historicalGains(params).a(getTransformer());
    }
}
