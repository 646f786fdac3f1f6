/*
 * Shows a user's profit totals and lets them open the day or month breakdown or the TixianActivity
 * screen. onCreate registers this activity as the click listener, reads the token from the
 * "userinfo" preferences and asks the presenter to fetch profits. The presenter answers
 * asynchronously through showLoading, hideLoading, showProfit or showError. showProfit fills the
 * nine figure views and stores the day and month figures in fields. onClick later forwards those
 * fields to ProfitlookActivity, so before a successful reply they are null and each forwarded
 * extra is the text "null".
 */
package com.store.chapp.ui.activity.allprofit;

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
import com.store.chapp.bean.AllProfitBean;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.profitlook.ProfitlookActivity;
import com.store.chapp.ui.activity.tixian.TixianActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

/**
 * 全部收益
 */
public class AllprofitActivity extends MVPBaseActivity<AllprofitContract.AllprofitView, AllprofitPresenterImpl> implements AllprofitContract.AllprofitView, View.OnClickListener {

    @BindView(R.id.allprofit)
    TextView allprofit;
    @BindView(R.id.shareprofit)
    TextView shareprofit;
    @BindView(R.id.twoprofit)
    TextView twoprofit;
    @BindView(R.id.dayallprofit)
    TextView dayallprofit;
    @BindView(R.id.dayshareprofit)
    TextView dayshareprofit;
    @BindView(R.id.daytwoprofit)
    TextView daytwoprofit;
    @BindView(R.id.monthallprofit)
    TextView monthallprofit;
    @BindView(R.id.monthshareprofit)
    TextView monthshareprofit;
    @BindView(R.id.monthtwoprofit)
    TextView monthtwoprofit;
    @BindView(R.id.dayprofit)
    TextView dayprofit;
    @BindView(R.id.monthprofit)
    TextView monthprofit;
    @BindView(R.id.rl_tixian)
    RelativeLayout rl_tixian;
    @BindView(R.id.rl_back)
    ImageView rl_back;
    /**
     * Opened in onCreate on the private "userinfo" file; the session clear in showError empties
     * the same file.
     */
    SharedPreferences prefs;
    String token;
    /**
     * Set only by showProfit and read only by onClick; they stay null until the first successful
     * fetch.
     */
    String monthAllProfit, monthShareProfit, monthTwoProfit, dayAllProfit, dayShareProfit, dayTwoProfit;

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * One listener serves the four views registered in onCreate; clicks from any other id fall
     * through the switch and do nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_tixian:
                ActivityUtils.startActivity(new Intent(this, TixianActivity.class));
                break;
            case R.id.dayprofit:
                // The "profit" extra tells ProfitlookActivity which period is meant, and the other
                // three carry that period's figures as strings. For example, if showProfit saw a
                // day_zong of "12.5", the "allprofit" extra is "12.5".
                intent.putExtra("profit", "day");
                intent.putExtra("allprofit", dayAllProfit + "");
                intent.putExtra("shareprofit", dayShareProfit + "");
                intent.putExtra("twoprofit", dayTwoProfit + "");
                intent.setClass(this, ProfitlookActivity.class);
                startActivity(intent);
                break;
            case R.id.monthprofit:
                intent.putExtra("profit", "month");
                intent.putExtra("allprofit", monthAllProfit + "");
                intent.putExtra("shareprofit", monthShareProfit + "");
                intent.putExtra("twoprofit", monthTwoProfit + "");
                intent.setClass(this, ProfitlookActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_allprofit;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rl_tixian.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        dayprofit.setOnClickListener(this);
        monthprofit.setOnClickListener(this);
        prefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // The token defaults to an empty string when none is saved. The fetch below still goes out
        // with it, and any rejection comes back through showError.
        token = prefs.getString("token", "");
        // Returns at once; the figures arrive later through showProfit or showError on this
        // activity.
        presenter.fetchAllProfit(token);

    }


    /**
     * The day and month values are both shown and cached for onClick. The overall total, one and
     * two figures are only shown. Appending "" turns each value into a String whatever its type.
     */
    @Override
    public void showProfit(AllProfitBean.DataBean data) {
        monthAllProfit = data.getMonth_zong();
        monthShareProfit = data.getMonthone();
        monthTwoProfit = data.getMonthtwo();
        dayAllProfit = data.getDay_zong();
        dayShareProfit = data.getDayone();
        dayTwoProfit = data.getDaytwo();
        allprofit.setText(data.getTotal_revenue() + "");
        shareprofit.setText(data.getOne() + "");
        twoprofit.setText(data.getTwo() + "");
        dayallprofit.setText(data.getDay_zong() + "");
        dayshareprofit.setText(data.getDayone() + "");
        daytwoprofit.setText(data.getDaytwo() + "");
        monthallprofit.setText(data.getMonth_zong() + "");
        monthshareprofit.setText(data.getMonthone() + "");
        monthtwoprofit.setText(data.getMonthtwo() + "");
    }

    @Override
    public void showError(int errorCode, String msg) {
        // code 4: session expired, clear user info and go to login
        if (errorCode == 4) {
            // clear(true) removes every key in "userinfo", including the token read in onCreate.
            // This activity is not finished, so it stays beneath the login screen.
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        // The presenter reports network, transport and parse failures as code 0 with an empty
        // message. In those cases this falls back to the server_error string; otherwise the
        // server's msg is shown.
        BaseActivity.showToastMessage(TextUtils.isEmpty(msg) ? getResources().getString(R.string.server_error) : msg);
    }
}
