/*
 * Shows three profit amounts (total, share and second) that arrive as intent extras, and lets the
 * user pick a day or month to fetch new figures. onCreate reads the saved token and the extras,
 * sets the title from the "profit" extra and stores today's year, month and day. Tapping the
 * select icon opens a bottom DatePicker. Its save button writes the pick into those fields, builds
 * type and time strings and calls the presenter's requestProfit. The presenter answers through
 * showLoading and hideLoading, then either showProfit, which overwrites the three texts, or
 * showError.
 */
package com.store.chapp.ui.activity.profitlook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.R;
import com.store.chapp.bean.ProfitLookBean;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfitlookActivity extends MVPBaseActivity<ProfitlookContract.ProfitlookView,ProfitlookPresenter> implements ProfitlookContract.ProfitlookView, View.OnClickListener {

    @BindView(R.id.imageselects)
    ImageView imageselects;
    @BindView(R.id.rl_back)
    ImageView rl_back;
    @BindView(R.id.allprofittext)
    TextView allprofittext;
    @BindView(R.id.shareprofittext)
    TextView shareprofittext;
    @BindView(R.id.twoprofittext)
    TextView twoprofittext;
    @BindView(R.id.title)
    TextView title;
    /**
     * The token is read once in onCreate from the "userinfo" preferences, with an empty string
     * when absent, and is sent unchanged with every request.
     */
    SharedPreferences preferences;
    String token;
    String allProfit;
    String shareProfit;
    String twoProfit;
    /**
     * "day" in any letter case selects day mode for the title, the picker and the request type,
     * and any other value selects month mode; the extra is dereferenced in onCreate, so callers
     * must pass it.
     */
    String profitType;
    /**
     * These start as today and are replaced by each saved pick, so reopening the picker preselects
     * the last chosen date.
     */
    int year;
    int month;
    int day;
    /**
     * type is "1" for day and "2" for month; time joins the numbers without zero padding, so month
     * 5 and day 7 give "-5-7" after the year.
     */
    String type;
    String time;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_selectprofit;
    }

    /**
     * The helpers slice the "yyyy-MM-dd" string: characters 0–4 are the year, 5–7 the month (1 to
     * 12) and 8–10 the day, all in the device's default time zone.
     */
    public int dayOf(long timestamp){
        return Integer.parseInt(formatDate(timestamp).substring(8,10));
    }
    public int monthOf(long timestamp){
        return Integer.parseInt(formatDate(timestamp).substring(5,7));
    }
    public int yearOf(long timestamp){
        return Integer.parseInt(formatDate(timestamp).substring(0,4));
    }
    public String formatDate(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageselects.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        preferences=getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        token=preferences.getString("token","");
        // The initial amounts come only from the extras; showProfit replaces them after a later
        // query.
        allProfit=getIntent().getStringExtra("allprofit");
        shareProfit=getIntent().getStringExtra("shareprofit");
        twoProfit=getIntent().getStringExtra("twoprofit");
        profitType=getIntent().getStringExtra("profit");//day=日,否则为月
        if (profitType.equalsIgnoreCase("day")){
            title.setText("日收益 （元）");
        }else {
            title.setText("月收益 （元）");
        }
        allprofittext.setText(allProfit);
        shareprofittext.setText(shareProfit);
        twoprofittext.setText(twoProfit);
        // The three parts are taken from separate clock reads, which matters only if the call
        // lands exactly on midnight.
        year=yearOf(System.currentTimeMillis());
        month=monthOf(System.currentTimeMillis());
        day=dayOf(System.currentTimeMillis());

    }

    //这里加载提示
    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    //这里加载完成
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    //这里获取收益信息
    @Override
    public void showProfit(ProfitLookBean.DataBean dataBean) {
        allProfit=dataBean.getMonth_zong();
        shareProfit=dataBean.getMonthone();
        twoProfit=dataBean.getMonthtwo();
        allprofittext.setText(allProfit);
        shareprofittext.setText(shareProfit);
        twoprofittext.setText(twoProfit);
    }

    @Override
    public void showError(int code, String msg) {
        // Code 4 clears the stored user info and opens the login screen; the toast still follows,
        // with the server_error string when msg is empty.
        if (code == 4 ) {
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        BaseActivity.showToastMessage(
                TextUtils.isEmpty(msg) ?
                        getResources().getString(R.string.server_error) : msg
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageselects:
                //自定义控件
                View headerView = View.inflate(this, R.layout.layout_selectheader, null);
                TextView cancel = headerView.findViewById(R.id.cancel);//取消
                TextView save = headerView.findViewById(R.id.save);//保存
                DatePicker picker;
                // The picker's mode argument follows profitType, the same choice the title uses.
                if (profitType.equalsIgnoreCase("day")){
                    picker=new DatePicker(this,0);
                }else {
                    picker=new DatePicker(this,1);
                }
                picker.setGravity(Gravity.BOTTOM);
                picker.setCanceledOnTouchOutside(true);
                picker.setHeaderView(headerView);
                picker.setHeaderView(picker.getHeaderView());
                picker.setLabel("", "", "");
                picker.setDividerColor(getResources().getColor(R.color.viewline));
                picker.setLineSpaceMultiplier(0.0f);
                picker.setTextColor(getResources().getColor(R.color.namecolor));
                picker.setTopLineVisible(false);
                // Selectable dates run from January 1 two years back up to today in day mode, or
                // up to the current month in month mode.
                picker.setRangeStart(year - 2, 1, 1);//最小
                picker.setSelectedItem(year, month,day);//默认选中
                if (profitType.equalsIgnoreCase("day")){
                    picker.setRangeEnd(year, month,day);//设置最大 日
                }else {
                    picker.setRangeEnd(year, month);//设置最大 月
                }
                // The anonymous listeners need an effectively final reference, and picker is
                // assigned in two branches.
                DatePicker finalPicker = picker;
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalPicker.dismiss();
                    }
                });
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fields are updated before the request, so they keep the last pick
                        // even if the request later fails.
                        year=Integer.parseInt(finalPicker.getSelectedYear());
                        month=Integer.parseInt(finalPicker.getSelectedMonth());
                        if (profitType.equalsIgnoreCase("day")){//如果日的话
                            type="1";
                            day=Integer.parseInt(finalPicker.getSelectedDay());
                            time=year+"-"+month+"-"+day;
                        }else {
                            type="2";
                            time=year+"-"+month;
                        }
                        finalPicker.dismiss();
                        presenter.requestProfit(token,type,time);
                    }
                });
                picker.show();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
