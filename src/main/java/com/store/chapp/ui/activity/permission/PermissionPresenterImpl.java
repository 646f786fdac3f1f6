/*
 * Presenter for the permission screen; it adds no behaviour to BasePresenter.
 */
package com.store.chapp.ui.activity.permission;

import com.store.chapp.ui.mvp.BasePresenter;

public class PermissionPresenterImpl extends BasePresenter<PermissionContract.PermissionView> implements PermissionContract.PermissionPresenter {
}
