/*
 * Defines the profit screen's MVP pair. The view shows or hides loading, lists rows and reports
 * errors, and the presenter loads one page for the given fans and sort filters.
 */
package com.store.chapp.ui.activity.profit;

import com.store.chapp.bean.ProfitBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class ProfitContract {
    interface ProfitView extends BaseView {
        void showLoading();// 显示加载的对话框
        void showError(int code, String msg);// 显示错误信息
        void hideLoading(); //  隐藏对话框
        void showList(List<ProfitBean.DataBeanX.DataBean> list);//显示
    }

    interface  ProfitPresenter extends MvpPresenter<ProfitView>{
        void loadProfit(String page, String token, String fansType, String timeType, String profitType);// 声明收益的接口方法
    }
}
