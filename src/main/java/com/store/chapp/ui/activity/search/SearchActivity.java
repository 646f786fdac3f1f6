/*
 * Runs the search entry screen: it loads recommended apps into a four-column grid, keeps a
 * comma-joined search history in the "resou" preferences, and opens the result screen with the
 * chosen keyword under the "search" extra. onCreate wires the listeners and asks the presenter for
 * hot words, which come back through showHotWords. onResume reloads the history into the label
 * view whenever the screen comes back to the front, so a search made before leaving is listed on
 * return. saveHistory writes the history string, loadHistory reads it, and the clear button wipes
 * it.
 */
package com.store.chapp.ui.activity.search;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.store.chapp.R;
import com.store.chapp.adapter.DownloadButtonAdapter;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.bean.SearchBean;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.searchresult.SearchresultActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;
import com.store.chapp.weight.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends MVPBaseActivity<SearchContract.SearchViewContract, SearchPresenter>
        implements SearchContract.SearchViewContract, View.OnClickListener {

    @BindView(R.id.rl_back)
    ImageView rl_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.imagesear)
    ImageView imagesear;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.labels_resou)
    LabelsView labels_resou;
    /**
     * Opened in onCreate on the same "resou" file that saveHistory and loadHistory read, so writes
     * through it are visible to both; it is null until onCreate runs.
     */
    SharedPreferences historyPrefs;
    @BindView(R.id.clearhis)
    TextView clearhis;
    @BindView(R.id.rl_sou)
    LinearLayout rl_sou;
    /**
     * Replaced on each onResume by loadHistory's result, which is null when nothing is stored.
     */
    List<String> historyList = new ArrayList<>();

    /**
     * Puts the new keyword at the front of the stored string and keeps every older entry,
     * duplicates included, because loadHistory removes repeats later. For example, stored "b,a"
     * with value "a" becomes "a,b,a".
     */
    private void saveHistory(String value) {
        SharedPreferences preferences = getSharedPreferences("resou", MODE_PRIVATE);
        String longhistory = preferences.getString("history", "");
        String[] tmpHistory = longhistory.split(",");

        StringBuilder builder = new StringBuilder(value);
        // reverses the split entries in place; the array is not used afterwards
        for (int i = 0, len = tmpHistory.length - 1; i < len; i++, len--) {
            String tmp = tmpHistory[len];
            tmpHistory[len] = tmpHistory[i];
            tmpHistory[i] = tmp;
        }

        // With nothing stored, the result is the value followed by a trailing comma, and
        // String.split in loadHistory drops that trailing empty entry.
        StringBuilder result = builder.append("," + longhistory);
        // commit writes synchronously, so the entry is stored before the result screen opens and
        // before onResume reads it again.
        historyPrefs.edit().putString("history", result.toString()).commit();
    }

    /**
     * Returns null rather than an empty list when nothing is stored, so callers must check for
     * null. Repeats are removed by keeping the first occurrence, which is the newest because
     * saveHistory prepends: "a,b,a" yields [a, b].
     */
    private List<String> loadHistory() {
        SharedPreferences preferences = getSharedPreferences("resou", MODE_PRIVATE);
        String longhistory = preferences.getString("history", "");
        if (longhistory.length() == 0) return null;
        String[] tmpHistory = longhistory.split(",");
        List<String> history = new ArrayList<String>();
        List<String> tmpAdaptHistory = new ArrayList<String>();
        for (int i = 0; i < tmpHistory.length; i++) {
            tmpAdaptHistory.add(tmpHistory[i]);
        }

        for (String str : tmpAdaptHistory) {
            if (!history.contains(str))
                history.add(str);
        }
        return history;
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Maps each server item to a DownloadBean, with its local apk path built from the item's id
     * and display name, and appends it to whatever the grid's list already holds.
     */
    @Override
    public void showHotWords(List<SearchBean.DataBeanX.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            DownloadBean mDownloadBean = new DownloadBean();
            mDownloadBean.setIs_vip(data.get(i).getIs_vip());
            mDownloadBean.setId(data.get(i).getId());
            mDownloadBean.setUrl(data.get(i).getApk_url());
            mDownloadBean.setPackageName(data.get(i).getPackage_name());
            mDownloadBean.setPath(DownloadManager.buildApkPath(data.get(i).getId(), data.get(i).getDisplay_name()));
            mDownloadBean.setIcon(data.get(i).getLogo());
            mDownloadBean.setName(data.get(i).getDisplay_name());
            mDownloadBean.setList(data.get(i).getTag_id());
            mDownloadBean.setStar(data.get(i).getScore());
            mDownloadBean.setSize(data.get(i).getSize());
            mDownloadBean.setDesc(data.get(i).getSketch());
            downloadBeans.add(mDownloadBean);

        }
        // The adapter was built on this same list object in onCreate, so changing the list and
        // notifying is enough to redraw the grid.
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Both are created in onCreate before loadHotWords is called, so showHotWords can rely on them
     * being set.
     */
    DownloadButtonAdapter resultAdapter;
    List<DownloadBean> downloadBeans;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Blank or whitespace-only input shows a prompt and neither saves history nor
            // navigates.
            case R.id.imagesear:
                String search = et_search.getText().toString().trim();
                if (!TextUtils.isEmpty(search)) {
                    saveHistory(search);//存储搜索的字段
                    Intent it = new Intent();
                    it.putExtra("search", search);
                    com.blankj.utilcode.util.ActivityUtils.startActivity(it.setClass(SearchActivity.this, SearchresultActivity.class));
                } else {
                    ToastUtils.showShort("请输入您想查询的内容");
                }
                break;
            // Clears every key in the "resou" file, not only the history entry, and hides the
            // history block. The labels keep their text until the next onResume reloads them from
            // the now-empty store.
            case R.id.clearhis:
                historyPrefs.edit().clear().commit();
                rl_sou.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        historyPrefs = getSharedPreferences("resou", MODE_PRIVATE);
        // These bound fields are dereferenced right after super.onCreate, so the views must
        // already be bound when it returns.
        rl_back.setOnClickListener(this);
        imagesear.setOnClickListener(this);
        clearhis.setOnClickListener(this);
        downloadBeans = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerview.setLayoutManager(gridLayoutManager);
        resultAdapter = new DownloadButtonAdapter(R.layout.item_app_download, downloadBeans);
        recyclerview.setAdapter(resultAdapter);
        // Called after the adapter and its list exist, because the reply goes to showHotWords,
        // which appends to them.
        presenter.loadHotWords();

        // A tapped history label opens results with the label's text but is not saved again, so
        // the history order does not change.
        labels_resou.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                Intent it = new Intent();
                it.putExtra("search", data.toString());
                com.blankj.utilcode.util.ActivityUtils.startActivity(it.setClass(SearchActivity.this, SearchresultActivity.class));
            }
        });

        // position indexes downloadBeans directly, which works because the adapter was given that
        // same list.
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(SearchActivity.this, AppDetailActivity.class);
                it.putExtra("appId", downloadBeans.get(position).getId());
                startActivity(it);
            }
        });


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so default handling runs. The search action is
                // consumed even when the input is blank.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = et_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(search)) {
                        saveHistory(search);//存储搜索的字段
                        Intent it = new Intent();
                        it.putExtra("search", search);
                        com.blankj.utilcode.util.ActivityUtils.startActivity(it.setClass(SearchActivity.this, SearchresultActivity.class));
                    } else {
                        ToastUtils.showShort("请输入您想查询的内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        historyList = loadHistory();
        // A null result from loadHistory and an empty list both hide the history block.
        if(historyList!=null&&historyList.size()>0) {
            rl_sou.setVisibility(View.VISIBLE);
            labels_resou.setLabels(historyList, new LabelsView.LabelTextProvider<String>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, String data) {
                    return data;
                }
            });
        }else{
            rl_sou.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search;
    }
}
