package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.ClassificationApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 获取栏目二级类型
public class ClassificationRequest extends BaseRepository<ClassificationApi> {
    /**
     * Second-level types for a column. This differs from TwoLevelClassificationRequest, which calls
     * twoLevelClassification.
     */
    public Observable<ResponseBody> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).classification(params).compose(getTransformer());
    }
}
