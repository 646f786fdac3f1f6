/*
 * Lets the user pick one option for one of two download settings, chosen by the "type" intent
 * extra. With "update" it shows the three network choices and keeps the pick under
 * "down_net_check" as "wlan", "4g" or "all". With "4g" it shows the two prompt choices and keeps
 * the pick under "user_4g_key" as "not_ask" or "ask". onCreate hides the other group's buttons and
 * divider lines, checks a default, restores the saved pick, and only then attaches a listener that
 * writes each new pick to SPUtils at once. No result is returned, so the caller rereads the
 * preferences itself.
 */
package com.store.chapp.ui.activity.downloadset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.R;
import com.store.chapp.ui.common.BaseActivity;

public class DownloadInstalActivity extends BaseActivity {



    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    @BindView(R.id.radioButton_wlan)
    RadioButton radioButtonWlan;
    @BindView(R.id.radioButton_4g)
    RadioButton radioButton4g;
    @BindView(R.id.radioButton_all)
    RadioButton radioButtonAll;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.line1_1)
    View line11;
    @BindView(R.id.line1_2)
    View line12;
    @BindView(R.id.line1_3)
    View line13;
    @BindView(R.id.radioButton_not)
    RadioButton radioButtonNot;
    @BindView(R.id.line2_1)
    View line21;
    @BindView(R.id.radioButton_ask)
    RadioButton radioButtonAsk;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_instal;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are first used here, after super.onCreate, because they stay null until
        // binding. The back arrow and title are shown and the other shared header views are
        // hidden.
        ivBack.setVisibility(View.VISIBLE);
        tvTitle1.setVisibility(View.VISIBLE);
        tvTitle2.setVisibility(View.GONE);
        etSearch.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);

        // Only "update" and "4g" are handled. Any other value leaves all five buttons visible,
        // none checked and the title unset.
        String type=getIntent().getStringExtra("type");
        if(type.equals("update")){
            tvTitle1.setText(R.string.update_app_title);
            radioButtonNot.setVisibility(View.GONE);
            radioButtonAsk.setVisibility(View.GONE);
            line21.setVisibility(View.GONE);
            // The default is checked first and a saved value then overrides it. With "4g" saved,
            // the three calls below leave only radioButton4g checked. An unknown value such as "x"
            // unchecks all three.
            radioButtonWlan.setChecked(true);
            String saved=SPUtils.getInstance().getString("down_net_check");
            if(!TextUtils.isEmpty(saved)){
                radioButtonWlan.setChecked(saved.equals("wlan"));
                radioButton4g.setChecked(saved.equals("4g"));
                radioButtonAll.setChecked(saved.equals("all"));
            }
        }else if(type.equals("4g")){
            tvTitle1.setText(R.string.use_4g_title);
            radioButtonWlan.setVisibility(View.GONE);
            radioButton4g.setVisibility(View.GONE);
            radioButtonAll.setVisibility(View.GONE);
            line11.setVisibility(View.GONE);
            line12.setVisibility(View.GONE);
            line13.setVisibility(View.GONE);
            // Same pattern: "not_ask" is the default, and a saved "ask" moves the check to
            // radioButtonAsk.
            radioButtonNot.setChecked(true);

            String saved=SPUtils.getInstance().getString("user_4g_key");
            if(!TextUtils.isEmpty(saved)){
                radioButtonNot.setChecked(saved.equals("not_ask"));
                radioButtonAsk.setChecked(saved.equals("ask"));
            }

        }
        // The listener is attached only after the restore, so the setChecked calls above never
        // write back to the preferences.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton_wlan:
                        SPUtils.getInstance().put("down_net_check","wlan");
                        break;
                    case R.id.radioButton_4g:
                        SPUtils.getInstance().put("down_net_check","4g");
                        break;
                    case R.id.radioButton_all:
                        SPUtils.getInstance().put("down_net_check","all");
                        break;
                    case R.id.radioButton_not:
                        SPUtils.getInstance().put("user_4g_key","not_ask");
                        break;
                    case R.id.radioButton_ask:
                        SPUtils.getInstance().put("user_4g_key","ask");
                        break;

                }
            }

        });
    }

    /**
     * Finishing without setResult still lets the caller refresh, because it checks only the
     * request code.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
