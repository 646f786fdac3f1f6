/*
 * Declares the login screen's view callbacks and its single presenter action, login with account
 * and password. LoginPresenterImpl calls these view methods from its network callbacks.
 */
package com.store.chapp.ui.activity.login;

import com.store.chapp.bean.UserBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class LoginContract {

    interface LoginView extends BaseView{

        void showLoading();

        /**
         * code is the server's result code, or 0 for failures found locally or in transport;
         * LoginActivity handles code 4 on its own path.
         */
        void showError(int code, String msg);

        void onLoginSuccess(UserBean.DataBean data);

        void showToast(String msg);

        void hideLoading();
    }


    interface LoginPresenter extends MvpPresenter<LoginView>{
        void login(String account,String password);
    }
}
