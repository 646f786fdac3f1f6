/*
 * Fetches the comment list through CommentListApi at AppConfig.BASE_URL and returns the unparsed
 * ResponseBody as an Observable.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.CommentListApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 评论列表
public class CommentListRequest extends BaseRepository<CommentListApi> {
    public Observable<ResponseBody> query(Map<String,String> params){
        // The params map is passed to commentList unchanged, and the subscriber parses the body.
        return createService(AppConfig.BASE_URL).commentList(params).compose(getTransformer());
    }
}
