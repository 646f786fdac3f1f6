package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.IncomeDetailsApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 收益明细
public class MapRequestEpsilonTwo extends BaseRepository<IncomeDetailsApi> {
    /**
     * Income details. Compare MapRequestXi for total revenue and MapRequestZetaTwo for history.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).incomeDetails(params).a(getTransformer());
    }
}
