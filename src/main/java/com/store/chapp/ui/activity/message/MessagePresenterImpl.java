/*
 * Loads one page of messages for a token and reports the outcome to the attached view.
 * loadMessages checks connectivity, shows the loading dialog, sends page and token as string
 * parameters and subscribes to the request. The response body is parsed with Gson, and code 1
 * counts as success. onNext and onError return early when no view is attached.
 */
package com.store.chapp.ui.activity.message;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.GsonBuilder;
import com.store.chapp.api.repository.MessageListRequest;
import com.store.chapp.bean.MsgBean;
import com.store.chapp.ui.mvp.BasePresenter;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenterImpl extends BasePresenter<MessageContract.MessageView> implements MessageContract.MessagePresenter {

	@Override
	public void loadMessages(String token, int page) {
		// When offline, the view gets showError with code 0, and neither a loading call nor a
		// request is made.
		if (!NetworkUtils.isConnected()) {
			if (view != null) {
				view.showError(0, "网络不可用");
			}
			return;
		}
		view.showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page+"");
		params.put("token", token);
		new MessageListRequest().query(params).subscribe(new Subscriber<ResponseBody>() {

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
					// Read or parse exceptions end the load as onError does, after hideLoading.
					try {
						String json = body.string();
						MsgBean bean=new GsonBuilder().create().fromJson(json, MsgBean.class);
						// Any code other than 1 goes to the view with the server's message, so
						// code 4 there leads to the login screen.
						if(bean.getCode()==1){
							view.showMessages(bean.getData().getData());
						}else{
							view.showError(bean.getCode(),bean.getMsg());
						}
					} catch (Exception e) {
						e.printStackTrace();
						view.showError(0, "");
					}
				}
			}
		});
	}
	

}
