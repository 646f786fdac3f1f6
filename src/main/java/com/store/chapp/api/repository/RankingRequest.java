/*
 * Fetches the ranking from RankingApi at AppConfig.BASE_URL and returns the raw ResponseBody as an
 * Observable for the subscriber to parse.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.RankingApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 排行榜
public class RankingRequest extends BaseRepository<RankingApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // Params reach ranking unchanged.
        return createService(AppConfig.BASE_URL).ranking(params).compose(getTransformer());
    }
}
