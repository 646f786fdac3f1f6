/*
 * Holds the attached view between attachView and detachView. Subclasses read view, which is null
 * after a detach.
 */
package com.store.chapp.ui.mvp;

public class BasePresenter<V extends BaseView> implements MvpPresenter<V> {

    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
