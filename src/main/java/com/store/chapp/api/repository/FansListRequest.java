/*
 * Calls the myFans endpoint of MyFansApi at AppConfig.BASE_URL and returns its raw ResponseBody as
 * an Observable.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.MyFansApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 我的粉丝
public class FansListRequest extends BaseRepository<MyFansApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // The map is forwarded unchanged, and parsing is left to the subscriber.
        return createService(AppConfig.BASE_URL).myFans(params).compose(getTransformer());
    }
}
