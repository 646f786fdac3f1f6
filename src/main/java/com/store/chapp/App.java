/*
 * Sets up process-wide state when the application starts: a static block registers
 * SmartRefreshLayout's default header and footer when the class loads, attachBaseContext installs
 * MultiDex, and onCreate publishes the singleton and context before initializing networking, crash
 * capture, downloads, analytics, share keys and push, in that order. Other code reads the static
 * instance and appContext fields, which stay null until onCreate has run.
 */
package com.store.chapp;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.CrashUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.store.chapp.download.LogUtil;
import com.store.chapp.net.client.DefaultNetConfig;
import com.store.chapp.net.interceptor.HttpManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class App extends Application {
    /**
     * Assigned through setInstance in onCreate, so any read before the Application's onCreate sees
     * null.
     */
    public static App instance;
    /**
     * The same object as instance, typed as Context; it is assigned before HttpManager is built
     * from it.
     */
    public static Context appContext;
    static {

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator(){
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // This runs for every refresh layout that gets its header from this creator, so
                // the opaque white primary color applies app-wide.
                layout.setPrimaryColors(0xffffffff);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
//开启全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator(){
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The footer creator sets no colors, so footers keep the ClassicsFooter defaults
                // apart from the drawable size.
                return new ClassicsFooter(context).setDrawableSize(20.0F);//指定为经典Footer
            }
        });
    }


    /**
     * Uses reflection to fetch the current ActivityThread and set its mHiddenApiWarningShown field
     * to true. Exceptions are only printed, so startup continues on a platform that lacks the
     * class, method or field.
     */
    private void disableHiddenApiWarning() {//通过反射关闭隐藏API的警告提示
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = clazz.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method declaredMethod = clazz.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver; the object
            // it returns is the one whose field is set below.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load for everything initialized later.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Publishing the instance first means getInstance returns this object to anything that
        // onCreate triggers below.
        setInstance(this);
        disableHiddenApiWarning();
        appContext = this;
        // HttpManager takes its config from appContext, so this line must stay after the
        // assignment above.
        HttpManager.getInstance().init(new DefaultNetConfig(appContext));
        //utils
        CrashUtils.init();
        //LogUtil
        LogUtil.setDebug(false);
        FileDownloader.setup(this);
        UMConfigure.init(this, getResources().getString(R.string.YOUMENG_APPKEY), "umeng",1, null);
        // The share platform keys and secrets come from string resources, so changing them needs
        // no change to code.
        PlatformConfig.setWeixin(getResources().getString(R.string.WX_APP_ID), getResources().getString(R.string.WX_SECRET));
        PlatformConfig.setQQZone(getResources().getString(R.string.QQ_APPID), getResources().getString(R.string.QQ_SECRET));
        PlatformConfig.setSinaWeibo(getResources().getString(R.string.SINA_APPKEY),getResources().getString(R.string.SINA_APPSECRET),"http://sns.whalecloud.com");
        // Umeng logging and JPush debug mode are switched on while LogUtil is set to non-debug
        // above; each of these flags is independent of the others.
        UMConfigure.setLogEnabled(true);

// 设置Debug模式

        JPushInterface.setDebugMode(true);

      // 初始化极光推送

        JPushInterface.init(this);

    }

    private static void setInstance(App app) {
        instance = app;
    }

}
