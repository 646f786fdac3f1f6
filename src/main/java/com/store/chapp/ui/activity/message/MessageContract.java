/*
 * Pairs the message screen's view callbacks with the single presenter call that drives them; each
 * loadMessages ends in showMessages or showError on that view.
 */
package com.store.chapp.ui.activity.message;

import com.store.chapp.bean.MsgBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class MessageContract {
	interface MessageView extends BaseView{
		void showLoading();
		void showMessages(List<MsgBean.DataBeanX.DataBean> list);
		void showError(int code, String msg);
		void hideLoading();
	}
	interface MessagePresenter extends MvpPresenter<MessageView>{
		void loadMessages(String token, int page);
	}
}
