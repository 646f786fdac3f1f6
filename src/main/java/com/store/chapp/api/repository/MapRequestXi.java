package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.TotalRevenueApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 总收益明细
public class MapRequestXi extends BaseRepository<TotalRevenueApi> {
    /**
     * Total revenue details. See MapRequestEpsilonTwo and MapRequestZetaTwo for the other income
     * queries.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).totalRevenue(params).a(getTransformer());
    }
}
