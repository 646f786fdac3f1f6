/*
 * Declares the splash screen's view callbacks and presenter requests. SplashPresenter wraps the
 * config, domain and page requests in showLoading and hideLoading, but not URL text loads.
 */
package com.store.chapp.ui.activity.splash;

import com.store.chapp.bean.UrlTxt;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

/**
 * Contract between the splash screen and its presenter. Each Presenter request reports back
 * through the matching View callbacks.
 */
public class SplashContract {
    interface View extends BaseView {

        /**
         * pos is the same value that was passed to loadUrlTxt, so the view can tell which URL
         * failed.
         */
        void onUrlLoadFailed(int pos);

        void onUrlLoaded(int pos,UrlTxt urlTxt);
        void onConfigLoaded();

        void onConfigFailed();
        /**
         * The presenter passes alreadyFound, index and size back unchanged from its checkDomain
         * call.
         */
        void onDomainChecked(boolean alreadyFound, int index, int size, String url);

        void onDomainFailed(int index, String url);

        void showLoading();

        void hideLoading();

        void onPageLoaded(String url);

        void onPageFailed(String url);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadUrlTxt(int pos,String url);

        void loadConfig();

        void checkDomain(boolean alreadyFound, int index, int size, String url);

        void loadPage(String url);
    }
}
