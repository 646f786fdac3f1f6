/*
 * Shows one store app's detail page and runs its download and payment flow. onCreate builds a
 * four-column grid with a header view and asks the presenter for the app's details using the saved
 * token. showAppDetail fills the header, builds the list rows and calls setupDownloadButton, which
 * sets the shared downloadBean and downloadStore fields that every later download, pay and install
 * step reads, so button clicks only work after the details have arrived. Pressing start asks the
 * presenter for pay info, and the answer comes back through showPayApp. That method either starts
 * the download at once or opens a pay dialog for Alipay, WeChat Pay (WxPayTask) or a web page.
 * Each successful path (handleEvent, payHandler and showPayApp) ends in the same steps: create and
 * start a FileDownloader task, then record it in the TaskDao.
 */
package com.store.chapp.ui.activity.appdetail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.store.chapp.App;
import com.store.chapp.AppConfig;
import com.store.chapp.R;
import com.store.chapp.bean.AppDetailBean;
import com.store.chapp.bean.AppMultipleItem;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.bean.PayAppBean;
import com.store.chapp.bean.PayResult;
import com.store.chapp.database.TaskDao;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.download.EventMessage;
import com.store.chapp.download.EventUtils;
import com.store.chapp.download.ImageLoader;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.activity.alipay.AlipayUtil;
import com.store.chapp.ui.activity.charge.ChargeActivity;
import com.store.chapp.ui.activity.commentlist.CommentListActivity;
import com.store.chapp.ui.activity.imageshow.ImageShowActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.share.ShareActivity;
import com.store.chapp.ui.activity.web.WebActivity;
import com.store.chapp.ui.activity.wxpay.WxPayUtil;
import com.store.chapp.ui.activity.writecomment.WriteCommentActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;
import com.store.chapp.adapter.AppDetailAdapter;
import com.store.chapp.weight.DiySystemDialog;
import com.store.chapp.weight.DownloadProgressButton;
import com.store.chapp.weight.FoldingTextView;
import com.store.chapp.weight.rating.XLHRatingBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as the view half of the AppDetailContract MVP pair: the presenter calls showLoading,
 * hideLoading, showAppDetail, showError and showPayApp, and this class calls the presenter's
 * loadAppDetail, addToCollection and loadPayInfo.
 */
public class AppDetailActivity extends MVPBaseActivity<AppDetailContract.AppDetailView, AppDetailPresenterImpl> implements AppDetailContract.AppDetailView {
    /**
     * Title-bar views bound by ButterKnife; onCreate shows back, title and the collect button and
     * hides the second title, search field and class icon.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Custom button whose state (normal, downloading, pause, finish, installed) is kept in step
     * with the FileDownloader task through the listener set in createDownloadTask.
     */
    @BindView(R.id.downloadProgressButton)
    DownloadProgressButton downloadProgressButton;


    /**
     * Header views are looked up by hand in onCreate because the header layout is inflated on its
     * own and handed to the adapter, so ButterKnife does not bind them.
     */
    private ImageView appIcon;
    private ImageView vipIcon;
    private TextView appName;
    private TextView tagLabel1;
    private TextView tagLabel2;
    private TextView tagLabel3;
    private XLHRatingBar ratingBar;
    private TextView appSize;
    private TextView appDesc;
    private TextView appPrice;
    private TextView appPriceUnit;
    private TextView appVersion;
    private LinearLayout galleryContainer;
    private FoldingTextView summaryView;
    LinearLayout priceLayout;

    /**
     * Backing list for the adapter; showAppDetail appends the rows, and each row's span size (out
     * of 4 grid columns) decides whether it fills a full line or a quarter of one.
     */
    private List<AppMultipleItem> items = new ArrayList<>();
    private AppDetailAdapter appDetailAdapter;
    /**
     * Read from the launching intent; it is -1 when the extra is missing, and it is passed to the
     * presenter and the comment screens unchanged.
     */
    private int appId;
    /**
     * Stays null until showAppDetail runs, which is why onResume checks it before asking whether
     * the package is installed.
     */
    private String packageName;
    /**
     * Download count from the details; zero blocks the write-comment action with a toast.
     */
    private int downCount;
    private LinearLayout alipayLayout, wechatLayout, bankLayout;
    private View alipayLine, wechatLine, bankLine;
    private RadioButton alipayRadio, wechatRadio, bankRadio;

    /**
     * Selected payment channel: 1 Alipay, 2 WeChat Pay, 3 web page. setupPayOptions and the radio
     * listeners overwrite it, and the pay button reads it when clicked.
     */
    private int payMethod = 1;
    /**
     * Set to the order number each time requestWxPrepay runs.
     */
    public String tradeNo = "";
    public static final int MSG_PAY_RESULT = 1;//支付宝支付
    /**
     * In this declaration only wxPayArgs gets the "" initializer; the other fields start as null.
     * showPayApp fills payBody, payTitle, orderNumber and payAmount before the dialog opens;
     * requestWxPrepay fills the wx* fields and wxPayArgs, and it sets wxPayArgs to null if
     * building the XML fails.
     */
    String payBody, payTitle, orderNumber, payAmount, wxAppId, wxMchId, wxApiKey, wxPayArgs = "";
    /**
     * payReq and payLog are recreated by requestWxPrepay on the background thread and filled by
     * WxPayTask.onPostExecute. prepayResponse holds the raw HTTP reply passed between those two
     * steps, and prepayResult is its decoded XML map.
     */
    PayReq payReq;
    Map<String, String> prepayResult;
    StringBuffer payLog;
    IWXAPI wxApi;
    byte[] prepayResponse;

    /**
     * Runs on the main thread for EventBus messages. A "pay_result" event closes the pay dialog
     * and starts the download, so payDialog, downloadBean and downloadStore must already be set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage<String> message) {
        if (EventUtils.isEvent("pay_result", message)) {
            payDialog.dismiss();
            createDownloadTask(downloadBean.getUrl(), downloadBean.getPath()).start();
            // FileDownloadUtils.generateId gives the same id for the same url and path, so
            // setupDownloadButton can recompute it later to find this stored record.
            int taskId = FileDownloadUtils.generateId(downloadBean.getUrl(), downloadBean.getPath());
            downloadBean.setTaskId(taskId);
            downloadStore.insertTask(downloadBean);
        }
    }

    /*
    充值提示
     */
    protected void showVipDialog() {
        // Each button sends the user to the login screen when no token is saved, otherwise to
        // charging or sharing, and closes the dialog either way.
        DiySystemDialog.Builder builder = new DiySystemDialog.Builder(this);
        builder.setMessage("您可以通过充值或推广的方式获得VIP尊贵体验");
        builder.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                // An empty token string is treated as not logged in, here and in every other login
                // check in this class.
                String token = SPUtils.getInstance("userinfo").getString("token");
                if (token.length() == 0) {
                    intent = new Intent(AppDetailActivity.this, LoginActivity.class);
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                } else {
                    intent = new Intent(AppDetailActivity.this, ChargeActivity.class);
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("去推广", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                String token = SPUtils.getInstance("userinfo").getString("token");
                if (token.length() == 0) {
                    intent = new Intent(AppDetailActivity.this, LoginActivity.class);
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                } else {
                    intent = new Intent(AppDetailActivity.this, ShareActivity.class);
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat API object is created without an app id; requestWxPrepay and WxPayTask
        // register the configured id before the API is used.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        appId = getIntent().getIntExtra("appId", -1);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle1.setVisibility(View.VISIBLE);
        save.setVisibility(View.VISIBLE);
        tvTitle2.setVisibility(View.GONE);
        etSearch.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);
        save.setText("收藏");

        // Four columns: full-width rows give span 4 and app tiles give span 1, so four similar or
        // liked apps fit on one row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);

        recyclerview.setLayoutManager(manager);
        appDetailAdapter = new AppDetailAdapter(this, items);
        appDetailAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Each row's span comes from its AppMultipleItem, set where showAppDetail creates
                // it.
                return items.get(i).getSpanSize();
            }
        });
        // The header is inflated with no parent and added as an adapter header, so it scrolls with
        // the list rows.
        final View headerView = View.inflate(this, R.layout.header_app_detail, null);
        appIcon = headerView.findViewById(R.id.iv_app_icon);
        vipIcon = headerView.findViewById(R.id.show_vip);
        appName = headerView.findViewById(R.id.tv_app_name);
        tagLabel1 = headerView.findViewById(R.id.label_1);
        tagLabel2 = headerView.findViewById(R.id.label_2);
        tagLabel3 = headerView.findViewById(R.id.label_3);
        ratingBar = headerView.findViewById(R.id.ratingbar);
        appSize = headerView.findViewById(R.id.app_size);
        appDesc = headerView.findViewById(R.id.app_desc);
        appPrice = headerView.findViewById(R.id.app_price);
        appPriceUnit = headerView.findViewById(R.id.app_price_unit);
        priceLayout = headerView.findViewById(R.id.ll_price);
        appVersion = headerView.findViewById(R.id.app_version);
        galleryContainer = headerView.findViewById(R.id.app_detail_gallery_container);
        summaryView = headerView.findViewById(R.id.folding_text);
        appDetailAdapter.addHeaderView(headerView);
        appDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                switch (view.getId()) {
                    // An app tile opens a new detail page for that app and finishes this one, so
                    // stepping through related apps does not stack up activities.
                    case R.id.app_item:
                        intent = new Intent(AppDetailActivity.this, AppDetailActivity.class);
                        intent.putExtra("appId", items.get(position).getDownloadBean().getId());
                        startActivity(intent);
                        finish();
                        break;
                    // The show-all link and a comment row both open the full comment list for this
                    // app id.
                    case R.id.tv_show_all:
                    case R.id.ll_comment:
                        intent = new Intent(AppDetailActivity.this, CommentListActivity.class);
                        intent.putExtra("apply_id", appId);
                        startActivity(intent);
                        break;
                    case R.id.tv_you_comment:
                        // downCount comes from the loaded details, so before they arrive it is 0
                        // and commenting is refused.
                        if (downCount == 0) {
                            BaseActivity.showToast(R.string.cant_comment);
                        } else {
                            intent = new Intent(AppDetailActivity.this, WriteCommentActivity.class);
                            intent.putExtra("apply_id", appId);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        recyclerview.setAdapter(appDetailAdapter);

        // The token may be empty; it is still passed, and the presenter's reply reaches
        // showAppDetail or showError.
        String token = SPUtils.getInstance("userinfo").getString("token");
        presenter.loadAppDetail(appId, token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the user comes back from the system installer, this switches the button to
        // installed. It only ever moves the button to installed and never back.
        if (packageName != null) {
            if (AppUtils.isAppInstalled(packageName)) {
                downloadProgressButton.setState(DownloadProgressButton.STATE_INSTALLED);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.save})
    public void onViewClicked(View view) {
        String token;
        switch (view.getId()) {
            // Collecting needs a login; with a token the presenter sends the add-to-collection
            // request.
            case R.id.save:
                token = SPUtils.getInstance("userinfo").getString("token");
                if (token.length() == 0) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                } else {
                    presenter.addToCollection(appId, token);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Created fresh in each showPayDialog call; the pay-success paths dismiss whichever dialog was
     * shown last.
     */
    private Dialog payDialog;
    /**
     * The download record every download, pay and install path reads; setupDownloadButton sets it
     * to the stored record, or to the freshly built bean when none is stored.
     */
    private DownloadBean downloadBean;

    /**
     * Builds the payment sheet as a full-width dialog at the bottom of the screen. Its pay button
     * reads payMethod at click time, so a change of radio button before paying takes effect.
     */
    protected void showPayDialog(final PayAppBean payApp) {
        payDialog = new Dialog(this, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View chargeView = inflater.inflate(R.layout.pay_dialog, null);
        alipayLayout = chargeView.findViewById(R.id.ll_zhifu);
        wechatLayout = chargeView.findViewById(R.id.ll_wechat);
        bankLayout = chargeView.findViewById(R.id.ll_bank);

        alipayLine = chargeView.findViewById(R.id.line_zhifu);
        wechatLine = chargeView.findViewById(R.id.line_wechat);
        bankLine = chargeView.findViewById(R.id.line_bank);

        alipayRadio = chargeView.findViewById(R.id.radioButton_zhifu);
        wechatRadio = chargeView.findViewById(R.id.radioButton_wechat);
        bankRadio = chargeView.findViewById(R.id.radioButton_bank);
        TextView textView = chargeView.findViewById(R.id.charge_to_pay);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payMethod == 1) {
                    startAlipay(payBody, payTitle, payAmount, orderNumber);
                } else if (payMethod == 2) {
                    // Runs on the thread-pool executor rather than the default serial one, so the
                    // prepay request does not wait behind other AsyncTasks.
                    new WxPayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
                } else if (payMethod == 3) {
                    // The web option opens the server-supplied payment URL in WebActivity and
                    // leaves the dialog open.
                    String url = payApp.getData().getUrl();
                    Intent intent = new Intent(AppDetailActivity.this, WebActivity.class);
                    intent.putExtra("title", "在线支付");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
        // Must run before show(): it wires the radio buttons, hides disabled channels and picks
        // the default payMethod.
        setupPayOptions(payApp.getData().getPay());
        payDialog.setContentView(chargeView);
        Window dialogWindow = payDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Stretches the dialog to the full display width; the attributes are applied after
        // setContentView.
        layoutParams.width = display.getWidth();
        dialogWindow.setAttributes(layoutParams);
        payDialog.show();
    }

    @Override
    public void showAppDetail(AppDetailBean.DataBean bean) {
        downCount = bean.getDown();
        packageName = bean.getPackage_name();
        // The VIP badge shows only when is_vip equals 1.
        vipIcon.setVisibility(bean.getIs_vip() == 1 ? View.VISIBLE : View.GONE);
        ImageLoader.getInstance().loadImage(appIcon, bean.getLogo(), R.drawable.app_icon_default);
        appName.setText(bean.getDisplay_name());
        tvTitle1.setText(bean.getDisplay_name());
        List<String> tags = bean.getTag_id();
        // One to three tags fill that many labels and leave the rest invisible. An empty list, or
        // one with four or more tags, falls through to the else branch and hides all three labels.
        if (tags.size() == 1) {
            tagLabel1.setVisibility(View.VISIBLE);
            tagLabel2.setVisibility(View.INVISIBLE);
            tagLabel3.setVisibility(View.INVISIBLE);
            tagLabel1.setText(tags.get(0));
        } else if (tags.size() == 2) {
            tagLabel1.setVisibility(View.VISIBLE);
            tagLabel2.setVisibility(View.VISIBLE);
            tagLabel3.setVisibility(View.INVISIBLE);
            tagLabel1.setText(tags.get(0));
            tagLabel2.setText(tags.get(1));
        } else if (tags.size() == 3) {
            tagLabel1.setVisibility(View.VISIBLE);
            tagLabel2.setVisibility(View.VISIBLE);
            tagLabel3.setVisibility(View.VISIBLE);
            tagLabel1.setText(tags.get(0));
            tagLabel2.setText(tags.get(1));
            tagLabel3.setText(tags.get(2));
        } else {
            tagLabel1.setVisibility(View.INVISIBLE);
            tagLabel2.setVisibility(View.INVISIBLE);
            tagLabel3.setVisibility(View.INVISIBLE);
        }
        ratingBar.setRating(bean.getScore());
        appSize.setText(bean.getSize().trim());
        appDesc.setText(bean.getSketch());
        // Price is compared as the string "0": then the app_charage text is shown without the
        // unit. Otherwise the cost is shown with the unit, for example "5" plus the unit label.
        if (bean.getCost().equals("0")) {
            appPrice.setText(bean.getApp_charage());
            appPriceUnit.setVisibility(View.GONE);
        } else {
            appPriceUnit.setVisibility(View.VISIBLE);
            appPrice.setText(bean.getCost() + "");
        }
        appVersion.setText(bean.getEdition());
        final List<String> banners = bean.getBanner();
        // One screenshot view per banner URL; the view's tag holds its index so a tap opens
        // ImageShowActivity on that page with the whole URL list.
        for (int i = 0; i < banners.size(); i++) {
            final View view = View.inflate(getContext(), R.layout.appdetail_item_screen_image, null);
            ImageView imageView = view.findViewById(R.id.appdetail_screen_img_imageview);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AppDetailActivity.this, ImageShowActivity.class);
                    // The cast relies on the bean's banner list being an ArrayList at runtime.
                    intent.putStringArrayListExtra("urls", (ArrayList<String>) banners);
                    intent.putExtra("page", ((Integer) view.getTag()).intValue());
                    startActivity(intent);
                }
            });
            view.setTag(i);
            ImageLoader.getInstance().loadImage(imageView, banners.get(i), R.drawable.app_detail);
            galleryContainer.addView(view);
        }
        summaryView.setTitle(getResources().getString(R.string.soft_desc));
        summaryView.setContent(bean.getSummary());

        // This local bean hides the downloadBean field; setupDownloadButton decides whether the
        // field gets this bean or a record already stored for the same URL and path.
        DownloadBean downloadBean = new DownloadBean();
        downloadBean.setIs_vip(bean.getIs_vip());
        downloadBean.setId(bean.getId());
        // apk_url wins when it is non-empty; a null or empty value falls back to anzhuo_link.
        if (!TextUtils.isEmpty(bean.getApk_url())) {
            downloadBean.setUrl(bean.getApk_url());
        } else {
            downloadBean.setUrl(bean.getAnzhuo_link());
        }
        downloadBean.setPackageName(bean.getPackage_name());
        downloadBean.setName(bean.getDisplay_name());
        // The local file path comes from DownloadManager.buildApkPath using the id and name;
        // together with the URL it fixes the task id.
        downloadBean.setPath(DownloadManager.buildApkPath(bean.getId(), bean.getDisplay_name()));
        downloadBean.setIcon(bean.getLogo());
        // The start label is the install text followed by the trimmed size in parentheses.
        downloadProgressButton.setStartText(getResources().getString(R.string.install) + "(" + bean.getSize().trim() + ")");
        setupDownloadButton(downloadBean);

        // Rows are added in this order: comment title, then either a no-comment row or one row per
        // review, then the comment button, a "similar" title with its tiles, and a "like" title
        // with its tiles.
        AppMultipleItem commentTitleItem = new AppMultipleItem(AppMultipleItem.ITEM_COMMENT_TITLE, 4);
        commentTitleItem.setAverage(bean.getAverage());
        items.add(commentTitleItem);
        List<AppDetailBean.DataBean.EvaluateBean> evaluateBeans = bean.getEvaluate();
        if (evaluateBeans.size() == 0) {
            items.add(new AppMultipleItem(AppMultipleItem.ITEM_COMMENT_NO, 4));
        } else {
            for (int i = 0; i < evaluateBeans.size(); i++) {
                AppMultipleItem commentItem = new AppMultipleItem(AppMultipleItem.ITEM_COMMENT_CONTENT, 4);
                commentItem.setCommentId(evaluateBeans.get(i).getId());
                commentItem.setCommentScore(evaluateBeans.get(i).getScore());
                commentItem.setCommentContent(evaluateBeans.get(i).getContent());
                commentItem.setCommentTime(evaluateBeans.get(i).getAddtime());
                commentItem.setCommentName(evaluateBeans.get(i).getUser_name());
                items.add(commentItem);
            }
        }
        // The comment button carries the review count as text, so three reviews give "3".
        items.add(new AppMultipleItem(AppMultipleItem.ITEM_COMMENT_BUTTON, 4, evaluateBeans.size() + ""));
        items.add(new AppMultipleItem(AppMultipleItem.TITLE_TEXT, 4, "similar"));
        List<AppDetailBean.DataBean.SimilarBean> similar = bean.getSimilar();
        List<DownloadBean> downloadBeans = new ArrayList<>();
        for (int i = 0; i < similar.size(); i++) {
            AppMultipleItem appMultipleItem = new AppMultipleItem(AppMultipleItem.IMG_TEXT, 1);
            DownloadBean similarDownload = new DownloadBean();
            similarDownload.setIs_vip(similar.get(i).getIs_vip());
            similarDownload.setId(similar.get(i).getId());
            // Similar and liked apps take apk_url directly, without the anzhuo_link fallback used
            // for the main app.
            similarDownload.setUrl(similar.get(i).getApk_url());
            similarDownload.setPackageName(similar.get(i).getPackage_name());
            similarDownload.setName(similar.get(i).getDisplay_name());
            similarDownload.setPath(DownloadManager.buildApkPath(similar.get(i).getId(), similar.get(i).getDisplay_name()));
            similarDownload.setIcon(similar.get(i).getLogo());
            appMultipleItem.setDownloadBean(similarDownload);
            downloadBeans.add(similarDownload);
            items.add(appMultipleItem);
        }

        items.add(new AppMultipleItem(AppMultipleItem.TITLE_TEXT, 4, "like"));
        List<AppDetailBean.DataBean.LikeBean> likes = bean.getLike();
        for (int i = 0; i < likes.size(); i++) {
            AppMultipleItem appMultipleItem = new AppMultipleItem(AppMultipleItem.IMG_TEXT, 1);
            DownloadBean likeDownload = new DownloadBean();
            likeDownload.setIs_vip(likes.get(i).getIs_vip());
            likeDownload.setId(likes.get(i).getId());
            likeDownload.setUrl(likes.get(i).getApk_url());
            likeDownload.setPackageName(likes.get(i).getPackage_name());
            likeDownload.setName(likes.get(i).getDisplay_name());
            likeDownload.setPath(DownloadManager.buildApkPath(likes.get(i).getId(), likes.get(i).getDisplay_name()));
            likeDownload.setIcon(likes.get(i).getLogo());
            appMultipleItem.setDownloadBean(likeDownload);
            downloadBeans.add(likeDownload);
            items.add(appMultipleItem);
        }
        // One notify after all rows are appended redraws the header and the whole list.
        appDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void showError(int errCode, String errMessage) {
        if (errCode == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            Intent intent = new Intent(this, LoginActivity.class);
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
        }
        BaseActivity.showToastMessage(TextUtils.isEmpty(errMessage) ? getResources().getString(R.string.server_error) : errMessage);
        // The button can be null here, and the callback ends early in that case.
        if (downloadProgressButton == null) {
            return;
        }
        downloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
    }

    @Override
    public void showPayApp(final PayAppBean payAppBean) {
        switch (payAppBean.getCode()) {
            case 0:
                BaseActivity.showToastMessage(payAppBean.getMsg());
                if (downloadProgressButton == null) {
                    return;
                }
                // setState is given the raw value 0 here, and in the other reset branches below.
                downloadProgressButton.setState(0);
                break;
            case 1:
                // A free or already paid app downloads at once: the task starts, its id is saved
                // on the bean, and the bean is stored so the page can restore its state later.
                createDownloadTask(downloadBean.getUrl(), downloadBean.getPath()).start();
                int taskId = FileDownloadUtils.generateId(downloadBean.getUrl(), downloadBean.getPath());
                downloadBean.setTaskId(taskId);
                downloadStore.insertTask(downloadBean);
                break;
            case 3:
                if (payAppBean.getData().getPay() != null) {
                    payBody = "充值";
                    payTitle = "充值";
                    // These fields must be set before showPayDialog, because the pay button passes
                    // them to the Alipay and WeChat steps.
                    orderNumber = payAppBean.getData().getOrder_number();
                    payAmount = payAppBean.getData().getMoney() + "";
                    showPayDialog(payAppBean);
                    downloadProgressButton.setState(0);
                } else {
                    createDownloadTask(downloadBean.getUrl(), downloadBean.getPath()).start();
                    int taskId1 = FileDownloadUtils.generateId(downloadBean.getUrl(), downloadBean.getPath());
                    downloadBean.setTaskId(taskId1);
                    downloadStore.insertTask(downloadBean);
                }
                break;
            case 4:
                // Same logout handling as error code 4 in showError.
                SPUtils.getInstance("userinfo").clear(true);
                Intent intent = new Intent(this, LoginActivity.class);
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                if (downloadProgressButton == null) {
                    return;
                }
                downloadProgressButton.setState(0);
                break;
            case 5:
                showVipDialog();
                downloadProgressButton.setState(0);
                break;
        }
    }

    /**
     * The three radio buttons form a group handled by hand. Each listener ignores unchecks, then
     * sets payMethod and unchecks the other two. Those unchecks call the other listeners with
     * false, which return at once, so no loop forms.
     */
    private void setupPayOptions(final PayAppBean.DataBean.PayBean payBean) {
        alipayRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    return;
                }
                payMethod = 1;
                alipayRadio.setChecked(true);
                wechatRadio.setChecked(false);
                bankRadio.setChecked(false);
            }
        });
        wechatRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    return;
                }
                payMethod = 2;
                alipayRadio.setChecked(false);
                wechatRadio.setChecked(true);
                bankRadio.setChecked(false);
            }
        });
        bankRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    return;
                }
                payMethod = 3;
                alipayRadio.setChecked(false);
                wechatRadio.setChecked(false);
                bankRadio.setChecked(true);
            }
        });

        // A value of 1 hides the option and its divider; any other value shows them.
        alipayLayout.setVisibility((payBean.getAlipay() == 1) ? View.GONE : View.VISIBLE);//1支付宝支付未开启，2支付宝支付已开启
        alipayLine.setVisibility((payBean.getAlipay() == 1) ? View.GONE : View.VISIBLE);

        wechatLayout.setVisibility((payBean.getWxpay() == 1) ? View.GONE : View.VISIBLE);//1微信支付未开启，2微信支付已开启
        wechatLine.setVisibility((payBean.getWxpay() == 1) ? View.GONE : View.VISIBLE);

        bankLayout.setVisibility((payBean.getUnionpay() == 1) ? View.GONE : View.VISIBLE);//1银联支付未开启，2银联支付已开启
        bankLine.setVisibility((payBean.getUnionpay() == 1) ? View.GONE : View.VISIBLE);


        // The default choice is Alipay when it is 2, else WeChat when Alipay is 1 and WeChat is 2,
        // else the bank option. For example, Alipay 1 and WeChat 1 select bank with payMethod 3.
        // Checking the radio also fires its listener, which sets the same payMethod.
        if (payBean.getAlipay() == 2) {
            alipayRadio.setChecked(true);
            payMethod = 1;
        } else if ((payBean.getAlipay() == 1) && (payBean.getWxpay() == 2)) {
            wechatRadio.setChecked(true);
            payMethod = 2;
        } else {
            bankRadio.setChecked(true);
            payMethod = 3;
        }
    }

    /**
     * Created in setupDownloadButton, so it is null until the details have loaded.
     */
    public TaskDao downloadStore;

    /**
     * Wires the button's callbacks, then sets its first state from the install status and any
     * stored download record. onStart needs a login and runs the pay check through
     * DownloadManager.startOnAllowedNetwork. onPause pauses the stored task id, onFinish and
     * onInstall install the downloaded file, and onOpen launches the package.
     */
    public void setupDownloadButton(final DownloadBean bean) {
        downloadStore = new TaskDao();
        downloadProgressButton.setStateChangeListener(new DownloadProgressButton.StateChangeListener() {
            @Override
            public void onFinish() {
                // The worker thread only posts back to the UI thread, so installApp runs on the
                // main thread using the field's path.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.installApp(AppDetailActivity.this.downloadBean.getPath());
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onInstall() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.installApp(AppDetailActivity.this.downloadBean.getPath());
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onStart() {
                String token = SPUtils.getInstance("userinfo").getString("token");
                if (token.length() == 0) {
                    Intent intent = new Intent(AppDetailActivity.this, LoginActivity.class);
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                    downloadProgressButton.setState(0);
                } else {
                    DownloadManager.startOnAllowedNetwork(downloadProgressButton, new Runnable() {
                        @Override
                        public void run() {
                            // The pay-info reply comes back through showPayApp, which starts the
                            // download or asks for payment.
                            presenter.loadPayInfo(AppDetailActivity.this.downloadBean.getId(), token);
                        }
                    });
                }
            }

            @Override
            public void onPause() {
                // Uses the task id saved on the bean when the download was recorded.
                FileDownloader.getImpl().pause(AppDetailActivity.this.downloadBean.getTaskId());
            }

            @Override
            public void onOpen() {
                AppUtils.launchApp(bean.getPackageName());
            }
        });
        // An installed package skips the stored-record lookup and shows the installed state
        // straight away.
        if (AppUtils.isAppInstalled(bean.getPackageName())) {
            downloadProgressButton.setState(DownloadProgressButton.STATE_INSTALLED);
        } else {
            // Same id formula used when the task was recorded, so an earlier download of this URL
            // to this path is found.
            int taskId = FileDownloadUtils.generateId(bean.getUrl(), bean.getPath());
            this.downloadBean = downloadStore.findTask(taskId);
            if (downloadBean != null) {
                // The library reports the status for this id and path, and each branch below maps
                // it to a button state.
                byte status = FileDownloader.getImpl().getStatus(taskId, downloadBean.getPath());
                LogUtil.d("hel", "initStatus: " + status);
                switch (status) {
                    case FileDownloadStatus.pending:
                    case FileDownloadStatus.connected:
                    case FileDownloadStatus.progress:
                    case FileDownloadStatus.started:
                        // restart an unfinished task
                        FileDownloader.getImpl().pause(FileDownloadUtils.generateId(downloadBean.getUrl(), downloadBean.getPath()));
                        createDownloadTask(downloadBean.getUrl(), downloadBean.getPath()).start();
                        downloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                        break;
                    case FileDownloadStatus.paused:
                        // Restores the saved progress as a percent. For example, 25 of 100 bytes
                        // gives 0.25 and shows 25; a total of 0 with 0 so far gives NaN, and the
                        // int cast turns that into 0.
                        final long total = FileDownloader.getImpl().getTotal(taskId);
                        long so = FileDownloader.getImpl().getSoFar(taskId);
                        float progress = (float) so / (float) total;
                        if (downloadProgressButton == null) {
                            return;
                        }
                        downloadProgressButton.setMax(100);
                        downloadProgressButton.setProgress((int) (progress * 100));
                        downloadProgressButton.setState(DownloadProgressButton.STATE_PAUSE);
                        break;
                    case FileDownloadStatus.completed:
                        downloadProgressButton.setState(DownloadProgressButton.STATE_FINISH);
                        break;
                    default:
                        downloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
                        break;
                }
            } else {
                // With no stored record the newly built bean becomes the shared one and the button
                // starts in its normal state.
                this.downloadBean = bean;
                downloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
            }
        }
    }

    /**
     * Builds, but does not start, a task that writes to the given file path (false marks it as a
     * file, not a directory). It gives at most 300 progress callbacks, at least 1000 ms apart, and
     * updates speed every 400 ms. Every callback checks the button for null before changing its
     * state.
     */
    private BaseDownloadTask createDownloadTask(String url, final String path) {
        LogUtil.d("hel", "onLoadingTask: ");
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(path, false)
                .setCallbackProgressTimes(300)
                .setCallbackProgressMinInterval(1000)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int so, int total) {
                        super.connected(task, etag, isContinue, so, total);
                        LogUtil.d("hel", "connected: ");
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int so, int total) {
                        super.pending(task, so, total);
                        LogUtil.d("hel", "pending: " + path);
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                        LogUtil.d("hel", "started: ");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        LogUtil.d("hel", "error: ");
                        if (downloadProgressButton == null) {
                            return;
                        }
                        downloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
                        // Uses the application context, so the toast does not depend on this
                        // activity.
                        Toast.makeText(App.appContext, "下载出错，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        LogUtil.d("hel", "completed: ");
                        if (downloadProgressButton == null) {
                            return;
                        }
                        downloadProgressButton.setState(DownloadProgressButton.STATE_FINISH);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int so, int total) {
                        super.progress(task, so, total);
                        LogUtil.d("hel", "progress: ");
                        // Percent from bytes so far over total: 512 of 2048 gives 0.25, shown as
                        // 25.
                        float progress = (float) so / (float) total;
                        if (downloadProgressButton == null) {
                            return;
                        }
                        downloadProgressButton.setMax(100);
                        downloadProgressButton.setProgress((int) (progress * 100));
                        // Switches to downloading only when the state differs, so repeated
                        // progress calls do not reset the state each time.
                        if (downloadProgressButton.getState() != DownloadProgressButton.STATE_DOWNLOADING) {
                            downloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int so, int total) {
                        super.paused(task, so, total);
                        LogUtil.d("hel", "paused: ");
                        if (downloadProgressButton == null) {
                            return;
                        }
                        downloadProgressButton.setState(DownloadProgressButton.STATE_PAUSE);
                    }
                });
        return task;
    }

    /**
     * Created with no Looper argument while the activity is being built, so it handles messages on
     * the main thread; the Alipay worker thread posts its result here.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only this exact status string counts as success; any other result shows the
                    // failure toast and leaves the dialog open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payDialog.dismiss();
                        Toast.makeText(AppDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Success follows the same start-and-record steps as the other pay paths,
                        // using the shared downloadBean.
                        createDownloadTask(downloadBean.getUrl(), downloadBean.getPath()).start();
                        int taskId = FileDownloadUtils.generateId(downloadBean.getUrl(), downloadBean.getPath());
                        downloadBean.setTaskId(taskId);
                        downloadStore.insertTask(downloadBean);
                    } else {
                        Toast.makeText(AppDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Reads the seller id and private key from string resources, and shows a config toast and
     * stops if either is empty. It builds and signs the order, then calls the Alipay SDK off the
     * main thread.
     */
    private void startAlipay(String payBody, String payTitle, String payAmount, final String orderNumber) {
        String pid = getResources().getString(R.string.SELLER);
        String RSA_PRIVATE = getResources().getString(R.string.RSA_PRIVATE);
        String RSA2_PRIVATE = getResources().getString(R.string.RSA_PRIVATE);
        if (TextUtils.isEmpty(pid) || (TextUtils.isEmpty(RSA_PRIVATE) && TextUtils.isEmpty(RSA_PRIVATE))) {
            Toast.makeText(AppDetailActivity.this, "需要配置APPID | RSA_PRIVATE", Toast.LENGTH_SHORT).show();
            return;
        }

        // rsa2 is true whenever the key read above is non-empty, and it picks the signing mode
        // passed to AlipayUtil.
        boolean rsa2 = RSA_PRIVATE.length() > 0;
        Map<String, String> map = AlipayUtil.buildOrderParamMap(this, pid, rsa2, payBody, payTitle, payAmount, orderNumber);
        String orderInfo = AlipayUtil.buildOrderParam(map);
        String sign = AlipayUtil.getSign(map, rsa2 ? RSA_PRIVATE : RSA2_PRIVATE, rsa2);
        // The SDK receives the order string and its signature joined by "&".
        final String orderParam = orderInfo + "&" + sign;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AppDetailActivity.this);
                Log.i("fmallpro", "setpaily");
                // payV2 blocks until the payment ends, which is why it runs on its own thread;
                // true asks the SDK to show its loading view.
                Map<String, String> result = alipay.payV2(orderParam, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Runs on WxPayTask's background thread. It reads the WeChat config, resets payReq and payLog
     * for onPostExecute, and posts a signed unified-order XML body. It returns the raw response
     * bytes.
     */
    public byte[] requestWxPrepay(String payBody, String payTitle, String payAmount, String orderNumber, String ext) {
        wxAppId = getResources().getString(R.string.WX_APP_ID);
        wxMchId = getResources().getString(R.string.WX_MCH_ID);
        wxApiKey = getResources().getString(R.string.WX_API_KEY);

        tradeNo = orderNumber;
        payReq = new PayReq();
        payLog = new StringBuffer();
        wxApi.registerApp(wxAppId);

        String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
        byte[] buf = null;

        StringBuffer sb = new StringBuffer();
        try {
            String nonceStr = WxPayUtil.genNonceStr();
            sb.append("</xml>");

            List<NameValuePair> packageParams = new LinkedList<>();
            // Parameters are added in ascending key order, the order the signature is computed
            // over.
            packageParams.add(new BasicNameValuePair("appid", wxAppId));
            packageParams.add(new BasicNameValuePair("attach", "undefined"));
            packageParams.add(new BasicNameValuePair("body", payBody));
            packageParams.add(new BasicNameValuePair("mch_id", wxMchId));
            packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
            // The payment callback URL is built from AppConfig.defaultPage.
            packageParams.add(new BasicNameValuePair("notify_url", AppConfig.defaultPage + "api.php/portal/recharge/Paymentcallback"));
            packageParams.add(new BasicNameValuePair("out_trade_no", orderNumber));
            packageParams.add(new BasicNameValuePair("spbill_create_ip", "127.0.0.1"));

            // amount in fen
            String total_fee = String.valueOf(Double.valueOf(new BigDecimal(payAmount).multiply(new BigDecimal("100")).doubleValue()).intValue());
            packageParams.add(new BasicNameValuePair("total_fee", total_fee));
            packageParams.add(new BasicNameValuePair("trade_type", "APP"));

            // The signature covers every parameter added so far plus the API key, so it is
            // appended last and does not cover itself.
            String sign = WxPayUtil.genPackageSign(packageParams, wxApiKey);
            packageParams.add(new BasicNameValuePair("sign", sign));
            wxPayArgs = WxPayUtil.toXml(packageParams);
        } catch (Exception e) {
            LogUtil.d("TAG", "genProductArgs fail, ex = " + e.getMessage());
            // After any failure the post below still runs, with a null body.
            wxPayArgs = null;
        }
        LogUtil.d("orion", wxPayArgs);
        buf = WxPayUtil.httpPost(url, wxPayArgs);

        return buf;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Two-step WeChat payment: doInBackground fetches the prepay reply off the main thread, then
     * onPostExecute on the main thread builds the client request from it and sends it to WeChat.
     */
    class WxPayTask extends AsyncTask<Integer, Integer, String> {
        private String responseText;
        private JSONObject jsonBody;

        @Override
        protected String doInBackground(Integer... params) {
            // Stores the reply in the outer field; the returned null is not used.
            prepayResponse = requestWxPrepay(payBody, payTitle, payAmount, orderNumber, "");
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Decodes the bytes with the platform default charset before parsing the XML into a
            // map.
            String responseText = new String(prepayResponse);
            LogUtil.d("orion", responseText);
            prepayResult = WxPayUtil.decodeXml(responseText);
            payLog.append("prepay_id\n" + prepayResult.get("prepay_id") + "\n\n");
            payReq.appId = wxAppId;
            payReq.partnerId = wxMchId;
            payReq.prepayId = prepayResult.get("prepay_id");
            payReq.packageValue = "Sign=WXPay";
            // The client request gets its own nonce and timestamp, separate from the ones used for
            // the prepay call.
            payReq.nonceStr = WxPayUtil.genNonceStr();
            payReq.timeStamp = String.valueOf(WxPayUtil.genTimeStamp());

            // Keys are in ascending order and use the names the client signature expects; the
            // signature uses the same API key as the prepay request.
            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new BasicNameValuePair("appid", payReq.appId));
            signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
            signParams.add(new BasicNameValuePair("package", payReq.packageValue));
            signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
            signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
            signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
            payReq.sign = WxPayUtil.genAppSign(signParams, wxApiKey);

            payLog.append("sign\n" + payReq.sign + "\n\n");
            LogUtil.d("orion", signParams.toString());
            wxApi.registerApp(wxAppId);
            // The request is sent before return_msg is checked, so a reply with no prepay_id is
            // still sent with a null prepay id.
            wxApi.sendReq(payReq);
            // A non-empty return_msg that does not contain "OK" is shown to the user as a toast.
            if (prepayResult.containsKey("return_msg")) {
                String return_msg = prepayResult.get("return_msg");
                if (return_msg != null && return_msg.length() > 0) {
                    if (!return_msg.contains("OK")) {
                        Toast.makeText(getApplication(), return_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
