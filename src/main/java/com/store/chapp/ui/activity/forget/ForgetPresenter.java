/*
 * Sends the SMS code and password reset requests for ForgetActivity and reports the outcome
 * through view. Both methods stop early with an error when there is no network, then show loading,
 * build a map of parameters, and subscribe to the request. onError hides loading and calls
 * showError with code 0 and an empty message, which the activity turns into its server error text.
 * onNext parses the body as JSON with code and msg and shows msg as a toast; only resetPassword
 * acts on code, closing the screen when it is "1". The callbacks return early when view is null,
 * for responses that arrive after the view has gone.
 */
package com.store.chapp.ui.activity.forget;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.ResetPasswordRequest;
import com.store.chapp.api.repository.SmsCodeRequest;
import com.store.chapp.ui.mvp.BasePresenter;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgetPresenter extends BasePresenter<ForgetContract.ForgetContractView> implements ForgetContract.ForgetContractPresenter{
    @Override
    public void sendSmsCode(String mobile) {
        // Offline, no request is made and error code 0 is shown, which the activity does not treat
        // as a logged-out case.
        if (!NetworkUtils.isConnected()) {
            if (view != null)
                view.showError(0, "网络不可用");
            return;
        }
            view.showLoading();
            Map params = new HashMap<>();
            // The request takes the number under the key "mobile".
            params.put("mobile", mobile);
            new SmsCodeRequest().query(params)
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view == null) {
                                return;
                            }
                            view.hideLoading();
                            // The empty message makes the activity show its generic server error
                            // text.
                            view.showError(0, "");
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            if (view == null) {
                                return;
                            }
                            view.hideLoading();
                            try {
                                String str = responseBody.string();
                                JSONObject jsonObject = new JSONObject(str);
                                // The value is ignored, but getString throws if "code" is missing,
                                // and the catch below then skips the toast.
                                jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                view.showToast(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
    }

    @Override
    public void resetPassword(String mobile, String code, String password,String password_copy) {
        if (!NetworkUtils.isConnected()) {
            if (view != null)
                view.showError(0, "网络不可用");
            return;
        }
        view.showLoading();
        Map params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        // Both password entries are sent; the activity has already checked that they match.
        params.put("password_copy", password_copy);
        params.put("password", password);
        new ResetPasswordRequest().query(params)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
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
                        view.hideLoading();
                        try {
                            String str = responseBody.string();
                            JSONObject jsonObject = new JSONObject(str);
                            String resultCode = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            view.showToast(msg);
                            // Code "1" closes the screen; any other code leaves the user on the
                            // form with the server's message.
                            if(resultCode.equalsIgnoreCase("1"))view.finishActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
