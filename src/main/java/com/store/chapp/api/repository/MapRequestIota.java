package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.CashWithdrawalApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 提现申请
public class MapRequestIota extends BaseRepository<CashWithdrawalApi> {
    /**
     * Withdrawal application. This layer adds no checks, so values are validated before calling.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).cashWithdrawal(params).a(getTransformer());
    }
}
