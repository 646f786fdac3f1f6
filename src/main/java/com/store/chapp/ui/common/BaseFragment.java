/*
 * Serves as the base of the tabs. onCreateView inflates and binds the layout, then calls initView,
 * initListener and initData in that order, so listeners can use bound views and data loading comes
 * last. lazyLoad runs on every resume while the fragment is visible and every time it is unhidden,
 * so it can run many times and should tolerate repeats. Loading-dialog calls go to the host when
 * it is a BaseActivity and do nothing otherwise.
 */
package com.store.chapp.ui.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tabs: inflates getLayoutId() and binds its views, then initView, initListener and initData; lazyLoad
 * runs each time the tab is shown.
 */
public abstract class BaseFragment extends Fragment {

    /** Implemented by the host that handles the back key for its fragments. */
    public interface BackPressCallback {
        void onBackPressed();
    }

    public abstract int getLayoutId();

    protected void initView(View view) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void onRetry() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tab hidden by show/hide switching skips loading on resume; it loads when
        // onHiddenChanged reports it shown.
        if (!isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyLoad();
        }
    }

    public void showLoadingDialog(int messageRes) {
        // The check is also false when the fragment is detached, because getActivity() is then
        // null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(messageRes);
        }
    }

    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
    }

    /**
     * These forwards exist so tab code can call showToast without naming BaseActivity.
     */
    public void showToast(int messageRes) {
        BaseActivity.showToast(messageRes);
    }

    public void showToast(String msg) {
        BaseActivity.showToastMessage(msg);
    }
}
