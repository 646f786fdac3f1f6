/*
 * Declares the contract between a view that shows loading, user data and coded errors, and a
 * presenter that fetches that data for a token.
 */
package com.store.chapp.ui.fragment.me;

import com.store.chapp.bean.PersonBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class MeContract {

    public interface MeView extends BaseView {
        void showLoading();
        void showError(int errorCode, String msg);
        void showUserInfo(PersonBean.DataBean msg);
        void hideLoading();
    }
    interface MePresenter extends MvpPresenter<MeView> {
        void loadUserInfo(String token);
    }
}
