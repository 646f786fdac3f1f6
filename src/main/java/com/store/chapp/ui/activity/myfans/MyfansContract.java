/*
 * Pairs the fans screen's view callbacks with its single load call; loadFans takes every parameter
 * as a string, and showFans receives a page's items together with the fan count.
 */
package com.store.chapp.ui.activity.myfans;

import com.store.chapp.bean.FansBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class MyfansContract {
	interface MyfansView extends BaseView{
		void showLoading();
		void showFans(List<FansBean.DataBeanX.DataBean> list, String number);
		void showError(int code, String msg);
		void hideLoading();
	}
	interface MyfansPresenter extends MvpPresenter<MyfansView>{
		void loadFans(String token, String page, String type, String time,String name);

	}
}
