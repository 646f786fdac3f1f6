/*
 * Collects a withdrawal request (real name, account and amount), passes it to the presenter and
 * shows the outcome as a toast. onCreate reads the balance, minimum, fee percent and saved name
 * and account from the launching Intent. It prefills the fields and installs a watcher that caps
 * the amount at the balance and shows the fee. Tapping the submit row checks the three fields and
 * calls withdraw with type 1. The presenter answers through showLoading, hideLoading and
 * showWithdrawResult.
 */
package com.store.chapp.ui.activity.tixianresult;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.R;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.tixianrecord.TixianrecordActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

/**
 * Serves as its own click listener for the four views registered in onCreate, and onClick
 * dispatches by view id.
 */
public class TixianresultActivity extends MVPBaseActivity<WithdrawContract.WithdrawView, WithdrawPresenterImpl> implements WithdrawContract.WithdrawView,View.OnClickListener {

    @BindView(R.id.rl_back)
    ImageView rl_back;
    @BindView(R.id.textrecord)
    TextView textrecord;
    @BindView(R.id.allmoney)
    TextView allmoney;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.zf_name)
    EditText zf_name;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.shouxu_name)
    TextView shouxu_name;
    @BindView(R.id.modifytext)
    TextView modifytext;
    @BindView(R.id.modifyzf)
    TextView modifyzf;
    @BindView(R.id.modifytixian)
    TextView modifytixian;
    @BindView(R.id.alltixian)
    TextView alltixian;
    @BindView(R.id.rl_tixian)
    RelativeLayout rl_tixian;

    /**
     * Withdrawable balance from the "tixianmoney" extra. The watcher parses it with Double.valueOf
     * whenever the amount field holds a value other than empty or ".".
     */
    private String tixianMoney;
    /**
     * Minimum amount, used only in the amount field's hint text.
     */
    private String quota;
    /**
     * Fee as a percentage, not a fraction: "0.6" means 0.6% of the amount.
     */
    private String serviceCharge;
    private String realName;
    private String alipayAccount;
    private String wechatAccount;

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.alltixian:
                // setText fires the amount watcher, so the fee line is recomputed for the full
                // balance.
                et_money.setText(tixianMoney);
                et_money.setSelection(et_money.getText().length());
                break;
            case R.id.rl_tixian:
                // The session token is read from the "userinfo" preferences, the same store that
                // showWithdrawResult clears on code 4.
                String token = SPUtils.getInstance("userinfo").getString("token");
                String name = et_name.getText().toString();
                String alipayAcc = zf_name.getText().toString();
                // Strips the currency sign so that only the bare number is checked and sent.
                String money= et_money.getText().toString().replace("￥","");
                if(TextUtils.isEmpty(name)) {
                    BaseActivity.showToastMessage("真实姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(alipayAcc)) {
                    BaseActivity.showToastMessage("支付宝号不能为空");
                    return;
                }
                // The empty and lone "." checks run first, so Double.valueOf is never reached with
                // either.
                if(TextUtils.isEmpty(money)||".".equals(money)||Double.valueOf(money)<=0) {
                    BaseActivity.showToastMessage("提现金额必须大于0");
                    return;
                }
                // The cleaned string is sent, not the parsed double, so the server receives the
                // text exactly as typed.
                presenter.withdraw(token,name,1,alipayAcc,money);
                break;
            case R.id.textrecord:
                ActivityUtils.startActivity(new Intent(this, TixianrecordActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rl_back.setOnClickListener(this);
        textrecord.setOnClickListener(this);
        alltixian.setOnClickListener(this);
        rl_tixian.setOnClickListener(this);

        // These extras are read once here and are not refreshed while the screen stays open.
        tixianMoney = getIntent().getStringExtra("tixianmoney");
        quota = getIntent().getStringExtra("quota");
        serviceCharge = getIntent().getStringExtra("service_charge");
        realName = getIntent().getStringExtra("real_name");
        alipayAccount = getIntent().getStringExtra("alipay_account");
        wechatAccount = getIntent().getStringExtra("wechat_account");

        if (!TextUtils.isEmpty(realName)) {
            et_name.setText(realName);
        }
        if (!TextUtils.isEmpty(alipayAccount)) {
            zf_name.setText(alipayAccount);
        }
        // The minimum appears only in this hint; the submit checks require only an amount above
        // zero.
        et_money.setHint("最小提现金额" + quota + "元");
        allmoney.setText("可提现" + tixianMoney + "元");
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field, or a lone "." typed first, resets the fee to ￥0 and skips
                // parsing.
                if (TextUtils.isEmpty(s) || ".".equals(s.toString())) {
                    shouxu_name.setText("￥0");
                    return;
                }
                // The amount is capped at the withdrawable balance; the fee is a percentage of it
                Double inputmoney = Double.valueOf(s.toString());
                if (inputmoney>Double.valueOf(tixianMoney)) {
                    et_money.setText(tixianMoney);
                    shouxu_name.setText("￥" + String.format("%.2f", (Double.valueOf(tixianMoney) * Double.valueOf(serviceCharge)/100)));
                } else {
                    shouxu_name.setText("￥" + String.format("%.2f", (inputmoney * Double.valueOf(serviceCharge)/100)));
                }
                // setText puts the cursor back at the start, so it is moved to the end to keep
                // typing natural.
                et_money.setSelection(et_money.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
    public void showWithdrawResult(int code, String msg) {
        // Code 4 wipes the stored session and opens login. Code 1 sets result 200 for the caller.
        // In every case the toast shows msg, or the server_error string when msg is empty, and
        // this screen stays open.
        if (code == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        if ( code == 1) {
            setResult(200);
        }
        BaseActivity.showToastMessage(TextUtils.isEmpty(msg)? getResources().getString(R.string.server_error) : msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tixianresult;
    }
}
