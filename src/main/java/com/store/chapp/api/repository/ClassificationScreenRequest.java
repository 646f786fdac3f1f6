/*
 * Offers two ClassificationScreenApi calls on AppConfig.BASE_URL, each returning the raw
 * ResponseBody through the base repository's transformer.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.ClassificationScreenApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 栏目和栏目内容
public class ClassificationScreenRequest extends BaseRepository<ClassificationScreenApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // Uses the classificationList endpoint.
        return createService(AppConfig.BASE_URL).classificationList(params).compose(getTransformer());
    }

    public Observable<ResponseBody> queryAlt(Map<String,String> params){
        // Takes the same path through the screen endpoint, with the map forwarded as given.
        return createService(AppConfig.BASE_URL).screen(params).compose(getTransformer());
    }
}
