/*
 * Pairs the home presenter's two loads with the view callbacks that receive their results, errors
 * and loading state.
 */
package com.store.chapp.ui.fragment.home;

import com.store.chapp.bean.HomeAreaBean;
import com.store.chapp.bean.HomeRecommendBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

/**
 * Contract for the home screen. HomeFragment implements the view and HomePresenter the
 * presenter.
 */
public class HomeContract {
    interface HomePresenter extends MvpPresenter<HomeView> {
        void loadHomeAreas();
        /**
         * The caller chooses the page. HomeFragment sends 1 on the first load-more after a
         * refresh.
         */
        void loadRecommend(int pageIndex);
    }
    interface HomeView extends BaseView {
        void showHomeAreas(List<HomeAreaBean.DataBean> areas);
        void showRecommend(HomeRecommendBean.DataBeanX data);
        void showError(int code, String errorMsg);
        void showLoading();
        void hideLoading();
    }
}
