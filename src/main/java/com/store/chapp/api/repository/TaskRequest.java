/*
 * Fetches tasks from TaskApi at AppConfig.BASE_URL and returns the unparsed ResponseBody as an
 * Observable.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.TaskApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 玩赚任务
public class TaskRequest extends BaseRepository<TaskApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // Params pass to task unchanged.
        return createService(AppConfig.BASE_URL).task(params).compose(getTransformer());
    }
}
