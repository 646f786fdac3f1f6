/*
 * Loads an app's details and pay information and adds the app to a collection. Each call makes its
 * own request, carrying the app id, the token and a fixed system value of 2. Every method checks
 * connectivity, shows loading and subscribes, and hides loading on any reply that arrives while a
 * view is attached. Details are parsed with Gson and gated on code 1. Pay information goes to
 * showPayApp whole, with no code check. The collection result is read with org.json and always
 * passed to showError with the server's code and msg.
 */
package com.store.chapp.ui.activity.appdetail;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.store.chapp.api.repository.AppDetailRequest;
import com.store.chapp.api.repository.SaveRequest;
import com.store.chapp.api.repository.MapRequestMu;
import com.store.chapp.bean.AppDetailBean;
import com.store.chapp.bean.PayAppBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * app详情页面
 */
public class AppDetailPresenterImpl extends BasePresenter<AppDetailContract.AppDetailView> implements AppDetailContract.AppDetailPresenter {

  @Override
  public void loadAppDetail(int appId, String token) {

    // When NetworkUtils.isConnected() is false, showError(0, fixed message) is reported, no request is made,
    // and loading is never shown.
    if (!NetworkUtils.isConnected()) {
      if (view != null) {
        view.showError(0, "网络不可用");
      }
      return;
    }
    view.showLoading();
    Map params = new HashMap<>();
    params.put("id", appId);
    params.put("token", token);
    params.put("system", 2);
    new AppDetailRequest().query(params).subscribe(new Subscriber<ResponseBody>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
        // A detached view means the failure is dropped silently.
        if (view == null) {
          return;
        }
        LogUtil.d("hel", "onError: " + e);
        if (view == null) {
          return;
        }
        view.hideLoading();
        view.showError(0, "");
      }

      @Override
      public void onNext(ResponseBody responseBody) {
        if (view == null) {
          return;
        }
        try {
          // hideLoading comes first inside the try, so the dialog closes even when reading or
          // parsing the body fails.
          view.hideLoading();
          String content = responseBody.string();
          Gson gson = new GsonBuilder().create();
          LogUtil.d("hel", "appDetail: " + content);
          AppDetailBean appDetailBean = gson.fromJson(content, AppDetailBean.class);
          // Only code 1 shows the details; any other code goes to showError with the server's
          // message.
          if (appDetailBean.getCode() == 1) {
            view.showAppDetail(appDetailBean.getData());
          } else {
            view.showError(appDetailBean.getCode(), appDetailBean.getMsg());
          }
        } catch (Exception e) {
          LogUtil.d("hel", "err: " + e);
          e.printStackTrace();
          view.showError(0, "");
        }
      }
    });
  }

  @Override
  public void loadPayInfo(int appId, String token) {

    if (!NetworkUtils.isConnected()) {
      if (view != null) {
        view.showError(0, "网络不可用");
      }
      return;
    }
    view.showLoading();
    Map params = new HashMap<>();
    params.put("id", appId);
    params.put("token", token);
    params.put("system", 2);
    // Sends the same three parameters as loadAppDetail, but through MapRequestMu.
    new MapRequestMu().query(params).subscribe(new Subscriber<ResponseBody>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
        if (view == null) {
          return;
        }
        LogUtil.d("hel", "onError: " + e);
        if (view == null) {
          return;
        }
        view.hideLoading();
        view.showError(0, "");
      }

      @Override
      public void onNext(ResponseBody responseBody) {
        if (view == null) {
          return;
        }
        try {
          view.hideLoading();
          String content = responseBody.string();
          Gson gson = new GsonBuilder().create();
          LogUtil.d("hel", "download: " + content);
          PayAppBean payApp = gson.fromJson(content, PayAppBean.class);
          // The view decides from the bean's own fields what to do. A read or parse failure below
          // is only logged, so the view then gets no callback beyond hideLoading.
          view.showPayApp(payApp);
        } catch (Exception e) {
          LogUtil.d("hel", "err: " + e);
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Posts to SaveRequest with "appid" rather than "id".
   */
  @Override
  public void addToCollection(int id, String token) {

    if (!NetworkUtils.isConnected()) {
      if (view != null) {
        view.showError(0, "网络不可用");
      }
      return;
    }
    view.showLoading();
    Map params = new HashMap<>();
    params.put("appid", id);
    params.put("token", token);
    params.put("system", 2);
    new SaveRequest().query(params).subscribe(new Subscriber<ResponseBody>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
        if (view == null) {
          return;
        }
        LogUtil.d("hel", "onError: " + e);
        if (view == null) {
          return;
        }
        view.hideLoading();
        view.showError(0, "");
      }

      @Override
      public void onNext(ResponseBody responseBody) {
        if (view == null) {
          return;
        }
        try {
          view.hideLoading();
          String content = responseBody.string();
          LogUtil.d("hel", "download: " + content);
          // getInt and getString throw a JSONException when "code" or "msg" is missing; the catch
          // below only logs it.
          JSONObject jsonObject = new JSONObject(content);
          int code = jsonObject.getInt("code");
          String msg = jsonObject.getString("msg");
          // Success and failure codes both arrive through showError, so the view's showError must
          // tell them apart by code.
          view.showError(code, msg);
        } catch (Exception e) {
          LogUtil.d("hel", "err: " + e);
          e.printStackTrace();
        }
      }
    });
  }

}
