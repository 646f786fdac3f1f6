package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.ClassificationScreenApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 栏目和栏目内容
public class MapRequestOmicron extends BaseRepository<ClassificationScreenApi> {
    /**
     * query lists columns and their content through classificationList.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).classificationList(params).a(getTransformer());
    }

    /**
     * queryAlt calls the separate screen endpoint on the same API interface.
     */
    public g_2<f0> queryAlt(Map<String,String> params){
        return createService(AppConfig.BASE_URL).screen(params).a(getTransformer());
    }
}
