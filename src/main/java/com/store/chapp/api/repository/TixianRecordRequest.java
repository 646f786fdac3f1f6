package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.WithdrawalsRecordApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 提现记录
public class TixianRecordRequest extends BaseRepository<WithdrawalsRecordApi> {
    /**
     * Withdrawal records. This is distinct from WithdrawRequest, which submits a withdrawal rather
     * than listing them.
     */
    public Observable<ResponseBody> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).withdrawalsRecord(params).compose(getTransformer());
    }
}
