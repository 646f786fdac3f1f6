/*
 * Calls applicationUpdate on ApplicationUpdateApi at AppConfig.BASE_URL and returns the unparsed
 * ResponseBody as an Observable.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.ApplicationUpdateApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 应用更新
public class UpdateCheckRequest extends BaseRepository<ApplicationUpdateApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // Params pass through unchanged, and reading the reply is up to the subscriber.
        return createService(AppConfig.BASE_URL).applicationUpdate(params).compose(getTransformer());
    }
}
