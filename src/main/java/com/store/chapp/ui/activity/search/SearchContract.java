/*
 * Declares the two sides of the search screen: the presenter fetches hot words, and the view shows
 * or hides loading and receives the recommended list.
 */
package com.store.chapp.ui.activity.search;

import com.store.chapp.bean.SearchBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class SearchContract {
    interface SearchPresenterContract extends MvpPresenter<SearchViewContract> {
        void loadHotWords();
    }

    interface SearchViewContract extends BaseView {

        void showLoading();

        void hideLoading();

        void showHotWords(List<SearchBean.DataBeanX.DataBean> data);
    }
}
