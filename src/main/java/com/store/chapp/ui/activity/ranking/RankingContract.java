/*
 * Declares the view callbacks and the page request that the ranking screen and its presenter use
 * to talk to each other.
 */
package com.store.chapp.ui.activity.ranking;

import com.store.chapp.bean.RankingBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class RankingContract {
    interface RankingView extends BaseView {

        void showLoading();

        void showError(int code, String msg);

        void showRankingList(List<RankingBean.DataBeanX.DataBean> rankingList);

        void hideLoading();

    }

    interface RankingPresenter extends MvpPresenter<RankingView> {

        /**
         * The page counts from 1, as RankingActivity passes it.
         */
        void requestRanking(int page);

    }
}
