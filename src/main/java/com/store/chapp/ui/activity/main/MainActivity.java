/*
 * Sets up the app's main screen. On creation it resolves the download directory from saved
 * preferences into the shared AppConfig.downloadPath field, creates that directory, then builds a
 * five-tab bottom bar where each tab hosts its own fragment. initData asks the presenter for the
 * category list, which comes back through showClasses and replaces the static AppConfig.classBeans
 * list. Back presses go to ExitHelper with a listener that either shows an exit hint or finishes
 * every activity.
 */
package com.store.chapp.ui.activity.main;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjm.bottomtabbar.BottomTabBar;
import com.store.chapp.AppConfig;
import com.store.chapp.R;
import com.store.chapp.bean.ClassBean;
import com.store.chapp.download.ExitHelper;
import com.store.chapp.download.ExitListener;
import com.store.chapp.download.LogUtil;
import com.store.chapp.download.UiUtils;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.common.BaseFragment;
import com.store.chapp.ui.fragment.game.GameFragment;
import com.store.chapp.ui.fragment.home.HomeFragment;
import com.store.chapp.ui.fragment.me.MeFragment;
import com.store.chapp.ui.fragment.software.SoftwareFragment;
import com.store.chapp.ui.fragment.video.VideoFragment;
import com.store.chapp.ui.mvp.MVPBaseActivity;

import java.io.File;
import java.util.List;

public class MainActivity extends MVPBaseActivity<MainContract.View, MainPresenter> implements MainContract.View, BaseFragment.BackPressCallback {


    private BottomTabBar bottomTabBar;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the asynchronous category request; the result arrives later through showClasses,
        // not as a return value.
        presenter.loadClasses();
    }


    @Override
    public void showClasses(List<ClassBean.DataBean> classes) {
        // Clearing first makes a repeated load replace the shared static list instead of appending
        // duplicates to it.
        AppConfig.classBeans.clear();
        AppConfig.classBeans.addAll(classes);
    }


    @Override
    public void onBackPressed() {
        // ExitHelper chooses which callback runs; this listener only supplies the two outcomes, a
        // hint toast or closing all activities at once.
        ExitHelper.handleBackPress(new ExitListener() {
            @Override
            public void onShowTip() {
                BaseActivity.showToast(R.string.press_exit);
            }

            @Override
            public void onExit() {
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the user-chosen download directory saved under DOWN_PATH_KEY; an unset key comes
        // back empty and takes the fallback below.
        String downPath=  SPUtils.getInstance().getString(AppConfig.PrefKeys.DOWN_PATH_KEY);

        // Fall back to the default download directory when none is saved
        if(TextUtils.isEmpty(downPath)){

            // Builds external storage root plus a ChApp folder and a trailing separator, so
            // callers can append a file name directly.
            AppConfig.downloadPath= Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+ "ChApp"+File.separator;
        }else {
            AppConfig.downloadPath=downPath;
        }
        // Creates the directory only if it is absent; the boolean result is only logged and does
        // not stop startup.
        boolean mkdirs=FileUtils.createOrExistsDir(AppConfig.downloadPath);

        LogUtil.log("hel","onCreate: "+AppConfig.downloadPath+mkdirs);
        bottomTabBar = findViewById(R.id.bottom_tab_bar);
        // The fragment manager must be passed to init before any tab is added; the order of the
        // addTabItem calls fixes the tab order, from home on the left to me on the right.
        bottomTabBar.init(getSupportFragmentManager())


                .setImgSize(SizeUtils.px2dp(getResources().getDimension(R.dimen.dp_8)), SizeUtils.px2dp(getResources().getDimension(R.dimen.dp_8)))
                .setFontSize(10f)
                .setTabPadding(20f,10f,10f)
                .setChangeColor(UiUtils.getColor(R.color.titlebg), UiUtils.getColor(R.color.text_nick_name))
                .addTabItem(UiUtils.getString(R.string.main_table_1), R.drawable.bottom_home_selected, R.drawable.bottom_home_normal, HomeFragment.class)
                .addTabItem(UiUtils.getString(R.string.main_table_2), R.drawable.bottom_video_selected, R.drawable.bottom_video_normal, VideoFragment.class)
                .addTabItem(UiUtils.getString(R.string.main_table_3), R.drawable.bottom_game_selected, R.drawable.bottom_game_normal, GameFragment.class)
                .addTabItem(UiUtils.getString(R.string.main_table_4), R.drawable.bottom_soft_selected, R.drawable.bottom_soft_normal, SoftwareFragment.class)
                .addTabItem(UiUtils.getString(R.string.main_table_5), R.drawable.bottom_me_selected, R.drawable.bottom_me_normal, MeFragment.class)
                .setDividerColor(UiUtils.getColor(R.color.c_eeeeee))
                .setDividerHeight(2f)
                .isShowDivider(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
