package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.CommentListApi;
import e.f0;
import h.g_2;
import java.util.Map;

// 评论列表
public class MapRequestTheta extends BaseRepository<CommentListApi> {
    /**
     * Comment list request. Any paging fields must be set by the caller in params.
     */
    public g_2<f0> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).commentList(params).a(getTransformer());
    }
}
