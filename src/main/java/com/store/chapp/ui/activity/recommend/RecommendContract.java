/*
 * Declares the recommend screen's MVP pair. The view receives loading, list and error callbacks,
 * and the presenter offers one call that loads a single page.
 */
package com.store.chapp.ui.activity.recommend;

import com.store.chapp.bean.RecommendBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class RecommendContract {
    interface RecommendView extends BaseView {
        void showLoading();

        /**
         * code is the server response code, or 0 when the request itself failed.
         */
        void showError(int code, String errorMsg);

        void showRecommendList(List<RecommendBean.DataBeanX.DataBean> recommendList);

        void hideLoading();
    }


    interface RecommendPresenterContract extends MvpPresenter<RecommendView> {
        /**
         * page is the 1-based page number kept by RecommendActivity.
         */
        void loadRecommend(int page);

    }

}
