package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.NewSpeedListApi;
import okhttp3.ResponseBody;
import rx.Observable;

// 提速列表
public class SpeedListRequest extends BaseRepository<NewSpeedListApi> {
    /**
     * The speed-up list takes no parameters. query is the only entry point here.
     */
    public Observable<ResponseBody> query(){
        return createService(AppConfig.BASE_URL).newSpeedList().compose(getTransformer());
    }
}
