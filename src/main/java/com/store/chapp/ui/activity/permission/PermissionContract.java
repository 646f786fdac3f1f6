/*
 * Pairs the permission screen's view and presenter interfaces; neither adds anything to its MVP
 * base type.
 */
package com.store.chapp.ui.activity.permission;

import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class PermissionContract {
    interface PermissionView extends BaseView {
    }

    interface PermissionPresenter extends MvpPresenter<PermissionView> {
    }
}
