/*
 * Password reset screen: it reads phone, SMS code and two password entries, checks them locally,
 * and hands them to the presenter through sendSmsCode and resetPassword. onCreate sets the click
 * listeners, masks both password fields and creates a 60-second SmsCountDownTimer. Tapping the
 * code button disables it and starts the timer, which shows the seconds left and enables the
 * button again when it finishes. The presenter reports back through showLoading, hideLoading,
 * showToast, showError and finishActivity. The two eye icons switch masking, and the parity of a
 * counter picks the state.
 */
package com.store.chapp.ui.activity.forget;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.R;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetActivity extends MVPBaseActivity<ForgetContract.ForgetContractView,ForgetPresenter> implements ForgetContract.ForgetContractView,View.OnClickListener {

    @BindView(R.id.rl_back)
    ImageView rl_back;
    @BindView(R.id.rl_regist)
    RelativeLayout rl_regist;
    @BindView(R.id.rl_code)
    RelativeLayout rl_code;
    @BindView(R.id.et_login)
    EditText et_login;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.et_newpass)
    EditText et_newpass;
    @BindView(R.id.textsend)
    TextView textsend;@BindView(R.id.lookpass)
    ImageView lookpass;
    @BindView(R.id.lookpasses)
    ImageView lookpasses;
    /**
     * Filled from the inputs on each click, so they hold whatever was read last.
     */
    String phone,password,confirmPassword,code;
    SmsCountDownTimer countDownTimer;
    /**
     * Parity counters for the eye icons: odd means masked, even means visible.
     */
    int passToggleCount,confirmPassToggleCount;

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showError(int errorCode, String msg) {
        // 4: the login is no longer valid, clear the stored user info and go to the login screen
        if (errorCode == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        // An empty msg falls back to the server_error string; the presenter passes "" for request
        // failures.
        BaseActivity.showToastMessage(TextUtils.isEmpty(msg) ? getResources().getString(R.string.server_error) : msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_forget;
    }

    @Override
    public void onClick(View view) {
        // Stays null when the password is empty, and then the character check below is skipped.
        Matcher matcher = null;
        switch (view.getId()) {
            case R.id.rl_code:
                phone = et_login.getText().toString().trim();
                if(phone==null||phone.length()==0){
                    ToastUtils.showShort("请输入您的手机号码");
                    return;
                }
                // Disabling before the request stops repeat sends during the countdown; only
                // onFinish enables it again, even if the request fails.
                rl_code.setEnabled(false);
                countDownTimer.start();
                presenter.sendSmsCode(phone);
                break;
            case R.id.rl_regist:
                phone = et_login.getText().toString().trim();
                code = et_code.getText().toString().trim();
                password = et_pass.getText().toString().trim();
                confirmPassword = et_newpass.getText().toString().trim();
                if(password!=null&&password.length()!=0)
                    matcher = Pattern.compile("[\u4e00-\u9fa5]").matcher(password);
                if (phone == null|| phone.length()==0) {
                    ToastUtils.showShort("请输入您的手机号码");
                } else if (code==null||code.length()==0) {
                    ToastUtils.showShort("请输入验证码");
                }else if (password==null||password.length()==0||password.length()<6||password.length()>12) {
                    ToastUtils.showShort("请输入6-12位密码");
                } else if (matcher!=null&&matcher.find()) {
                    ToastUtils.showShort("请输入字母或数字");
                } else if (confirmPassword==null||!confirmPassword.equals(password)) {
                    ToastUtils.showShort("两次输入密码不一致，请重新输入密码");
                } else {
                    presenter.resetPassword(phone,code,password,confirmPassword);
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.lookpass:
                passToggleCount++;
                // Example: the count starts at 1 (masked); the first tap makes it 2, which is
                // even, so the text is shown with the ml icon; the next tap makes it 3 and masks
                // it again with mnl.
                if(passToggleCount%2==0) {
                    et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());lookpass.setBackgroundResource(R.drawable.ml);
                }else {et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());lookpass.setBackgroundResource(R.drawable.mnl);}

                break;
            case R.id.lookpasses:
                // Same parity scheme as lookpass, kept separately for the confirmation field.
                confirmPassToggleCount++;
                if(confirmPassToggleCount%2==0) {
                    et_newpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());lookpasses.setBackgroundResource(R.drawable.ml);
                }else {et_newpass.setTransformationMethod(PasswordTransformationMethod.getInstance());lookpasses.setBackgroundResource(R.drawable.mnl);}
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both toggle counts start at 1 to match the masked state set below.
        passToggleCount = 1;
        confirmPassToggleCount = 1;
        // Makes sure the code button starts out usable, whatever the layout sets.
        rl_code.setEnabled(true);
        rl_back.setOnClickListener(this);
        rl_regist.setOnClickListener(this);
        rl_code.setOnClickListener(this);
        lookpass.setOnClickListener(this);
        lookpasses.setOnClickListener(this);
        et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_newpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // 60000 ms in total, with onTick called about every 1000 ms.
        countDownTimer = new SmsCountDownTimer(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the views after the screen is gone.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    /**
     * Inner class so it can update textsend and rl_code of the enclosing activity.
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            textsend.setText("获取验证码");
            rl_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59400 ms left shows as 59s.
            textsend.setText("重新获取（" + millisUntilFinished / 1000 + "s）");
        }
    }
    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
