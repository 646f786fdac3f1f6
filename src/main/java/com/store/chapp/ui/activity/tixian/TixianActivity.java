/*
 * Shows the user's withdrawable amount and balance, and starts a withdrawal on another screen. On
 * create, the token stored under "token" in the "userinfo" preferences goes to the presenter,
 * which later calls showTixianInfo or showError on this view. showTixianInfo keeps the returned
 * fields in member strings, and the withdraw tap forwards them as extras to TixianresultActivity,
 * started for result with request code 1. When that screen returns result code 200, the same token
 * load runs again so the displayed amounts are reloaded.
 */
package com.store.chapp.ui.activity.tixian;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.R;
import com.store.chapp.bean.TixianBean;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.tixianrecord.TixianrecordActivity;
import com.store.chapp.ui.activity.tixianresult.TixianresultActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

public class TixianActivity extends MVPBaseActivity<TixianContract.View, TixianPresenter> implements TixianContract.View, View.OnClickListener {
    @BindView(R.id.textmoney)
    TextView textmoney;
    @BindView(R.id.texttimoney)
    TextView texttimoney;
    @BindView(R.id.textrecord)
    TextView textrecord;
    @BindView(R.id.rl_tixian)
    RelativeLayout rl_tixian;
    /**
     * Not bound by annotation: onCreate looks it up with findViewById on R.id.rl_back and
     * registers this activity as its click listener.
     */
    ImageView backImage;
    /**
     * These six strings stay null until showTixianInfo receives non-null data, and onClick copies
     * them into extras as they are, so a tap before the first successful load sends null extras.
     */
    private String tixianMoney;//提现金额
    private String quota;
    private String serviceCharge;//手续费
    private String realName;
    private String alipayAccount;//提现账号
    private String wechatAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tixian;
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onClick; any other request or
        // result code leaves the screen unchanged.
        if (requestCode == 1 && resultCode == 200) {
            SharedPreferences preferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            // A missing token is read as an empty string and still sent to the presenter.
            String token = preferences.getString("token", "");
            presenter.loadTixianInfo(token);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // One listener serves the back view, the record link and the withdraw row, told apart by
        // view id.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.textrecord:
                ActivityUtils.startActivity(new Intent(this, TixianrecordActivity.class));
                break;
            case R.id.rl_tixian:
                intent = new Intent();
                // Each amount and account string is passed under its own extra key so the result
                // screen receives the values from the last load.
                intent.putExtra("tixianmoney", tixianMoney);
                intent.putExtra("quota", quota);
                intent.putExtra("service_charge", serviceCharge);
                intent.putExtra("real_name", realName);
                intent.putExtra("alipay_account", alipayAccount);
                intent.putExtra("wechat_account", wechatAccount);
                intent.setClass(this, TixianresultActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backImage = findViewById(R.id.rl_back);
        backImage.setOnClickListener(this);
        textrecord.setOnClickListener(this);
        rl_tixian.setOnClickListener(this);
        // The first load runs right after the click listeners are set, with the same token lookup
        // that onActivityResult uses for reloads.
        SharedPreferences preferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = preferences.getString("token", "");
        presenter.loadTixianInfo(token);
    }

    @Override
    public void showTixianInfo(TixianBean.DataBean data) {
        // Null data changes nothing, so the texts and fields keep their previous values.
        if (data != null) {
            tixianMoney = data.getTixian();
            // Example: a withdrawable value of "50" shows the label followed by "￥ 50".
            texttimoney.setText("当前可提现金额￥ " + tixianMoney);
            textmoney.setText("￥ " + data.getBalance());
            quota = data.getQuota();
            serviceCharge = data.getService_charge();
            realName = data.getReal_name();
            alipayAccount = data.getAlipay_account();
            wechatAccount = data.getWechat_account();
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Code 4: clear the stored user info and go back to login
        if (code == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        // An empty or null message falls back to the server_error string; the presenter passes ""
        // for request and parse failures, so those show that generic text.
        BaseActivity.showToastMessage(TextUtils.isEmpty(msg) ? getResources().getString(R.string.server_error) : msg);
    }
}
