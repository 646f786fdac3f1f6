/*
 * Requests the district list from DistrictListApi at AppConfig.BASE_URL and hands back the raw
 * ResponseBody as an Observable.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.DistrictListApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 获取地区列表
public class DistrictListRequest extends BaseRepository<DistrictListApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // Params go to districtList unchanged.
        return createService(AppConfig.BASE_URL).districtList(params).compose(getTransformer());
    }
}
