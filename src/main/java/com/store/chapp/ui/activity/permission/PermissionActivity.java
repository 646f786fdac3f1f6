/*
 * Screen that shows the permission layout and closes when its back control is tapped. It loads no
 * data, and its view and presenter types add nothing to their MVP bases.
 */
package com.store.chapp.ui.activity.permission;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.store.chapp.R;
import com.store.chapp.ui.mvp.MVPBaseActivity;

/**
 * 开启权限
 */
public class PermissionActivity extends MVPBaseActivity<PermissionContract.PermissionView, PermissionPresenterImpl> implements PermissionContract.PermissionView, View.OnClickListener {
    ImageView backButton;// 返回按钮
   @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
    //加载布局文件
    @Override
    protected int getLayoutId() {
        return R.layout.layout_permission;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes R.id.rl_back is an ImageView in layout_permission; any other widget
        // type there throws ClassCastException here.
        backButton = (ImageView) findViewById(R.id.rl_back);//得到返回按钮
        backButton.setOnClickListener(this);//绑定监听事件
    }
}
