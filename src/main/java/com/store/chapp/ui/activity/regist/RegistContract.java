/*
 * Declares the two halves of the registration MVP pair: the callbacks RegistActivity implements,
 * and the SMS-code and register requests RegistPresenter serves.
 */
package com.store.chapp.ui.activity.regist;

import com.store.chapp.bean.UserBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class RegistContract {

    interface RegistViewContract extends BaseView{

        void showLoading();

        void hideLoading();

        void showToast(String msg);

        void onRegisterSuccess(UserBean.DataBean bean);

        void showError(int errorCode, String msg);

    }

    interface RegistPresenterContract extends MvpPresenter<RegistViewContract> {

        void sendSmsCode(String phone);

        void register(String phone, String code, String password, String inviteCode);

    }

}
