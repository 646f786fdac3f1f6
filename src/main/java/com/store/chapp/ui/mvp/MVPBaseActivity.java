/*
 * Creates and attaches the screen's presenter. After BaseActivity sets up the layout, onCreate
 * reads the subclass's generic superclass to create the presenter through its no-argument
 * constructor, attaches this activity as the view, registers with EventBus when useEventBus says
 * so, and then calls initData. onDestroy unregisters and detaches before the base dismisses the
 * dialog.
 */
package com.store.chapp.ui.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.store.chapp.ui.common.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;

/**
 * A screen with a presenter: the presenter's class is the second type argument, created and
 * attached in onCreate as MvpFragment does, and detached in onDestroy.
 */
public abstract class MVPBaseActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity implements BaseView {

    public P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // This works only when the concrete class directly extends MVPBaseActivity with real
            // type arguments, as in class A extends MVPBaseActivity<AView, APresenter>, where
            // index 1 is P. A subclass of such a class sees a plain Class here and fails the cast.
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            presenter = ((Class<P>) type.getActualTypeArguments()[1]).newInstance();
        } catch (Exception e) {
            // Any reflection failure stops onCreate with this exception.
            throw new IllegalStateException(e);
        }
        presenter.attachView((V) this);
        // useEventBus must return the same value at destroy time, or unregister will not match
        // register.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
    }

    public void initData(Bundle savedInstanceState) {
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        presenter.detachView();
        super.onDestroy();
    }
}
