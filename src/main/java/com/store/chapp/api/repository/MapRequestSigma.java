package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.SearchOperationApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 搜索操作
public class MapRequestSigma extends BaseRepository<SearchOperationApi> {
    /**
     * Search operation request, separate from the keyword search in MapRequestGamma.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).searchOperation(params).a(getTransformer());
    }
}
