/*
 * Sends registration params to RegisterApi at AppConfig.BASE_URL, and the Observable emits the raw
 * ResponseBody for the caller to parse.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.RegisterApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 注册
public class RegisterRequest extends BaseRepository<RegisterApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // The map goes to register unchanged.
        return createService(AppConfig.BASE_URL).register(params).compose(getTransformer());
    }
}
