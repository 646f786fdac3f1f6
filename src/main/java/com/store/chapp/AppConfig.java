/*
 * Holds mutable static settings and key names that the whole app shares; the values start empty
 * and change whenever other code assigns them.
 */
package com.store.chapp;

import com.store.chapp.bean.ClassBean;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    public static String userToken = "";
    public final static String USER_INFO_KEY = "userinfo";
    public final static boolean ENABLE_FLAG = true;
    public final static String URL_LINKS_KEY = "urllinks";
    /**
     * The backend's domain, ending in "/". SplashActivity sets both when it accepts a domain.
     */
    public static String BASE_URL = "";
    public static String defaultPage = "";
    public interface PayKeys {
        String PAY_RESULT_KEY = "pay_result";
    }

    public interface PrefKeys {
        String DOWN_NET_CHECK_KEY = "down_net_check";
        String DOWN_PATH_KEY = "down_path_key";
        String USER_4G_KEY = "user_4g_key";
    }

    public static String downloadPath = "";
    /**
     * There is a single shared list instance, so any change made through it is seen by every
     * reader.
     */
    public static List<ClassBean.DataBean> classBeans = new ArrayList<>();
}
