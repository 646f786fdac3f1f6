/*
 * Wraps one ApplicationDetailsApi call on AppConfig.BASE_URL and hands back the unparsed
 * ResponseBody as an Observable.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.ApplicationDetailsApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 应用详情
public class AppDetailRequest extends BaseRepository<ApplicationDetailsApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // The params map reaches applicationDetails unchanged, and the subscriber parses the body.
        return createService(AppConfig.BASE_URL).applicationDetails(params).compose(getTransformer());
    }
}
