/*
 * Calls twoLevelClassification on TwoLevelClassificationApi at AppConfig.BASE_URL and returns the
 * raw ResponseBody as an Observable.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.TwoLevelClassificationApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 二级栏目
public class TwoLevelClassificationRequest extends BaseRepository<TwoLevelClassificationApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // The params map is passed unchanged, and the base class's transformer is applied before
        // returning.
        return createService(AppConfig.BASE_URL).twoLevelClassification(params).compose(getTransformer());
    }
}
