/*
 * Pairs the settings screen's callbacks with the presenter's two server operations: uploadAvatar
 * reports through showAvatar, and saveProfile reports through onSaveSuccess, with loading, toast
 * and error hooks around both.
 */
package com.store.chapp.ui.activity.set;

import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.io.File;

public class SetContract {
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void showToast(String message);
        void showError(int errorCode,String message);
        void showAvatar(String avatar);
        void onSaveSuccess();
    }

    interface  Presenter extends MvpPresenter<View> {
        void uploadAvatar(File file);

        void saveProfile(String token,String avatar,String user_nickname);
    }
}
