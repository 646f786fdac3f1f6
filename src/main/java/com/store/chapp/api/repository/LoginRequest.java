/*
 * Sends login params to LoginApi at AppConfig.BASE_URL, and the Observable emits the raw
 * ResponseBody, leaving parsing to the caller.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.LoginApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 登录
public class LoginRequest extends BaseRepository<LoginApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // The map is passed to login as given.
        return createService(AppConfig.BASE_URL).login(params).compose(getTransformer());
    }
}
