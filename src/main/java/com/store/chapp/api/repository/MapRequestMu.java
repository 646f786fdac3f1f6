/*
 * Exposes the applicationDownload call of ApplicationDownloadApi as an Observable of the raw
 * response body.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.ApplicationDownloadApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

public class MapRequestMu extends BaseRepository<ApplicationDownloadApi> {
    /**
     * The result stays an unparsed ResponseBody, so each caller decodes it after the base
     * transformer has been applied.
     */
    public Observable<ResponseBody> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).applicationDownload(params).compose(getTransformer());
    }
}
