package com.store.chapp.ui.activity.newapp;

import com.store.chapp.bean.RecommendBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class NewAppContract {
    /**
     * The code passed to showError is the server code, or 0 when the request itself fails.
     */
    interface NewAppView extends BaseView {
        void showNewApps(List<RecommendBean.DataBeanX.DataBean> data);
        void showError(int code, String errorMsg);
        void showLoading();
        void hideLoading();
    }

    interface Presenter extends MvpPresenter<NewAppView> {
        /**
         * page is 1-based.
         */
        void loadPage(int page);
    }
}
