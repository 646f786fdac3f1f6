/*
 * Exposes two HomeRecommendationApi calls on AppConfig.BASE_URL, each returning a raw ResponseBody
 * through the base repository's transformer.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.HomeRecommendationApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 首页数据
public class HomeRecommendationRequest extends BaseRepository<HomeRecommendationApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // Calls specialArea.
        return createService(AppConfig.BASE_URL).specialArea(params).compose(getTransformer());
    }

    public Observable<ResponseBody> queryAlt(Map<String,String> params){
        // Calls softwareRecommendation with the map untouched.
        return createService(AppConfig.BASE_URL).softwareRecommendation(params).compose(getTransformer());
    }
}
