/*
 * Declares the result screen's two sides: the presenter loads one page of results for a keyword,
 * and the view shows or hides loading and receives either that page's rows or an error code with a
 * message.
 */
package com.store.chapp.ui.activity.searchresult;

import com.store.chapp.bean.SearchResultBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class SearchresultContract {
    interface SearchresultViewContract extends BaseView {

        void showLoading();

        void hideLoading();

        void showResults(List<SearchResultBean.DataBeanX.DataBean> data);

        void showError(int code, String msg);
    }

    interface SearchresultPresenterContract extends MvpPresenter<SearchresultViewContract> {
        void loadSearchResults(String search, int page);
    }
}
