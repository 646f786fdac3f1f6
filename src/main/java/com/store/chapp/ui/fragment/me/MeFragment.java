/*
 * Shows the user's profile page: login state, revenue totals, invitation code, VIP status, and a
 * menu of entries that open other activities. Login state is whether the "token" string in the
 * "userinfo" SharedPreferences is non-empty. onResume re-reads it each time the page returns, then
 * either resets the page to its logged-out look or asks the presenter to load user info for that
 * token. showUserInfo fills the page and stores the nickname, avatar, membership level and
 * measurement URL in fields that onClick later reads to pick a target or fill extras. Most entries
 * send a logged-out user to LoginActivity instead of their own screen.
 */
package com.store.chapp.ui.fragment.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.R;
import com.store.chapp.bean.PersonBean;
import com.store.chapp.download.ImageLoader;
import com.store.chapp.ui.activity.allprofit.AllprofitActivity;
import com.store.chapp.ui.activity.charge.ChargeActivity;
import com.store.chapp.ui.activity.downloadset.DownloadsetActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.manager.ManagerActivity;
import com.store.chapp.ui.activity.message.MessageActivity;
import com.store.chapp.ui.activity.myfans.MyfansActivity;
import com.store.chapp.ui.activity.permission.PermissionActivity;
import com.store.chapp.ui.activity.profit.ProfitActivity;
import com.store.chapp.ui.activity.save.SaveActivity;
import com.store.chapp.ui.activity.set.SetActivity;
import com.store.chapp.ui.activity.share.ShareActivity;
import com.store.chapp.ui.activity.tixian.TixianActivity;
import com.store.chapp.ui.activity.tixianrecord.TixianrecordActivity;
import com.store.chapp.ui.activity.update.UpdateActivity;
import com.store.chapp.ui.activity.web.WebActivity;
import com.store.chapp.ui.mvp.MvpFragment;
import com.store.chapp.weight.CircleImageView;
import com.store.chapp.weight.DiySystemDialog;
import com.store.chapp.weight.ObservableScrollView;

/**
 * 个人页面
 */
public class MeFragment extends MvpFragment<MeContract.MeView, MePresenterImpl>
        implements MeContract.MeView, View.OnClickListener {

    /**
     * Each field is injected by ButterKnife from the view with the given id. initView registers
     * this fragment as the click listener on twenty of them, and onClick tells them apart by id.
     */
    @BindView(R.id.li_profit)
    LinearLayout li_profit;
    @BindView(R.id.rl_profit)
    RelativeLayout rl_profit;
    @BindView(R.id.rl_fans)
    RelativeLayout rl_fans;
    @BindView(R.id.rl_permission)
    RelativeLayout rl_permission;
    @BindView(R.id.rl_manager)
    RelativeLayout rl_manager;
    @BindView(R.id.rl_update)
    RelativeLayout rl_update;
    @BindView(R.id.rl_tixian)
    RelativeLayout rl_tixian;
    @BindView(R.id.rl_charge)
    RelativeLayout rl_charge;
    @BindView(R.id.rl_record)
    RelativeLayout rl_record;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.rl_download)
    RelativeLayout rl_download;
    @BindView(R.id.rl_save)
    RelativeLayout rl_save;
    @BindView(R.id.rl_message)
    RelativeLayout rl_message;
    @BindView(R.id.rl_imageset)
    RelativeLayout rl_imageset;
    @BindView(R.id.rl_invitecode)
    RelativeLayout rl_invitecode;
    @BindView(R.id.rl_copy)
    RelativeLayout rl_copy;
    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.imagetou)
    CircleImageView imagetou;
    @BindView(R.id.totalrevenue)
    TextView totalrevenue;
    @BindView(R.id.sharerevenue)
    TextView sharerevenue;
    @BindView(R.id.tworevenue)
    TextView tworevenue;
    @BindView(R.id.li_personinfo)
    LinearLayout li_personinfo;
    @BindView(R.id.codedesc)
    TextView codedesc;
    @BindView(R.id.personstate)
    TextView personstate;
    @BindView(R.id.viplogo)
    ImageView viplogo;
    @BindView(R.id.vipdesc)
    TextView vipdesc;
    @BindView(R.id.vip_time)
    TextView vip_time;
    @BindView(R.id.imageviewset)
    ImageView imageviewset;
    @BindView(R.id.textname)
    TextView textname;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rl_proxy)
    RelativeLayout rl_proxy;
    @BindView(R.id.vip_style)
    ImageView vip_style;

    /**
     * Re-read from "userinfo" in onResume and in every onClick. An empty string, which is also the
     * default when the key is missing, counts as logged out.
     */
    String token;
    SharedPreferences preferences;
    /**
     * Both start as empty strings and are overwritten by showUserInfo, possibly with null. onClick
     * swaps null back to an empty string before putting them in intent extras.
     */
    String nickname = "";
    String avatar = "";
    /**
     * Both stay null until showUserInfo runs. onClick compares with "0".equals, so a null level
     * takes the non-"0" branch, and a null URL is passed on as the url extra unchanged.
     */
    private String membershipLevel,measurementUrl;


    @Override
    public int getLayoutId() {
        return R.layout.layout_person;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        rl_profit.setOnClickListener(this);
        rl_fans.setOnClickListener(this);
        rl_permission.setOnClickListener(this);
        rl_manager.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        rl_tixian.setOnClickListener(this);
        rl_charge.setOnClickListener(this);
        rl_record.setOnClickListener(this);
        rl_login.setOnClickListener(this);
        rl_download.setOnClickListener(this);
        rl_save.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        rl_imageset.setOnClickListener(this);
        li_profit.setOnClickListener(this);
        imagetou.setOnClickListener(this);
        rl_invitecode.setOnClickListener(this);
        rl_copy.setOnClickListener(this);
        rl_vip.setOnClickListener(this);
        rl_proxy.setOnClickListener(this);
        vip_style.setOnClickListener(this);
        //scrollview变化事件
        scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                // The bar switches at 60 dp converted to pixels and rounded. With density 2.0, 60
                // * 2.0 + 0.5 = 120.5, which truncates to 120 px. Scrolling to y 120 or more gives
                // a white bar, a visible title and a dark settings icon; anything less restores
                // the transparent look.
                if (y >= (int) (60 * getResources().getDisplayMetrics().density + 0.5f)) {
                    rl_top.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    textname.setVisibility(View.VISIBLE);
                    imageviewset.setBackgroundResource(R.drawable.blackimageset);
                } else {
                    rl_top.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                    textname.setVisibility(View.GONE);
                    imageviewset.setBackgroundResource(R.drawable.imageset);
                }
            }

        });
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void showError(int code, String msg) {
        // The toast below still shows for code 4, after LoginActivity is passed to ActivityUtils.startActivity.
        if (code == 4) {
            //清除用户信息并跳转登录
            SPUtils.getInstance("userinfo").clear(true);
            // SPUtils reads the same "userinfo" file, so clearing it with a synchronous commit
            // removes the token. The next onResume or onClick then sees the user as logged out.
            ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        // An empty or null message falls back to the server_error string, so a showError(0, "")
        // call toasts that resource.
        showToast(TextUtils.isEmpty(msg) ? getResources().getString(R.string.server_error) : msg);
    }

    /**
     * Fills the page from one user record and keeps the fields that onClick uses. Appending "" to
     * each value means a null field shows as the text null rather than failing.
     */
    @Override
    public void showUserInfo(final PersonBean.DataBean dataBean) {
        nickname = dataBean.getUser_nickname();
        avatar = dataBean.getAvatar();
        String totalRevenue = dataBean.getTotal_revenue();
        String one_wallet = dataBean.getOne_revenue();
        String team_wallet = dataBean.getTwo_revenue();
        String invitationCode = dataBean.getInvitation_code();
        String status = dataBean.getMember();
        totalrevenue.setText(totalRevenue + "");
        sharerevenue.setText(one_wallet + "");
        tworevenue.setText(team_wallet + "");
        codedesc.setText(invitationCode + "");
        personstate.setText(status + "");
        ImageLoader.getInstance().loadImage(viplogo,dataBean.getMember_image(),R.drawable.viplogo);
        username.setText(nickname + "");
        membershipLevel = dataBean.getMembership_level();
        measurementUrl = dataBean.getMeasurement();
        // Level "0" is a regular member: the VIP banner is shown, the expiry is hidden, and the
        // not-VIP icon is set. Any other level counts as VIP, which hides the banner and shows the
        // due time.
        if (membershipLevel.equals("0")) {
            //普通会员
            rl_vip.setVisibility(View.VISIBLE);
            vip_time.setVisibility(View.GONE);
            vip_style.setBackgroundResource(R.drawable.vip_not_icon);


        } else {
            //vip会员
            rl_vip.setVisibility(View.GONE);
            vip_time.setVisibility(View.VISIBLE);
            vip_style.setBackgroundResource(R.drawable.vip_icon);
            vip_time.setText(dataBean.getDue_time());
        }
        // With a null or empty avatar no load is made, so imagetou keeps whatever image it already
        // had, such as the default set while logged out.
        if (avatar != null && avatar.length() != 0) {
            ImageLoader.getInstance().loadImage(imagetou, avatar, R.drawable.user_default);
        }


        // The invitation code goes into the same "userinfo" file the token is read from. commit
        // writes synchronously on this thread.
        preferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("invitation_code", invitationCode);
        editor.commit();

    }


    /**
     * Runs on every return to the page, so logging in or out in another activity shows up here.
     * The log line prints *** in place of the token, or nothing when the token is empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        preferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = preferences.getString("token", "");
        Log.i("usertoken", (token.length() == 0 ? "" : "***") + "--");
        if (token.length() == 0) {
            // This is the logged-out reset: the info block hides, the login entry shows, and the
            // default avatar replaces any loaded one.
            li_personinfo.setVisibility(View.GONE);
            rl_login.setVisibility(View.VISIBLE);
            imagetou.setImageResource(R.drawable.user_default);
            // Clears what a previous logged-in state showed: the VIP icon, the invitation code and
            // the revenue figures; the VIP banner shows again, as on a fresh start.
            vip_style.setBackgroundColor(Color.TRANSPARENT);
            codedesc.setText("");
            totalrevenue.setText("0");
            sharerevenue.setText("0");
            tworevenue.setText("0");
            rl_vip.setVisibility(View.VISIBLE);
        } else {
            li_personinfo.setVisibility(View.VISIBLE);
            rl_login.setVisibility(View.GONE);
            // User info is requested again on each resume while logged in, using the token read
            // just above.
            presenter.loadUserInfo(token);
        }
    }

    /**
     * The token is read fresh on every tap rather than taken from the field. The shared intent is
     * used only by the avatar and settings case; the other cases build their own. The permission,
     * manager, update, login, copy and VIP banner entries open without a token check, and the VIP
     * icon branches on level instead.
     */
    @Override
    public void onClick(View view) {
        preferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = preferences.getString("token", "");
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_profit:
                if (token.length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ActivityUtils.startActivity(new Intent(getActivity(), ProfitActivity.class));
                }
                break;
            case R.id.rl_login:
                ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.rl_download:
                if (token.length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ActivityUtils.startActivity(new Intent(getActivity(), DownloadsetActivity.class));
                }
                break;
            case R.id.rl_save:
                if (token.length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ActivityUtils.startActivity(new Intent(getActivity(), SaveActivity.class));
                }
                break;
            case R.id.rl_message:
                if (token.length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ActivityUtils.startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            case R.id.rl_permission:
                ActivityUtils.startActivity(new Intent(getActivity(), PermissionActivity.class));
                break;
            case R.id.rl_manager:
                ActivityUtils.startActivity(new Intent(getActivity(), ManagerActivity.class));
                break;
            case R.id.rl_update:
                ActivityUtils.startActivity(new Intent(getActivity(), UpdateActivity.class));
                break;
            case R.id.li_profit:
                if (token.length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ActivityUtils.startActivity(new Intent(getActivity(), AllprofitActivity.class));
                }
                break;
            case R.id.imagetou:
            case R.id.rl_imageset:
                if (token.length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // A null from showUserInfo is replaced here so SetActivity gets empty-string
                    // extras, and the replacement also stays in the fields.
                    if (nickname == null) {
                        nickname = "";
                    }
                    if (avatar == null) {
                        avatar = "";
                    }
                    intent.putExtra("user_nickname", nickname);
                    intent.putExtra("avatar", avatar);
                    intent.setClass(getActivity(), SetActivity.class);
                    ActivityUtils.startActivity(intent);
                }
                break;
            case R.id.rl_fans:
                if (token.length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ActivityUtils.startActivity(new Intent(getActivity(), MyfansActivity.class));
                }
                break;
            case R.id.rl_record:
                if (token.length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ActivityUtils.startActivity(new Intent(getActivity(), TixianrecordActivity.class));
                }
                break;
            case R.id.rl_charge:
                if (token.length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // A regular member ("0") sees the VIP dialog instead of ChargeActivity, though
                    // the dialog's positive button also leads to ChargeActivity. A null level,
                    // before user info has loaded, goes straight to ChargeActivity.
                    if ("0".equals(membershipLevel)) {
                        //开通VIP
                        showVipDialog();
                    } else {
                        ActivityUtils.startActivity(new Intent(getActivity(), ChargeActivity.class));
                    }
                }
                break;
            case R.id.rl_tixian:
                if (token.length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ActivityUtils.startActivity(new Intent(getActivity(), TixianActivity.class));
                }
                break;
            case R.id.rl_invitecode:
                if (token.length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ActivityUtils.startActivity(new Intent(getActivity(), ShareActivity.class));
                }
                break;
            case R.id.rl_copy:
                // Copies whatever codedesc currently shows, with no token check. After onResume
                // clears it, that is an empty string, and the success toast shows either way.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", codedesc.getText().toString()));
                showToast("复制成功");
                break;
            case R.id.rl_vip:
                showVipDialog();
                break;
            // With no user info loaded the level is null, so this opens ShareActivity even when
            // logged out, since this case has no token check.
            case R.id.vip_style:
                if ("0".equals(membershipLevel)) {
                    //开通VIP
                    showVipDialog();
                } else {
                    //推广好友
                    ActivityUtils.startActivity(new Intent(getActivity(), ShareActivity.class));
                }
                break;
            case R.id.rl_proxy:
                if (token.length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // The url extra is measurementUrl from the last showUserInfo call, or null if
                    // none has run.
                    Intent webIntent = new Intent(getActivity(), WebActivity.class);
                    webIntent.putExtra("title", "收益测算");
                    webIntent.putExtra("url", measurementUrl);
                    // This branch calls startActivity directly rather than ActivityUtils.startActivity.
                    startActivity(webIntent);
                }
                break;
        }
    }


    /**
     * 显示开通VIP弹窗
     */
    protected void showVipDialog() {
        // Both buttons re-check the token through SPUtils at click time, since it may have changed
        // while the dialog was open. getString returns "" for a missing key, so a missing token
        // counts as logged out.
        DiySystemDialog.Builder mDiySystemDialog = new DiySystemDialog.Builder(getActivity());
        mDiySystemDialog.setMessage("您可以通过充值或推广的方式获得VIP尊贵体验");
        mDiySystemDialog.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (SPUtils.getInstance("userinfo").getString("token").length() == 0) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    ActivityUtils.startActivity(intent);
                } else {
                    //去充值
                    ActivityUtils.startActivity(new Intent(getActivity(), ChargeActivity.class));
                }
                // Each button dismisses the dialog itself after starting the next activity.
                dialog.dismiss();
            }
        });
        mDiySystemDialog.setNegativeButton("去推广", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (SPUtils.getInstance("userinfo").getString("token").length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //推广好友
                    ActivityUtils.startActivity(new Intent(getActivity(), ShareActivity.class));
                }
                dialog.dismiss();
            }
        });
        mDiySystemDialog.create().show();
    }
}
