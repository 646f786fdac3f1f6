/*
 * Sends a comment through CommentAddApi at AppConfig.BASE_URL, and the Observable yields the raw
 * response body unparsed.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.CommentAddApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 添加评论
public class CommentAddRequest extends BaseRepository<CommentAddApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // The params map is forwarded unchanged to commentAdd.
        return createService(AppConfig.BASE_URL).commentAdd(params).compose(getTransformer());
    }
}
