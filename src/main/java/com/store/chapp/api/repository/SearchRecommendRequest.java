/*
 * Calls the search-operation endpoint with caller-built params and returns the raw response body
 * as an Observable.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.SearchOperationApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 搜索操作
public class SearchRecommendRequest extends BaseRepository<SearchOperationApi> {
    /**
     * Search operation request, separate from the keyword search in SearchAppRequest.
     */
    public Observable<ResponseBody> query(Map<String,String> params){
        // The map reaches searchOperation untouched, and the result then goes through
        // BaseRepository's shared transformer.
        return createService(AppConfig.BASE_URL).searchOperation(params).compose(getTransformer());
    }
}
