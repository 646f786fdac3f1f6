/*
 * Requests share data from ShareApi at AppConfig.BASE_URL and returns the raw ResponseBody as an
 * Observable.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.ShareApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 分享链接
public class ShareUrlRequest extends BaseRepository<ShareApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // Params pass to share unchanged.
        return createService(AppConfig.BASE_URL).share(params).compose(getTransformer());
    }
}
