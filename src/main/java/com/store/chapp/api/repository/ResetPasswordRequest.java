/*
 * Sends the forgot-password request, which resets a password, and yields the raw response body.
 */
package com.store.chapp.api.repository;

import com.store.chapp.AppConfig;
import com.store.chapp.net.base.BaseRepository;
import com.store.chapp.network.api.ForgetPasswordApi;
import okhttp3.ResponseBody;
import rx.Observable;
import java.util.Map;

// 重置密码
public class ResetPasswordRequest extends BaseRepository<ForgetPasswordApi> {
    /**
     * Params are forwarded unchanged, so the caller supplies every field.
     */
    public Observable<ResponseBody> query(Map<String,String> params){
        return createService(AppConfig.BASE_URL).forgetPassword(params).compose(getTransformer());
    }
}
