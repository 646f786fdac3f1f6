/*
 * Login screen that reads a phone number and password, checks them locally and asks
 * LoginPresenterImpl to log in. The presenter answers through the LoginView methods here. On
 * success, the token and invitation code go into the "userinfo" preferences and the screen closes;
 * error code 4 clears those same preferences. The other buttons open registration or password
 * reset, close the screen, or switch the password between masked and plain text.
 */
package com.store.chapp.ui.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.store.chapp.R;
import com.store.chapp.bean.UserBean;
import com.store.chapp.ui.activity.forget.ForgetActivity;
import com.store.chapp.ui.activity.regist.RegistActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

public class LoginActivity extends MVPBaseActivity<LoginContract.LoginView,LoginPresenterImpl> implements LoginContract.LoginView, View.OnClickListener {

    @BindView(R.id.regist)
    TextView regist;
    @BindView(R.id.rl_back)
    ImageView rl_back;
    @BindView(R.id.forgetpass)
    TextView forgetpass;
    @BindView(R.id.et_login)
    EditText et_login;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.lookpass)
    ImageView lookpass;
    /**
     * Trimmed input from the most recent login tap.
     */
    String account;
    String password;
    /**
     * Counts taps on the visibility toggle, and its parity picks masked or plain text. onCreate
     * raises it to 1, so the first tap makes it even and shows the password.
     */
    int clickCount;
    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    @Override
    public void onClick(View view) {
        // Each case matches a view that onCreate registered with this listener.
        switch (view.getId()){
            case R.id.regist:
                ActivityUtils.startActivity(new Intent(this, RegistActivity.class));
                // Unlike the forgot-password case, opening registration also finishes this screen,
                // so it leaves the back stack.
                finish();
                break;
            case R.id.forgetpass:
                ActivityUtils.startActivity(new Intent(LoginActivity.this,ForgetActivity.class));
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.lookpass:
                clickCount++;
                // An even count shows plain text with the ml icon, and an odd count masks with
                // mnl. For example, the count is 1 after onCreate, becomes 2 (plain) on the first
                // tap and 3 (masked) on the second.
                if(clickCount%2==0){
                    et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    lookpass.setBackgroundResource(R.drawable.ml);
                }else{
                    et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    lookpass.setBackgroundResource(R.drawable.mnl);
                }
                break;
            case R.id.rl_login:
                account=et_login.getText().toString().trim();
                password=et_pass.getText().toString().trim();
                // An empty phone number is rejected before the password is looked at, so only one
                // toast appears.
                if(account!=null&&account.length()!=0){
                    // After trimming, the password must be 6 to 12 characters. "  abc123  " trims
                    // to 6 and passes, while "abc12" (5) gets the toast.
                    if(password!=null&&password.length()!=0&&password.length()>=6&&password.length()<=12){
                        //登录
                      presenter.login(account,password);
                    }else{
                        ToastUtils.showShort("请输入6-12位密码");
                    }
                }else{
                    ToastUtils.showShort("请输入您的手机号码");
                }

                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the counter odd to match the masked mode set below, so the toggle's parity agrees
        // with what is on screen.
        clickCount++;
        //初始化view
        regist.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        forgetpass.setOnClickListener(this);
        rl_login.setOnClickListener(this);
        lookpass.setOnClickListener(this);
        //设置为瞒文
        et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    /**
     * The presenter uses this to show the server's msg for every parsed reply.
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Called by the presenter only when the response code is 1. commit writes synchronously, so
     * the values are saved before finish closes the screen.
     */
    @Override
    public void onLoginSuccess(UserBean.DataBean data) {
        String token = data.getToken();
        String invitation_code = data.getInvitation_code();
        Log.i("logintoken", "token received");
        // This is the same "userinfo" store that showError clears for code 4.
        SharedPreferences userinfo = getSharedPreferences("userinfo", MODE_PRIVATE);
        SharedPreferences.Editor edit = userinfo.edit();
        edit.putString("token",token);
        edit.putString("invitation_code",invitation_code);
        edit.commit();
        finish();
    }

    @Override
    public void showError(int code, String msg) {
        // Code 4 takes its own path before the toast. SINGLE_TOP hands it to this screen, which is
        // on top, instead of stacking another LoginActivity.
        if(4==code){
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(this,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        // An empty msg, which the presenter sends from onError and after a failed read or parse,
        // falls back to the server_error string.
        BaseActivity.showToastMessage(TextUtils.isEmpty(msg)?getResources().getString(R.string.server_error):msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_login;
    }
}
