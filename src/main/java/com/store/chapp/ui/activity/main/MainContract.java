/*
 * Declares the main screen's two roles: the presenter loads categories and the view receives the
 * resulting list.
 */
package com.store.chapp.ui.activity.main;

import com.store.chapp.bean.ClassBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class MainContract {

    interface View extends BaseView {
        void showClasses(List<ClassBean.DataBean> classes);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadClasses();
    }
}
