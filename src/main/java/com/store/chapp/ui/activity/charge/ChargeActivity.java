/*
 * Shows a grid of recharge options, lets the user pick one and a payment method, asks the
 * presenter to create an order, and then pays that order. The presenter answers through
 * showChargeData and showOrderData. showChargeData fills vipList and sets the default money, vipId
 * and payType, which onViewClicked and showOrderData read later. payType 1 calls payByAlipay,
 * whose worker thread reports back through payHandler. payType 2 runs WxPayTask to post a signed
 * XML prepay request and then launch the WeChat request. payType 3 opens the order's URL in
 * WebActivity.
 */
package com.store.chapp.ui.activity.charge;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.AppConfig;
import com.store.chapp.R;
import com.store.chapp.adapter.ChargeAdapter;
import com.store.chapp.bean.ChargeBean;
import com.store.chapp.bean.OrderBean;
import com.store.chapp.bean.PayResult;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.activity.alipay.AlipayUtil;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.web.WebActivity;
import com.store.chapp.ui.activity.wxpay.WxPayUtil;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;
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
import org.json.JSONObject;

/**
 * MVP view half of the charge screen; the presenter type argument supplies the presenter used in
 * onCreate and onViewClicked.
 */
public class ChargeActivity extends MVPBaseActivity<ChargeContract.ChargeView, ChargePresenter> implements ChargeContract.ChargeView {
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
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.charge_num)
    TextView charge_num;
    @BindView(R.id.radioButton_zhifu)
    RadioButton radioButtonZhifu;
    @BindView(R.id.radioButton_wechat)
    RadioButton radioButtonWechat;
    @BindView(R.id.radioButton_bank)
    RadioButton radioButtonBank;
    @BindView(R.id.charge_to_pay)
    TextView chargeToPay;

    private ChargeAdapter adapter;
    /**
     * Backing list shared with the adapter; rows are appended in showChargeData and read by
     * adapter position in the click listener, so a cell's position indexes this list directly.
     */
    private List<ChargeBean.DataBean.VipBean> vipList = new ArrayList<>();

    /**
     * Set from the charge data's notice; stays null until showChargeData runs, and is passed as
     * the url extra when the agreement text is tapped.
     */
    String agreementUrl;
    @BindView(R.id.charge_deal)
    TextView chargeDeal;
    @BindView(R.id.ll_zhifu)
    LinearLayout llZhifu;
    @BindView(R.id.line_zhifu)
    View lineZhifu;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.line_wechat)
    View lineWechat;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.line_bank)
    View lineBank;
    /**
     * Holds 1, 2 or 3; it picks the payment route in showOrderData and is sent as text to
     * createOrder. The radio listeners and showChargeData write it.
     */
    private int payType = 1;
    /**
     * Id of the selected option as text; null until showChargeData picks a default or a cell is
     * clicked.
     */
    private String vipId;


    /****************************************微信支付*****************************************/
    String subject, body, money, orderNumber;
    /**
     * Loaded from string resources by genProductArgs on the background thread, then read by
     * WxPayTask.onPostExecute, so genProductArgs must run first.
     */
    String wxAppId, wxMchId, wxApiKey;
    /**
     * Copy of the order number sent as out_trade_no in the prepay request.
     */
    public String outTradeNo = "";
    PayReq payReq;
    Map<String, String> prepayResult;
    IWXAPI wxApi;
    StringBuffer logBuffer;
    /****************************************支付宝支付*****************************************/

    public static final int MSG_ALIPAY_RESULT = 1;
    /**
     * Raw reply of the prepay HTTP post; written on the background thread and read in
     * onPostExecute.
     */
    byte[] responseBytes;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }


    /**
     * 支付选择器初始化
     */
    private void initPayTypeSelector() {
        // Each listener acts only when its own button becomes checked, records its payType and
        // unchecks the other two, so the three buttons behave as one exclusive group.
        radioButtonZhifu.setChecked(true);
        payType = 1;
        radioButtonZhifu.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking a sibling re-enters that sibling's listener with false; returning here
            // stops the calls from cascading.
            if (!isChecked)
                return;
            payType = 1;
            radioButtonZhifu.setChecked(true);
            radioButtonWechat.setChecked(false);
            radioButtonBank.setChecked(false);
        });

        radioButtonWechat.setOnCheckedChangeListener((buttonView1, isChecked) -> {
            if (!isChecked)
                return;
            payType = 2;
            radioButtonZhifu.setChecked(false);
            radioButtonWechat.setChecked(true);
            radioButtonBank.setChecked(false);
        });

        radioButtonBank.setOnCheckedChangeListener((buttonView1, isChecked) -> {
            if (!isChecked)
                return;
            payType = 3;
            radioButtonZhifu.setChecked(false);
            radioButtonWechat.setChecked(false);
            radioButtonBank.setChecked(true);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle1.setVisibility(View.VISIBLE);
        tvTitle2.setVisibility(View.GONE);
        etSearch.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);
        tvTitle1.setText(R.string.charge);

        // Created before any payment so genProductArgs and onPostExecute can register and send
        // through the same instance.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        initPayTypeSelector();
        subject = "充值";
        body = "充值";
        // Two-column grid; because the adapter shares vipList, rows added later in showChargeData
        // appear after notifyDataSetChanged.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ChargeAdapter(R.layout.item_charge, vipList);
        recyclerview.setAdapter(adapter);
        // A click highlights the cell, copies its price into money and the price label, and its id
        // into vipId, which the pay button sends next.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
                adapter.setSelectedPosition(position);
                money = vipList.get(position).getMoney() + "";
                charge_num.setText(vipList.get(position).getMoney() + "");
                vipId = vipList.get(position).getId() + "";
            }
        });
        // Loads the options and payment flags; results arrive in showChargeData or showError.
        presenter.loadData();


    }

    @OnClick({R.id.iv_back, R.id.charge_deal, R.id.charge_to_pay})
    public void onViewClicked(View view) {
        // Back closes the screen, the agreement link opens agreementUrl, and the pay button
        // requests an order whose result comes to showOrderData.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.charge_deal:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "充值协议");
                intent.putExtra("url", agreementUrl);
                startActivity(intent);
                break;
            case R.id.charge_to_pay:
                SPUtils localStorage = SPUtils.getInstance("userinfo");
                // Read from the userinfo store, the same store showError clears on code 4.
                String token = localStorage.getString("token");
                presenter.createOrder(token, vipId, payType + "");
                break;
        }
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
    public void showChargeData(ChargeBean.DataBean bean) {
        // The notice value is used as the agreement page address.
        agreementUrl = bean.getNotice();
        List<ChargeBean.DataBean.VipBean> uvip = bean.getVip();
        vipList.addAll(uvip);
        if (vipList.size() > 0) {
            for (int i = 0; i < vipList.size(); i++) {
                // Only the first option whose type is "1" becomes the default; if none matches,
                // money and vipId keep their earlier values.
                if (vipList.get(i).getType().equals("1")) {
                    charge_num.setText(vipList.get(i).getMoney() + ""); //默认价格
                    vipId = vipList.get(i).getId() + "";
                    money = vipList.get(i).getMoney() + "";//默认价格
                    adapter.setSelectedPosition(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
        ChargeBean.DataBean.PayBean uPay = bean.getPay();
        // A flag value of 1 hides that method's row and divider; any other value shows them.
        llZhifu.setVisibility(uPay.getAlipay() == 1 ? View.GONE : View.VISIBLE);
        lineZhifu.setVisibility(uPay.getAlipay() == 1 ? View.GONE : View.VISIBLE);//支付宝

        llWechat.setVisibility(uPay.getWxpay() == 1 ? View.GONE : View.VISIBLE);
        lineWechat.setVisibility(uPay.getWxpay() == 1 ? View.GONE : View.VISIBLE);//微信
        llBank.setVisibility(uPay.getUnionpay() == 1 ? View.GONE : View.VISIBLE);
        lineBank.setVisibility(uPay.getUnionpay() == 1 ? View.GONE : View.VISIBLE);//银联在线

        // Chooses the default method. An alipay flag of 2 checks the first button. Otherwise an
        // alipay flag of 1 with a wxpay flag of 2 checks the second. Every other case falls to the
        // bank button, so alipay 0 with wxpay 2 gives payType 3.
        if (uPay.getAlipay() == 2) {
            radioButtonZhifu.setChecked(true);
            payType = 1;
        } else if (uPay.getAlipay() == 1 && uPay.getWxpay() == 2) {
            radioButtonWechat.setChecked(true);
            payType = 2;
        } else {
            radioButtonBank.setChecked(true);
            payType = 3;
        }

    }

    @Override
    public void showError(int errorCode, String msg) {
        if (errorCode == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        BaseActivity.showToastMessage(TextUtils.isEmpty(msg) ? getResources().getString(R.string.server_error) : msg);
    }

    @Override
    public void showOrderData(OrderBean.DataBean bean) {
        // Only route 3 reads the order's URL; the other two routes use subject, body and money set
        // earlier.
        orderNumber = bean.getOrder_number();
        if (payType == 1) {
            payByAlipay(subject, body, money, orderNumber);
        } else if (payType == 2) {
            WxPayTask task = new WxPayTask();
            //开启异步任务
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
        } else if (payType == 3) {
            String url = bean.getUrl();
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", "在线支付");
            intent.putExtra("url", url);
            startActivity(intent);

        }
    }


    /**
     * 异步任务
     */
    class WxPayTask extends AsyncTask<Integer, Integer, String> {
        private String resultText;       //结果文本
        private JSONObject resultJson;   //结果JSON
        @Override
        protected String doInBackground(Integer... params) {
            // subject goes into the slot genProductArgs uses as the body field; the reply is
            // stored in responseBytes, and the return value stays null.
            responseBytes = genProductArgs(subject, body, money, orderNumber, "");
            return null;
        }

        //结果回调
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            String response = new String(responseBytes);
            LogUtil.log("orion", response);
            // The reply is XML; decodeXml turns it into a map whose prepay_id feeds the client
            // request.
            prepayResult = WxPayUtil.decodeXml(response);
            logBuffer.append("prepay_id\n" + prepayResult.get("prepay_id") + "\n\n");
            //根据结果构造客户端调用接口参数
            payReq.appId = wxAppId;
            payReq.partnerId = wxMchId;
            payReq.prepayId = prepayResult.get("prepay_id");
            payReq.packageValue = "Sign=WXPay"; //固定写法
            payReq.nonceStr = WxPayUtil.genNonceStr();
            payReq.timeStamp = String.valueOf(com.store.chapp.ui.activity.wxpay.WxPayUtil.genTimeStamp());
            //生成签名
            List<NameValuePair> signParams = new LinkedList<>();
            signParams.add(new BasicNameValuePair("appid", payReq.appId));
            signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
            signParams.add(new BasicNameValuePair("package", payReq.packageValue));
            signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
            signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
            signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
            payReq.sign = com.store.chapp.ui.activity.wxpay.WxPayUtil.genAppSign(signParams, wxApiKey);
            logBuffer.append("sign\n" + payReq.sign + "\n\n");
            LogUtil.log("orion", signParams.toString());
            //发送请求并调起微信
            wxApi.registerApp(wxAppId);
            wxApi.sendReq(payReq);
            // Checked after sendReq: a non-empty return_msg without "OK" is shown as a toast.
            if (prepayResult.containsKey("return_msg")) {
                String prepayRes = prepayResult.get("return_msg");
                if (prepayRes != null && prepayRes.length() > 0 && !prepayRes.contains("OK")) {
                    Toast.makeText(getApplication(), prepayRes, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //微信网络请求流程
    public byte[] genProductArgs(String payVipId, String orderId, String payPrice, String orderNumber, String orderTime) {
        wxAppId = getResources().getString(R.string.WX_APP_ID);
        wxMchId = getResources().getString(R.string.WX_MCH_ID);
        wxApiKey = getResources().getString(R.string.WX_API_KEY);

        outTradeNo = orderNumber; //微信预处理订单号
        payReq = new PayReq();
        logBuffer = new StringBuffer();
        wxApi.registerApp(wxAppId);

        String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
        StringBuffer xml = new StringBuffer();
        try {
            //生成随机数
            String nonceStr = com.store.chapp.ui.activity.wxpay.WxPayUtil.genNonceStr();
            xml.append("</xml>");
            //构造prepray_id的请求参数。
            List<NameValuePair> packageParams = new LinkedList<>();
            packageParams.add(new BasicNameValuePair("appid", wxAppId));
            packageParams.add(new BasicNameValuePair("attach", "undefined"));
            packageParams.add(new BasicNameValuePair("body", payVipId));
            packageParams.add(new BasicNameValuePair("mch_id", wxMchId));
            packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
            // The payment result is reported to the server's recharge callback under
            // AppConfig.defaultPage, not to the app.
            packageParams.add(new BasicNameValuePair("notify_url", AppConfig.defaultPage + "api.php/portal/recharge/Paymentcallback"));
            packageParams.add(new BasicNameValuePair("out_trade_no", orderNumber));
            packageParams.add(new BasicNameValuePair("spbill_create_ip", "127.0.0.1"));
            //金额转换为分，舍去小数部分
            BigDecimal bdmul = new BigDecimal(payPrice);
            double totalFeeDou = bdmul.multiply(new BigDecimal("100")).doubleValue();
            int totalFeeInt = (int) totalFeeDou;
            String totalFee = String.valueOf(totalFeeInt);
            packageParams.add(new BasicNameValuePair("total_fee", totalFee));
            packageParams.add(new BasicNameValuePair("trade_type", "APP"));
            //签名,参数顺序是字典序
            String sign = com.store.chapp.ui.activity.wxpay.WxPayUtil.genPackageSign(packageParams, wxApiKey);
            packageParams.add(new BasicNameValuePair("sign", sign));
            //构造请求字符串xml
            productArgs = com.store.chapp.ui.activity.wxpay.WxPayUtil.toXml(packageParams);
        } catch (Exception e) {
            LogUtil.log("TAG", "genProductArgs fail, ex = " + e.getMessage());
            productArgs = null;
        }
        String jsonStr = productArgs;
        LogUtil.log("orion", jsonStr);
        return com.store.chapp.ui.activity.wxpay.WxPayUtil.httpPost(url, jsonStr);
    }


    /**
     * Last XML request body; only genProductArgs writes it.
     */
    String productArgs = "";

    //支付宝网络请求
    private void payByAlipay(String subject, String body, String money, String orderNumber) {
        String mPartnerId = getResources().getString(R.string.SELLER);
        String mRsaKey = getResources().getString(R.string.RSA_PRIVATE);
        String rsa_private = getResources().getString(R.string.RSA_PRIVATE);
        //支付宝相关。
        if (TextUtils.isEmpty(mPartnerId) || (TextUtils.isEmpty(mRsaKey) && TextUtils.isEmpty(mRsaKey))) {
            Toast.makeText(this, "需要配置APPID | RSA_PRIVATE", Toast.LENGTH_SHORT).show();
            return;
        }

        // Past the check the key is non-empty, so rsa2 is true and privateKey below resolves to
        // mRsaKey.
        boolean rsa2 = (mRsaKey.length() > 0);
        Map<String, String> params = AlipayUtil.buildOrderParamMap(this, mPartnerId, rsa2,
                subject, body, money, orderNumber);
        String orderParam = AlipayUtil.buildOrderParam(params);


        String privateKey = rsa2 ? mRsaKey : rsa_private;
        String sign = AlipayUtil.getSign(params, privateKey, rsa2);
        // The final payload is the parameter string followed by the sign part, joined with an
        // ampersand.
        final String orderInfo = orderParam + "&" + sign;


        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(ChargeActivity.this);
            Log.i("fmallpro", "set" + "pa" + "ily");
            // Blocks this worker thread until the payment screen finishes; true lets the SDK show
            // its loading UI.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Log.i("msp", result.toString());
            Message msg = new Message();
            msg.what = MSG_ALIPAY_RESULT;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        //在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Built with the no-argument constructor while the activity is being constructed, so messages
     * are handled on the main thread's looper.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ALIPAY_RESULT: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ChargeActivity.this, "支付成功",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ChargeActivity.this, "支付失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        };
    };

}
