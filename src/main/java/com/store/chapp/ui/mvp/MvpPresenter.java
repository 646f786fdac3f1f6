/*
 * Lifecycle contract for presenters: attachView binds the view and detachView releases it.
 */
package com.store.chapp.ui.mvp;

public interface MvpPresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
