/*
 * Serves as the base of every screen. onCreate shows the subclass's layout before ButterKnife
 * binds fields to it. One ProgressDialog is created on first use and reused for every loading
 * message, and onDestroy dismisses it so it does not outlive the screen. The toast helpers are
 * static and use the application context, so they need no activity instance.
 */
package com.store.chapp.ui.common;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.store.chapp.App;

import butterknife.ButterKnife;

/**
 * Base of every screen: shows getLayoutId()'s layout, binds its views, and offers the loading
 * dialog and toasts.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, or ButterKnife finds no views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    public void showLoadingDialog(int messageRes) {
        // The dialog is created once; later calls only change its message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(getString(messageRes));
        // The dialog is not shown while the activity is finishing, since its window is closing.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }

    /** Views show the server's message through this. */
    public void showToast(String msg) {
        // This instance overload just forwards to the static helper, so a view holding the
        // activity can show server text.
        showToastMessage(msg);
    }

    public static void showToast(int messageRes) {
        showToastMessage(App.appContext.getString(messageRes));
    }

    public static void showToastMessage(CharSequence msg) {
        showToastWithDuration(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(CharSequence msg, int duration) {
        Toast.makeText(App.appContext, msg, duration).show();
    }
}
