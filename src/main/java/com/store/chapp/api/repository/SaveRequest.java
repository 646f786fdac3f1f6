/*
 * Groups three CollectionApi calls on AppConfig.BASE_URL (collectionAdd, collectionCancel and
 * collectionLog), each returning a raw ResponseBody through the base repository's transformer.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.CollectionApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 添加收藏或取消收藏
public class SaveRequest extends BaseRepository<CollectionApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // Calls collectionAdd. No state is kept here, so add and cancel are independent calls.
        return createService(AppConfig.BASE_URL).collectionAdd(params).compose(getTransformer());
    }

    public Observable<ResponseBody> queryAlt(Map<String,String> params){
        // Calls collectionCancel with the map as given.
        return createService(AppConfig.BASE_URL).collectionCancel(params).compose(getTransformer());
    }

    /**
     * queryThird reads the log, the same call that CollectionLogRequest makes.
     */
    public Observable<ResponseBody> queryThird(Map<String,String> params){
        return createService(AppConfig.BASE_URL).collectionLog(params).compose(getTransformer());
    }
}
