/*
 * Declares the calls between the comment list screen and its presenter: the presenter loads one
 * page for an app id and answers with loading changes, a page of comments, or an error code with a
 * message.
 */
package com.store.chapp.ui.activity.commentlist;

import com.store.chapp.bean.CommentListBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class CommentListContract {
    interface CommentListView extends BaseView {
        void showLoading();
        void hideLoading();
        void showError(int code, String errorMsg);
        void showComments(List<CommentListBean.DataBeanX.DataBean> comments);
    }

    interface CommentListPresenterContract extends MvpPresenter<CommentListContract.CommentListView> {
        /**
         * page is 1-based, as the activity sends it.
         */
        void loadComments(int applyId, int page);
    }
}
