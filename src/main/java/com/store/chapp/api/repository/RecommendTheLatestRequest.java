/*
 * Requests the latest-recommendations endpoint and returns the unparsed response body as an
 * Observable.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.RecommendTheLatestApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 最新推荐
public class RecommendTheLatestRequest extends BaseRepository<RecommendTheLatestApi> {
    /**
     * Latest recommendations. Params are passed through unchanged to the endpoint.
     */
    public Observable<ResponseBody> query(Map<String,String> params){
        // The service is built and composed with BaseRepository's transformer again on every
        // invocation.
        return createService(AppConfig.BASE_URL).recommendTheLatest(params).compose(getTransformer());
    }
}
