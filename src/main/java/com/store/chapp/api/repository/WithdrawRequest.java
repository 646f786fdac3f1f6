package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.CashWithdrawalOperationApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 提现运营
public class WithdrawRequest extends BaseRepository<CashWithdrawalOperationApi> {
    /**
     * Withdrawal operations, separate from the application in TixianInfoRequest and the records in
     * TixianRecordRequest.
     */
    public Observable<ResponseBody> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).cashWithdrawalOperation(params).compose(getTransformer());
    }
}
