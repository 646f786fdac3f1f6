/*
 * Runs a search through SearchApi at AppConfig.BASE_URL and returns the unparsed ResponseBody as
 * an Observable.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.SearchApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 关键字搜索
public class SearchAppRequest extends BaseRepository<SearchApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // Params reach search unchanged.
        return createService(AppConfig.BASE_URL).search(params).compose(getTransformer());
    }
}
