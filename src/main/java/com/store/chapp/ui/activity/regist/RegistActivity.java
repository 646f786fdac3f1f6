/*
 * Registration screen: it reads phone, SMS code, password and optional invite code from the form,
 * checks them locally, and hands them to RegistPresenter, which answers through the
 * RegistViewContract methods here. Requesting a code disables the code button and starts a
 * 60-second CodeCountDownTimer that relabels the send text each second and turns the button back
 * on when it ends. A successful registration writes the returned token and invitation code into
 * the "userinfo" preferences and closes the screen. The password eye button flips the field
 * between masked and plain text by the parity of passToggleCount.
 */
package com.store.chapp.ui.activity.regist;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.store.chapp.R;
import com.store.chapp.bean.UserBean;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as both the MVP view and the click listener for all five tappable controls, which
 * onCreate points at onClick.
 */
public class RegistActivity extends MVPBaseActivity<RegistContract.RegistViewContract,RegistPresenter> implements RegistContract.RegistViewContract, View.OnClickListener {

    /**
     * These fields are filled from the layout by RegistActivity_ViewBinding and set back to null
     * by its unbind.
     */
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

    @BindView(R.id.et_invitecode)
    EditText et_invitecode;

    @BindView(R.id.textsend)
    TextView textsend;

    @BindView(R.id.lookpass)
    ImageView lookpass;

    @BindView(R.id.rl_login)
    RelativeLayout rl_login;


    /**
     * Last values read from the form: phone is refreshed on a code request, and all four are
     * overwritten on each register tap.
     */
    String phone,password,code,inviteCode;

    /**
     * Parity counter for the show/hide password toggle; only whether it is odd or even matters.
     */
    int passToggleCount;

    @Override
    protected int getLayoutId()
    {
        return R.layout.layout_regist;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        passToggleCount=1;
        rl_code.setEnabled(true);
        rl_back.setOnClickListener(this);
        rl_regist.setOnClickListener(this);
        rl_code.setOnClickListener(this);
        lookpass.setOnClickListener(this);
        rl_login.setOnClickListener(this);

        // The field starts masked, which matches the odd starting count above.
        et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // 60 000 ms in total with a tick every 1 000 ms; onTick turns the remaining time into the
        // seconds shown on textsend.
        codeTimer=new CodeCountDownTimer(1000*60, 1000);
    }

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_back:
            {
                finish();
                break;
            }
            case R.id.rl_code:
            {
                // trim() never returns null, so the empty-length check is the one that can fail
                // here.
                phone=et_login.getText().toString().trim();
                if(phone==null||phone.length()==0)
                {
                    ToastUtils.showShort("请输入您的手机号码");
                }
                else
                {
                    // Disabled before the request so further taps cannot restart the timer or send
                    // again; only CodeCountDownTimer.onFinish turns it back on.
                    rl_code.setEnabled(false);
                    codeTimer.start();
                    presenter.sendSmsCode(phone);
                }

                break;
            }
            case R.id.rl_login:
            {
                // Opens the login screen and finishes this one so it is removed from the stack.
                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(RegistActivity.this, LoginActivity.class));
                finish();
                break;
            }
            case R.id.rl_regist:
            {
                phone=et_login.getText().toString().trim();
                code=et_code.getText().toString().trim();
                password=et_pass.getText().toString().trim();
                inviteCode=et_invitecode.getText().toString().trim();
                // The matcher stays null for an empty password; the length check below rejects
                // that case first.
                Matcher matcher=null;
                if(password!=null&&password.length()!=0)
                {
                    matcher=Pattern.compile("[\u4e00-\u9fa5]").matcher(password);
                }

                // The checks run in order and each returns on failure, so a tap shows at most one
                // toast and never reaches the presenter with bad input.
                if(phone==null||phone.length()==0)
                {
                    ToastUtils.showShort("请输入您的手机号码");
                    return;
                }
                if(code==null||code.length()==0)
                {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // Bounds are inclusive and use the trimmed text: 5 characters are rejected, 6 and
                // 12 pass, 13 are rejected.
                if(password==null||password.length()==0||password.length()<6||password.length()>12)
                {
                    ToastUtils.showShort("请输入6-12位密码");
                    return;
                }
                if(matcher!=null&&matcher.find())
                {
                    ToastUtils.showShort("请输入字母或数字");
                    return;
                }
                // inviteCode may be empty; it is sent as it is.
                presenter.register(phone,code,password,inviteCode);

                break;
            }
            case R.id.lookpass:
            {
                // Odd counts mask the password and even counts show it. passToggleCount starts at 1
                // in onCreate, so the first tap shows it.
                passToggleCount++;
                if(passToggleCount%2==0)
                {
                    //显示
                    et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    lookpass.setBackgroundResource(R.drawable.ml);
                }
                else
                {
                    //隐藏
                    et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    lookpass.setBackgroundResource(R.drawable.mnl);
                }
                break;
            }
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        // The presenter passes an empty msg on network or parse failures, and the server_error
        // string is shown instead.
        BaseActivity.showToastMessage((TextUtils.isEmpty(msg)? getResources().getString(R.string.server_error) : msg));

    }

    /**
     * Created in onCreate, and cancelled and cleared in onDestroy so ticks stop updating views
     * once the screen is gone.
     */
    CodeCountDownTimer codeTimer;

    // 验证码计时倒数
    class CodeCountDownTimer extends CountDownTimer
    {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished)
        {
            // Integer division of the remaining time, e.g. 59 400 ms shows 59 s.
            textsend.setText("重新获取（" + millisUntilFinished/1000 + "s）");

        }
        @Override
        public void onFinish()
        {
            // Restores the label and re-enables the code button after the 60 seconds.
            textsend.setText("获取验证码");
            rl_code.setEnabled(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onRegisterSuccess(UserBean.DataBean bean) {
        // Both values come from the server reply that the presenter checked for code 1.
        String token=bean.getToken();
        String invitationCode=bean.getInvitation_code();
        SharedPreferences.Editor editor=getSharedPreferences("userinfo", MODE_PRIVATE).edit();
        editor.putString("token",token);
        editor.putString("invitation_code",invitationCode);
        // commit() writes synchronously, so the values are stored before finish() closes the
        // screen.
        editor.commit();
        finish();
    }
}
