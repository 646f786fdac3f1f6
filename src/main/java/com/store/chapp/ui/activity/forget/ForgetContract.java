package com.store.chapp.ui.activity.forget;

import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

/**
 * Pairs the password reset view and presenter. resetPassword takes both password entries, which are
 * sent as password and password_copy.
 */
public class ForgetContract {
    interface ForgetContractView extends BaseView {
        void showLoading();
        void hideLoading();
        void showToast(String msg);
        void showError(int errorCode, String msg);
        void finishActivity();
    }
    interface ForgetContractPresenter extends MvpPresenter<ForgetContractView> {
        void sendSmsCode(String mobile);
        void resetPassword(String mobile,String code,String password,String password_copy);
    }
}
