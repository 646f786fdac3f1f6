/*
 * Shows a share page in an AgentWeb view and lets that page save an image to the device gallery.
 * onCreate reads the invitation code and token from the userinfo preferences and asks
 * SharePresenter for the page URL. showShareUrl then builds the web view inside linear and exposes
 * ShareJsBridge to the page. Once the web view exists, the back button, key events and the pause,
 * resume and destroy calls go to AgentWeb. shareImage separately opens a social share board for a
 * bitmap.
 */
package com.store.chapp.ui.activity.share;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.store.chapp.R;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.lang.ref.WeakReference;

public class ShareActivity extends MVPBaseActivity<ShareContract.ShareView, SharePresenter> implements ShareContract.ShareView {
    SharedPreferences prefs;
    /**
     * Read once in onCreate with an empty default. showShareUrl puts it into the page URL, so a
     * missing code yields "?code=&system=2".
     */
    String invitationCode;
    String token;
    /**
     * Stays null until showShareUrl receives a non-empty URL. The back, key and lifecycle handlers
     * all check for null, so the screen still closes normally when no page was loaded.
     */
    private AgentWeb agentWeb;
    @BindView(R.id.rl_back)
    ImageView rl_back;
    @BindView(R.id.linear)
    LinearLayout linear;
    private UMShareListener shareListener;
    private ShareAction shareAction;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_share;
    }

    /**
     * Removes the exact prefix " data:image/png;base64," (with its leading space), then
     * base64-decodes the second comma-separated part of what remains and builds a bitmap from the
     * bytes. For example, "data:image/png;base64,AAAA" keeps its prefix and decodes "AAAA". A
     * missing second part or bad base64 throws inside the try, and null is returned.
     */
    public Bitmap base64ToBitmap(String base64Data) {
        String stripped = base64Data.replace(" data:image/png;base64,", "");
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(stripped.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI after the normal handling, so the share
        // SDK sees results from the platform screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // The code is loaded before loadShareUrl, because the presenter's success path calls
        // showShareUrl, which reads invitationCode.
        invitationCode = prefs.getString("invitation_code", "");//邀请码
        token = prefs.getString("token", "");
        presenter.loadShareUrl(token);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back one page when the web history has one. It finishes the activity when
                // no page was loaded or AgentWeb has nothing to go back to.
                if (agentWeb == null || !agentWeb.back()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Each lifecycle hook forwards to AgentWeb's web lifecycle before calling super. The null
        // guard is needed because agentWeb is null until a URL arrives.
        if (null != agentWeb)
            agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first; when it reports the key handled, the activity's default
        // handling is skipped.
        if (null != agentWeb && agentWeb.handleKeyEvent(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (null != agentWeb)
            agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (null != agentWeb)
            agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showShareUrl(String url) {
        // A null or empty URL leaves agentWeb null, so the back button then just finishes.
        if (url == null || url.length() == 0)
            return;
        url = (url + "?code=" + invitationCode + "&system=2").replace("{code}", invitationCode);
        Log.i("cuiinvire", (url + "url"));
        // The web view fills linear.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(linear, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用。
                .interceptUnkownUrl() //拦截找不到相关页面的Url。
                .createAgentWeb()//创建AgentWeb。
                .ready()
                .go(url);
        // Page JavaScript reaches ShareJsBridge as the object ndroid, for example
        // ndroid.shareBill(data).
        agentWeb.getJsInterfaceHolder().addJavaObject("ndroid", new ShareJsBridge());
    }


    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void showError(int code, String message) {
        // Code 4 clears the whole userinfo store and opens LoginActivity. This screen stays open
        // and still shows the toast.
        if (code == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        // An empty message, which the presenter sends for request and parse failures, is replaced
        // by the server_error string.
        BaseActivity.showToastMessage(TextUtils.isEmpty(message) ? getResources().getString(R.string.server_error) : message);
    }

    public class ShareJsBridge {
        /**
         * JavaScript interface methods run on a WebView background thread, so shareBill posts its
         * work to this main-thread handler before showing toasts.
         */
        private Handler mainHandler;

        public ShareJsBridge() {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }

        @JavascriptInterface
        public void shareBill(final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = base64ToBitmap(data);
                    String fileName = System.currentTimeMillis() + ".jpg";
                    // The JPEG goes to external storage under DCIM/DUtil, named by the current
                    // epoch milliseconds plus ".jpg".
                    String pathParent = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + "DCIM/DUtil";
                    String absPath = pathParent + File.separator + fileName;
                    Uri localUri;
                    if (ImageUtils.save(bitmap, absPath, Bitmap.CompressFormat.JPEG)) {
                        BaseActivity.showToastWithDuration("二维码已保存,快去分享给您的朋友吧", Toast.LENGTH_LONG);
                        localUri = Uri.fromFile(new File(absPath));
                        // Asks the media scanner to index the new file so the gallery lists it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
                    } else {
                        BaseActivity.showToastMessage("保存失败，请重试");
                    }
                }
            });
        }
    }

    /**
     * Opens a board with WEIXIN, WEIXIN_CIRCLE, SINA, QQ and QZONE. Picking an entry starts a
     * separate ShareAction that sends bitmap to that platform and reports through shareListener.
     * Both fields are replaced on each call.
     */
    public void shareImage(final Bitmap bitmap) {
        shareListener = new ShareListener(this);
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Each choice needs its client app: both WEIXIN entries check WEIXIN and
                        // both QQ entries check QQ. A missing app shows a toast and returns before
                        // any share is sent.
                        switch (share_media) {
                            case WEIXIN:
                            case WEIXIN_CIRCLE:
                                if (!UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this, SHARE_MEDIA.WEIXIN)) {
                                    BaseActivity.showToastMessage("请安装微信客户端");
                                    return;
                                }
                                break;
                            case SINA:
                                if (!UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this, SHARE_MEDIA.SINA)) {
                                    BaseActivity.showToastMessage("请安装新浪客户端");
                                    return;
                                }
                                break;
                            case QQ:
                            case QZONE:
                                if (!UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this, SHARE_MEDIA.QQ)) {
                                    BaseActivity.showToastMessage("请安装QQ客户端");
                                    return;
                                }
                                break;
                        }
                        UMImage image = new UMImage(ShareActivity.this, bitmap);
                        new ShareAction(ShareActivity.this).withMedia(image)
                                .setPlatform(share_media)
                                .setCallback(shareListener)
                                .share();
                    }
                });
        shareAction.open();
    }

    /**
     * Turns the share outcome into a toast for success, failure or cancel, while onStart does
     * nothing. It holds the activity only through a weak reference.
     */
    private static class ShareListener implements UMShareListener {
        private WeakReference<ShareActivity> activityRef;

        private ShareListener(ShareActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public void onStart(SHARE_MEDIA platform) {
        }

        public void onResult(SHARE_MEDIA platform) {
            BaseActivity.showToastMessage("分享成功");
        }

        public void onError(SHARE_MEDIA platform, Throwable t) {
            BaseActivity.showToastMessage("分享失败");
        }

        public void onCancel(SHARE_MEDIA platform) {
            BaseActivity.showToastMessage("取消分享");
        }


    }
}
