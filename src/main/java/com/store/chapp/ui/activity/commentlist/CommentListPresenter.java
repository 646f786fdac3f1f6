/*
 * Fetches one page of comments for an app id and reports the result to the view. loadComments
 * first checks connectivity, then shows loading, sends a map with "appid" and "page" through
 * CommentListRequest, and parses the response body with Gson. A code of 1 delivers the inner data
 * list. Any other code goes to showError with the server's message, and transport or parse
 * failures become code 0 with an empty message.
 */
package com.store.chapp.ui.activity.commentlist;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.CommentListRequest;
import com.store.chapp.bean.CommentListBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class CommentListPresenter extends BasePresenter<CommentListContract.CommentListView> implements CommentListContract.CommentListPresenterContract{

    @Override
    public void loadComments(int applyId, int page) {
        // Offline, the request is skipped and no loading is shown, so only showError runs, with
        // code 0 and a fixed message.
        if (!NetworkUtils.isConnected()) {
            if (view != null) {
                view.showError(0, "网络不可用");
            }
            return;
        }
        view.showLoading();
        Map map = new HashMap<>();
        map.put("appid", applyId);
        map.put("page", page);
        CommentListRequest commentListRequest = new CommentListRequest();
        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.log("hel","onError: "+e);
                // When view is null the result is dropped, hideLoading included.
                if (view == null){
                    return;
                }
                view.hideLoading();
                view.showError(0,"");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (view == null){
                    return;
                }
                // hideLoading runs before the body is read, so the dialog closes even when parsing
                // throws and showError follows.
                try {
                    view.hideLoading();
                    String json = responseBody.string();
                    Gson gson = new GsonBuilder().create();
                    LogUtil.log("hel","getCommentList: "+json);
                    CommentListBean commentListBean = gson.fromJson(json, CommentListBean.class);
                    // Only code 1 counts as success; e.g. code 4 and its message reach showError
                    // unchanged, where the activity handles it.
                    if (commentListBean.getCode() == 1){
                        view.showComments(commentListBean.getData().getData());
                    } else {
                        view.showError(commentListBean.getCode(),commentListBean.getMsg());
                    }
                } catch (Exception e){
                    LogUtil.log("hel","err: "+e);
                    e.printStackTrace();
                    view.showError(0,"");
                }
            }
        };
        commentListRequest.query(map).subscribe(subscriber);
    }
}
