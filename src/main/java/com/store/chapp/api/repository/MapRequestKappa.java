/*
 * Exposes the memberPurchase call of MemberPurchaseApi as an RxJava Observable of the raw response
 * body.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.MemberPurchaseApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 会员购买记录
public class MapRequestKappa extends BaseRepository<MemberPurchaseApi> {
    /**
     * The service is resolved against AppConfig.BASE_URL, params reach it unchanged, and
     * getTransformer() is composed on.
     */
    public Observable<ResponseBody> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).memberPurchase(params).compose(getTransformer());
    }
}
