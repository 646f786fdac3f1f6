/*
 * Exposes one PurchaseMemberApi call as an RxJava Observable of the raw response body.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.PurchaseMemberApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 商品购买
public class MapRequestBeta extends BaseRepository<PurchaseMemberApi> {
    /**
     * Passes params through unchanged and composes the base class transformer onto the returned
     * stream.
     */
    public Observable<ResponseBody> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).purchaseMember(params).compose(getTransformer());
    }
}
