/*
 * Implements the splash presenter. URL text, domain checks and pages are fetched through the
 * ResourceLoader singleton, and the config request subscribes to SpeedListRequest. Each success or
 * failure ends in exactly one matching callback on the inherited view field. Every request except
 * the URL text load also opens the loading indicator before it starts and closes it before
 * reporting.
 */
package com.store.chapp.ui.activity.splash;

import com.store.chapp.api.repository.SpeedListRequest;
import com.store.chapp.bean.UrlTxt;
import com.store.chapp.download.LogUtil;
import com.store.chapp.net.interceptor.ResourceLoader;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Call;
import okhttp3.ResponseBody;

import rx.Subscriber;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    @Override
    public void loadUrlTxt(final int pos,String url) {
        ResourceLoader.getInstance().load(url, new ResourceLoader.ResultCallback() {
            @Override
            public void onSuccess(Call call, String response) throws Exception {
                // A Gson parse error, or any exception thrown by onUrlLoaded itself, is caught
                // here and reported as onUrlLoadFailed for the same pos.
                try {
                    Gson gson = new GsonBuilder().create();
                    LogUtil.log("hel", "getjsonfromtxt: " + response);
                    UrlTxt data = gson.fromJson(response, UrlTxt.class);
                    view.onUrlLoaded(pos,data);
                } catch (Exception e) {
                    view.onUrlLoadFailed(pos);
                }
            }

            @Override
            public void onFailure(Exception ex) {
                view.onUrlLoadFailed(pos);
            }
        });
    }

    @Override
    public void loadConfig() {
        view.showLoading();
        // The emitted body is never read, so any item that arrives counts as loaded config.
        // onCompleted does nothing.
        new SpeedListRequest().query().subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The indicator is hidden before the failure is reported, so the view's handler
                // starts with no dialog showing.
                view.hideLoading();
                view.onConfigFailed();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                view.hideLoading();
                view.onConfigLoaded();
            }
        });
    }

    @Override
    public void checkDomain(final boolean alreadyFound, final int index, final int size, final String url) {
        view.showLoading();
        ResourceLoader.getInstance().load(url, new ResourceLoader.ResultCallback() {
            @Override
            public void onSuccess(Call call, String response) throws Exception {
                view.hideLoading();
                view.onDomainChecked(alreadyFound, index, size, url);
            }

            @Override
            public void onFailure(Exception ex) {
                view.hideLoading();
                view.onDomainFailed(index, url);
            }
        });
    }

    @Override
    public void loadPage(final String url) {
        view.showLoading();
        ResourceLoader.getInstance().load(url, new ResourceLoader.ResultCallback() {
            @Override
            public void onSuccess(Call call, String response) throws Exception {
                view.hideLoading();
                view.onPageLoaded(url);
            }

            @Override
            public void onFailure(Exception ex) {
                view.hideLoading();
                view.onPageFailed(url);
            }
        });
    }
}
