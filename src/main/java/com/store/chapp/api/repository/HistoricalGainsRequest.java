/*
 * Queries HistoricalGainsApi at AppConfig.BASE_URL and returns the unparsed ResponseBody as an
 * Observable.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.HistoricalGainsApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 历史收益
public class HistoricalGainsRequest extends BaseRepository<HistoricalGainsApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // The base class supplies both the service and the transformer applied here.
        return createService(AppConfig.BASE_URL).historicalGains(params).compose(getTransformer());
    }
}
