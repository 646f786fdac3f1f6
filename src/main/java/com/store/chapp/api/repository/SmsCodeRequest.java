/*
 * Asks SendSmsApi at AppConfig.BASE_URL to send an SMS, and the Observable emits the raw
 * ResponseBody.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.SendSmsApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 发送短信
public class SmsCodeRequest extends BaseRepository<SendSmsApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // The map is forwarded to sendSms as given.
        return createService(AppConfig.BASE_URL).sendSms(params).compose(getTransformer());
    }
}
