/*
 * Fetches personal-center data from PersonalCenterApi at AppConfig.BASE_URL as an Observable of
 * the unparsed ResponseBody.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.PersonalCenterApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 个人中心
public class UserInfoRequest extends BaseRepository<PersonalCenterApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // The params map reaches personalCenter unchanged.
        return createService(AppConfig.BASE_URL).personalCenter(params).compose(getTransformer());
    }
}
