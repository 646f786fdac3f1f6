/*
 * Loads one page of fans for the current filters and reports the outcome to the attached view.
 * loadFans checks connectivity, shows the loading dialog, sends page, token, type, time and name
 * as string parameters and subscribes to the request. The body is parsed with Gson, and code 1
 * counts as success. onNext and onError return early when no view is attached.
 */
package com.store.chapp.ui.activity.myfans;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.GsonBuilder;
import com.store.chapp.api.repository.FansListRequest;
import com.store.chapp.bean.FansBean;
import com.store.chapp.ui.mvp.BasePresenter;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class MyfansPresenterImpl extends BasePresenter<MyfansContract.MyfansView> implements MyfansContract.MyfansPresenter {

	@Override
	public void loadFans(String token, String page, String type,String time,String name) {
		// When offline, the view gets showError with code 0, and neither the loading dialog nor a
		// request happens.
		if (!NetworkUtils.isConnected()) {
			if (view != null) {
				view.showError(0, "网络不可用");
			}
			return;
		}
		view.showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		params.put("token", token);
		params.put("type", type);
		params.put("time", time);
		params.put("name", name);
		new FansListRequest().query(params).subscribe(new Subscriber<ResponseBody>() {

			@Override
			public void onCompleted() {
				
			}

			@Override
			public void onError(Throwable e) {
				if (view == null) {
					return;
				} else {
					// 通知视图隐藏对话框
					view.hideLoading();
					// 通知视图渲染错误信息
					view.showError(0, "");
				}
			}

			@Override
			public void onNext(ResponseBody body) {
				if (view == null) {
					return;
				} else {
					view.hideLoading();
					try {
						String json = body.string();
						FansBean bean=new GsonBuilder().create().fromJson(json, FansBean.class);
						if(bean.getCode()==1){
							// On success the page's items and the total fan count go to the view
							// together; other codes go to showError with the server's message.
							view.showFans(bean.getData().getData(), bean.getData().getNumber_fans());
						}else{
							view.showError(bean.getCode(),bean.getMsg());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	

}
