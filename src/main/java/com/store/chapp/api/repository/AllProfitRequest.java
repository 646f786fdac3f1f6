package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.TotalRevenueApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 总收益明细
public class AllProfitRequest extends BaseRepository<TotalRevenueApi> {
    /**
     * Total revenue details. See IncomeDetailsRequest and HistoricalGainsRequest for the other
     * income queries.
     */
    public Observable<ResponseBody> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).totalRevenue(params).compose(getTransformer());
    }
}
