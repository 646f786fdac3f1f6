/*
 * Pairs the share screen's view callbacks for loading, errors and the fetched URL with the
 * presenter call that fetches that URL by token.
 */
package com.store.chapp.ui.activity.share;

import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class ShareContract {
    interface ShareView extends BaseView{
        void showLoading();

        void showError(int code, String message);

        void hideLoading();

        void showShareUrl(String url);
    }
    interface SharePresenterApi extends MvpPresenter<ShareView> {
        void loadShareUrl(String token);
    }
}
