/*
 * Calls cashWithdrawal on CashWithdrawalApi at AppConfig.BASE_URL, and the Observable emits the
 * raw ResponseBody.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.CashWithdrawalApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 提现申请
public class TixianInfoRequest extends BaseRepository<CashWithdrawalApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // The params map is forwarded unchanged, and the subscriber parses the reply.
        return createService(AppConfig.BASE_URL).cashWithdrawal(params).compose(getTransformer());
    }
}
