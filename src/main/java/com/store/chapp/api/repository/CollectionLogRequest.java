/*
 * Exposes the collection-log endpoint as an Rx Observable of the raw response body.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.CollectionApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 收藏记录
public class CollectionLogRequest extends BaseRepository<CollectionApi> {
    /**
     * Collection log, through CollectionApi's collectionLog.
     */
    public Observable<ResponseBody> query(Map<String,String> params){
        // SaveRequest.queryThird makes this same call, so a change to this endpoint affects both.
        return createService(AppConfig.BASE_URL).collectionLog(params).compose(getTransformer());
    }
}
