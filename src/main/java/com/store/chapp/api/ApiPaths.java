/*
 * Collects the server endpoint paths the app calls as public string constants, with no methods or
 * state. Every constant except URL_LIST_SOURCES is a relative path that begins with
 * "api.php/portal/" and has no scheme or host, so it only names a request once a host is put in
 * front of it. The segment after "portal" groups the endpoints, for example login, about, message,
 * recharge and app_manage. URL_LIST_SOURCES is the one value that already holds complete
 * addresses.
 */
package com.store.chapp.api;

/**
 * desc api路径常量
 */

public class ApiPaths {

    /**
     * Path segments keep their exact mixed case and underscores, as in "Search" and
     * "Search_operation". A constant can be renamed freely, but its string must stay exactly as
     * written for requests to reach the same path.
     */
    public final static String SEARCH_APPS = "api.php/portal/app_manage/Search";
    public final static String SEARCH_OPERATION = "api.php/portal/app_manage/Search_operation";
    public final static String SYSTEM_NOTIFICATION_LOG = "api.php/portal/message/System_notification_log";
    public final static String MESSAGE_DETAILS = "api.php/portal/message/Mess_details";
    public final static String APP_UPDATE = "api.php/portal/about/Application_update";
    public final static String TASK = "api.php/portal/app_manage/Task";
    public final static String COMMENT_LIST = "api.php/portal/app_evaluate/Comment_list";
    public final static String COMMENT_ADD = "api.php/portal/app_evaluate/Comment_add";
    public final static String TWO_LEVEL_CLASSIFICATION = "api.php/portal/app_manage/Two_level_classification";
    public final static String SHARE = "api.php/portal/about/share";
    /**
     * PURCHASE_MEMBER and MEMBER_PURCHASE are two distinct paths that differ in word order and in
     * the case of the "Recharge" segment, so they must not be merged or swapped.
     */
    public final static String PURCHASE_MEMBER = "api.php/portal/Recharge/Purchase_member";
    public final static String MEMBER_PURCHASE = "api.php/portal/recharge/Member_purchase";
    public final static String ALIPAY_NOTIFY = "api.php/portal/recharge/AliPayNotify";
    public final static String PAYMENT_CALLBACK = "api.php/portal/recharge/Paymentcallback";
    public final static String APP_DOWNLOAD = "api.php/portal/app_manage/Application_download";
    public final static String CASH_WITHDRAWAL_OPERATION = "api.php/portal/about/Cash_withdrawal_operation";
    public final static String SPEED_LIST = "api.php/portal/speedup/newSpeedList";
    /**
     * Two complete URLs are packed into one string and separated by a comma. A reader has to split
     * it before use and must not put a host in front as with the relative paths.
     */
    public final static String URL_LIST_SOURCES = "https://mirror-one.example/config/url.txt,https://mirror-two.example/config/url.txt";
    public final static String SPECIAL_AREA = "api.php/portal/index/Special_area";
    public final static String SOFTWARE_RECOMMENDATION = "api.php/portal/index/Software_recommendation";
    public final static String RANKING = "api.php/portal/index/Ranking";
    public final static String LATEST_RECOMMENDATIONS = "api.php/portal/index/Recommend_the_latest";
    public final static String HOME_CLASSIFICATION = "api.php/portal/index/classification";
    public final static String DISTRICT_LIST = "api.php/portal/special_area/District_list";
    public final static String CLASSIFICATION_LIST = "api.php/portal/app_manage/Classification_list";
    public final static String SEND_SMS = "api.php/portal/login/send_sms";
    public final static String REGISTER = "api.php/portal/login/register";
    public final static String LOGIN = "api.php/portal/login/login";
    public final static String FORGET_PASSWORD = "api.php/portal/login/Forget_password";
    public final static String SCREEN = "api.php/portal/app_manage/Screen";
    public final static String PERSONAL_CENTER = "api.php/portal/about/Personal_Center";
    public final static String CASH_WITHDRAWAL = "api.php/portal/about/Cash_withdrawal";
    public final static String INCOME_DETAILS = "api.php/portal/about/Income_details";
    /**
     * Withdrawal records sit under the "tixian" segment, not under "about" like CASH_WITHDRAWAL
     * and CASH_WITHDRAWAL_OPERATION.
     */
    public final static String WITHDRAWALS_RECORD = "api.php/portal/tixian/Withdrawals_record";
    public final static String FANS = "api.php/portal/about/myFans";
    public final static String TOTAL_REVENUE = "api.php/portal/about/Total_revenue";
    public final static String HISTORICAL_GAINS = "api.php/portal/about/Historical_gains";
    public final static String APP_DETAILS = "api.php/portal/app_manage/Application_details";
    public final static String UPLOAD_ID_IMAGE = "api.php/portal/about/upload_id_img";
    public final static String COLLECTION_LOG = "api.php/portal/shou_cang/Collection_log";
    public final static String COLLECTION_ADD = "api.php/portal/shou_cang/Collection_add";
    public final static String COLLECTION_CANCEL = "api.php/portal/shou_cang/Collection_cancel";
    public final static String CHANGE_INFORMATION = "api.php/portal/about/Change_information";


}
