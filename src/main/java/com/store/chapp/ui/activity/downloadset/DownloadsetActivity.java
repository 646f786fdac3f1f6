/*
 * Settings hub for downloads: it shows summaries of the network choice, the 4G prompt choice and
 * the download folder, and opens the screens that change them. DownloadInstalActivity is opened
 * for result with request code 100 or 101, and SelectFolderActivity with 102. Those screens save
 * straight to SPUtils or AppConfig.downloadPath, and onActivityResult rereads the matching source
 * to refresh one summary. onCreate fills all three summaries with the same mappings, so the two
 * places must change together.
 */
package com.store.chapp.ui.activity.downloadset;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.R;
import com.store.chapp.AppConfig;
import com.store.chapp.ui.activity.clearapk.ClearapkActivity;
import com.store.chapp.ui.common.BaseActivity;

public class DownloadsetActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    ImageView rlBack;
    @BindView(R.id.tv_down_select)
    TextView tvDownSelect;
    @BindView(R.id.rl_down_select)
    RelativeLayout rlDownSelect;
    @BindView(R.id.tv_use_4g)
    TextView tvUse4g;
    @BindView(R.id.rl_use_4g)
    RelativeLayout rlUse4g;
    @BindView(R.id.tv_instal_location)
    TextView tvInstalLocation;
    @BindView(R.id.rl_instal_location)
    RelativeLayout rlInstalLocation;
    @BindView(R.id.rl_apl_clear)
    RelativeLayout rlAplClear;
    @BindView(R.id.rl_clearcache)
    RelativeLayout rlClearcache;



    @Override
    protected int getLayoutId() {
        return R.layout.layout_downloadset;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked, because the sub-screens set no result. Even a back press
        // therefore refreshes the text.
        if(requestCode==100){
            String saved=SPUtils.getInstance().getString("down_net_check");
            // This is the default text shown when nothing is saved.
            tvDownSelect.setText(R.string.update_use_wlan);
            if(!TextUtils.isEmpty(saved)){
                // "4g" maps to update_use_4g and "all" to update_use_all. Any other non-empty
                // value, "wlan" included, maps to update_use_wlan.
                tvDownSelect.setText(saved.equals("4g")?R.string.update_use_4g:saved.equals("all")?R.string.update_use_all:R.string.update_use_wlan);
            }
        } else if(requestCode==101){
            String saved=SPUtils.getInstance().getString("user_4g_key");
            tvUse4g.setText(R.string.use_4g_not);
            if(!TextUtils.isEmpty(saved)){
                // Only "not_ask" gives use_4g_not. Any other non-empty value, such as "ask", shows
                // use_4g_ask.
                tvUse4g.setText(saved.equals("not_ask")?R.string.use_4g_not:R.string.use_4g_ask);
            }
        }else if (requestCode == 102) {
            // SelectFolderActivity writes the new path straight into AppConfig.downloadPath, so
            // the static field is read here instead of the result intent.
            tvInstalLocation.setText(AppConfig.downloadPath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String saved=SPUtils.getInstance().getString("down_net_check");
        tvDownSelect.setText(R.string.update_use_wlan);
        if(!TextUtils.isEmpty(saved)){
            tvDownSelect.setText(saved.equals("4g")?R.string.update_use_4g:saved.equals("all")?R.string.update_use_all:R.string.update_use_wlan);
        }
        saved=SPUtils.getInstance().getString("user_4g_key");
        tvUse4g.setText(R.string.use_4g_not);
        if(!TextUtils.isEmpty(saved)){
            tvUse4g.setText(saved.equals("not_ask")?R.string.use_4g_not:R.string.use_4g_ask);
        }

        // The path is shown as stored, so after a save in SelectFolderActivity it ends with a
        // separator.
        tvInstalLocation.setText(AppConfig.downloadPath);
    }

    @OnClick({R.id.rl_back, R.id.rl_down_select, R.id.rl_use_4g, R.id.rl_instal_location, R.id.rl_apl_clear, R.id.rl_clearcache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_down_select:
                // The "type" extra picks which group DownloadInstalActivity shows, and code 100
                // routes the return to the network summary.
                Intent intentdown=new Intent(this, DownloadInstalActivity.class);
                intentdown.putExtra("type","update");
                startActivityForResult(intentdown,100);
                break;
            case R.id.rl_use_4g:
                Intent intent4g=new Intent(this, DownloadInstalActivity.class);
                // "4g" mode shows the prompt choices, and code 101 refreshes the prompt summary on
                // return.
                intent4g.putExtra("type","4g");
                startActivityForResult(intent4g,101);
                break;
            case R.id.rl_instal_location:
                Intent selectlocation=new Intent(this, SelectFolderActivity.class);
                startActivityForResult(selectlocation,102);
                break;
            case R.id.rl_apl_clear:
                // This screen is started without a request code, so nothing here is refreshed when
                // it returns.
                ActivityUtils.startActivity(new Intent(this, ClearapkActivity.class));
                break;
            case R.id.rl_clearcache:

                break;
        }
    }
}
