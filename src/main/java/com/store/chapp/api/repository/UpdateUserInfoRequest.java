/*
 * Sends user information to the changeInformation endpoint of ChangeInformationApi at
 * AppConfig.BASE_URL and returns the raw ResponseBody as an Observable.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.ChangeInformationApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

public class UpdateUserInfoRequest extends BaseRepository<ChangeInformationApi> {
    /**
     * The map is forwarded as given.
     */
    public Observable<ResponseBody> query(Map<String,String> params) {
        return createService(AppConfig.BASE_URL).changeInformation(params).compose(getTransformer());
    }
}
