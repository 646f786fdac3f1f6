/*
 * Requests one page of apps for a category and passes the result to the attached view. loadPage
 * shows loading, then sends the fixed system value, the category id and the page through
 * TwoLevelClassificationRequest. The reply is parsed as a RecommendBean. On code 1 the inner list
 * goes to showList; otherwise the server's code and message go to showError.
 */
package com.store.chapp.ui.activity.classificationmore;

import com.store.chapp.api.repository.TwoLevelClassificationRequest;
import com.store.chapp.bean.RecommendBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class ClassificationMorePresenter extends BasePresenter<ClassificationContract.ClassificationView>
    implements ClassificationContract.Presenter {
  @Override
  public void loadPage(int page, int cid) {
    // No connectivity check is made here, so an offline device reaches the view through onError.
    view.showLoading();

    Map map = new HashMap<>();
    map.put("system", 2);
    map.put("cate_id", cid);
    map.put("page", page);

    new TwoLevelClassificationRequest().query(map).subscribe(new Subscriber<ResponseBody>() {
      @Override public void onCompleted() {

      }

      @Override public void onError(Throwable e) {
        // The view may have been detached while the request ran, so nothing is updated.
        if (view == null) {
          return;
        }

        view.hideLoading();
        // Code 0 with an empty message makes the activity show its generic server error text.
        view.showError(0, "");

        LogUtil.log("hel", "onError: " + e);
      }

      @Override public void onNext(ResponseBody responseBody) {
        if (view == null) {
          return;
        }

        // Read or parse failures are logged and reported as a failed request.
        try {
          view.hideLoading();

          String str = responseBody.string();

          Gson gson = new GsonBuilder().create();
          RecommendBean recommendBean = gson.fromJson(str, RecommendBean.class);
          LogUtil.log("hel", "rankingBean: " + str);

          if (recommendBean.getCode() == 1) {

            // The page's items sit one level down, in data.data of the reply.
            view.showList(recommendBean.getData().getData());
          } else {
            view.showError(recommendBean.getCode(), recommendBean.getMsg());
          }
        } catch (Exception e) {
          LogUtil.log("hel", "err: " + e);
          e.printStackTrace();
          view.showError(0, "");
        }
      }
    });
  }
}
