package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.IncomeDetailsApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 收益明细
public class IncomeDetailsRequest extends BaseRepository<IncomeDetailsApi> {
    /**
     * Income details. Compare AllProfitRequest for total revenue and HistoricalGainsRequest for
     * history.
     */
    public Observable<ResponseBody> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).incomeDetails(params).compose(getTransformer());
    }
}
