/*
 * Base fragment that builds its presenter by reflection from its own generic type arguments during
 * onCreate. It then attaches itself as the view, and detaches in onDestroy so that presenter
 * callbacks arriving later see a null view.
 */
package com.store.chapp.ui.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.store.chapp.ui.common.BaseFragment;

import java.lang.reflect.ParameterizedType;

public abstract class MvpFragment<V extends BaseView, T extends BasePresenter<V>> extends BaseFragment implements BaseView {

    public T presenter;

    /**
     * Reads the type argument at the given index from the direct generic superclass of object and
     * calls that class's no-arg constructor. It returns null if the superclass is not
     * parameterized or construction fails, so the concrete fragment must extend MvpFragment
     * directly with concrete type arguments.
     */
    public <T> T createPresenter(Object object,int index) {
        try {
            ParameterizedType type = (ParameterizedType) object.getClass().getGenericSuperclass();
            return ((Class<T>) type.getActualTypeArguments()[index]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建Presenter
        presenter = createPresenter(this,1);
        presenter.attachView((V) this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }

    }
}
