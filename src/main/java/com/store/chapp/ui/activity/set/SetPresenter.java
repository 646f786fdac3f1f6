/*
 * Makes the two network calls behind the settings screen and turns each JSON reply into view
 * callbacks. Both check connectivity first, show loading, send the request and subscribe. On a
 * reply they hide loading, toast the server's "msg" and branch on "code". Upload sends the file as
 * one multipart form part named "file" and passes the returned "data" path to showAvatar. Profile
 * save hands token, avatar and nickname as a map to UpdateUserInfoRequest.query and calls
 * onSaveSuccess. onNext and onError return early when the view has been detached.
 */
package com.store.chapp.ui.activity.set;

import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.UploadImageRequest;
import com.store.chapp.api.repository.UpdateUserInfoRequest;
import com.store.chapp.ui.mvp.BasePresenter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import rx.Subscriber;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SetPresenter extends BasePresenter<SetContract.View> implements SetContract.Presenter{

    @Override
    public void uploadAvatar(File file) {
        if(!NetworkUtils.isConnected()) {
            if(view != null) {
                // Code 0 carries no special meaning in SetActivity, so this only shows the message
                // as a toast.
                view.showError(0, "网络不可用");
            }
            return;
        }
        view.showLoading();
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        bodyBuilder.addFormDataPart("file", file.getName(), fileBody);
        // A whole multipart body is built only to take its single part, which carries the
        // form-data header with the field name "file" and the file's name.
        List<MultipartBody.Part> parts = bodyBuilder.build().parts();
       Log.i("cuiimage",parts.get(0)+file.getName()+fileBody);
        new UploadImageRequest()
                .send(parts.get(0))
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view == null) {
                            return;
                        }
                        // Loading is hidden before the error is shown; the empty message makes the
                        // view show its generic server error text.
                        view.hideLoading();
                        view.showError(0,"");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if(view == null) {
                            return;
                        }
                        view.hideLoading();
                        try {
                            // string() reads the whole body once, so it cannot be read again
                            // later.
                            String resp=body.string();
                            JSONObject json =new JSONObject(resp);
                            // The body must be JSON with string "code" and "msg". "1" means
                            // success. Any other code is parsed as an int for showError. A parse
                            // failure shows the server error, after loading is already hidden.
                            String code=json.getString("code");
                            String msg=json.getString("msg");
                            view.showToast(msg);
                            if(code.equalsIgnoreCase("1")){
                                // On success "data" must be present; if it is missing, a
                                // JSONException leads to the generic error after the toast has
                                // already appeared.
                                String avatar = json.getString("data");
                                view.showAvatar(avatar);

                            }else{
                                // Example: code "4" becomes showError(4, msg), which in
                                // SetActivity clears the stored user info and opens login.
                                view.showError(Integer.valueOf(code),msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.showError(0,"");
                        }

                    }
                });



    }

    @Override
    public void saveProfile(String token, String avatar, String user_nickname) {
        if(!NetworkUtils.isConnected()) {
            if(view != null) {
                view.showError(0, "网络不可用");
            }
            return;
        }
        view.showLoading();
        Map<String, String> maps = new HashMap<>();
        // The token comes from SetActivity's stored preferences and is an empty string when none
        // is saved.
        maps.put("token",token);
        maps.put("avatar",avatar);
        maps.put("user_nickname",user_nickname);

        new UpdateUserInfoRequest()
                .query(maps)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view == null) {
                            return;
                        }
                        view.hideLoading();
                        view.showError(0,"");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if(view == null) {
                            return;
                        }
                        view.hideLoading();
                        try {
                            String resp=body.string();
                            JSONObject json =new JSONObject(resp);
                            // Same reply handling as the upload: string "code" and "msg" are
                            // required, and a non-numeric failure code is caught below.
                            String code=json.getString("code");
                            String msg=json.getString("msg");

                            view.showToast(msg);
                           if(code.equalsIgnoreCase("1")){

                               // onSaveSuccess closes the screen; the server's message has already
                               // been shown as a toast.
                               view.onSaveSuccess();
                           }else {
                               view.showError(Integer.valueOf(code),msg);
                           }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reached on any parse failure; loading was already hidden above, so
                            // only the generic error is shown.
                            view.showError(0,"");
                        }
                    }
                });
    }



}
