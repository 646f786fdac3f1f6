/*
 * Loads the system notification log as an Observable of the raw response body, built from the
 * caller's params.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.SystemNotificationLogApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 消息
public class MessageListRequest extends BaseRepository<SystemNotificationLogApi> {
    /**
     * System notification log. Per-message details are fetched by MessageDetailsRequest instead.
     */
    public Observable<ResponseBody> query(Map<String,String> params){
        // Each call creates a fresh service against AppConfig.BASE_URL before the shared
        // transformer is applied.
        return createService(AppConfig.BASE_URL).systemNotificationLog(params).compose(getTransformer());
    }
}
