/*
 * Fetches message details from MessageDetailsApi at AppConfig.BASE_URL as an Observable of the
 * unparsed ResponseBody.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.MessageDetailsApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 消息明细
public class MessageDetailsRequest extends BaseRepository<MessageDetailsApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // The params map is forwarded to messageDetails unchanged.
        return createService(AppConfig.BASE_URL).messageDetails(params).compose(getTransformer());
    }
}
