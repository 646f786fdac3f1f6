/*
 * Assembles an Alipay app-pay order. buildOrderParamMap fills the request parameters,
 * buildOrderParam turns them into the URL-encoded order string, and getSign signs the same map
 * unencoded. Both string builders go through joinSorted, so the signed text and the order string
 * list the keys in the same sorted order. The map should be built once and passed to both calls,
 * because its timestamp is fixed at build time and the signature only matches a string built from
 * the same values. Errors are logged rather than thrown.
 */
package com.store.chapp.ui.activity.alipay;

import android.content.Context;
import android.util.Base64;

import com.store.chapp.download.LogUtil;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the order string handed to the Alipay app-pay SDK: the parameter map, the sorted
 * "k=v&k=v" order string and its RSA (SHA1withRSA) or RSA2 (SHA256withRSA) signature.
 */
public class AlipayUtil {

    /**
     * The app-pay parameters for one order; biz_content carries amount, subject, body and the
     * order number.
     */
    public static Map<String, String> buildOrderParamMap(Context context, String appId, boolean rsa2,
                                                         String subject, String body, String totalAmount,
                                                         String outTradeNo) {
        // A HashMap has no order of its own; joinSorted imposes the key order when the strings are
        // built.
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        JSONObject bizContent = new JSONObject();
        // JSONObject.put declares a checked exception; if one is thrown, the later fields are
        // skipped and biz_content carries only the fields put before it.
        try {
            bizContent.put("timeout_express", "30m");
            bizContent.put("product_code", "QUICK_MSECURITY_PAY");
            bizContent.put("total_amount", totalAmount);
            bizContent.put("subject", subject);
            bizContent.put("body", body);
            bizContent.put("out_trade_no", outTradeNo);
        } catch (Exception e) {
            LogUtil.log("alipay", "biz_content: " + e);
        }
        params.put("biz_content", bizContent.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        // This value must agree with the rsa2 flag later passed to getSign, which picks the digest
        // algorithm.
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // A new formatter is made on each call, and the value is fixed here, so a map reused later
        // still carries the time it was built.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /**
     * The order string: keys sorted, values URL-encoded.
     */
    public static String buildOrderParam(Map<String, String> map) {
        return joinSorted(map, true);
    }

    /**
     * "sign=" and the URL-encoded signature over the sorted, unencoded parameters.
     */
    public static String getSign(Map<String, String> map, String privateKey, boolean rsa2) {
        // The signature covers the raw values, so biz_content is signed as plain JSON while the
        // order string carries its URL-encoded form.
        String content = joinSorted(map, false);
        String encodedSign = "";
        try {
            // The key text must be Base64 of a PKCS#8-encoded RSA private key.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on one line; URL-encoding then escapes its '+', '/' and '='
            // so the signature survives as a parameter value.
            String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            encodedSign = URLEncoder.encode(sign, "UTF-8");
        } catch (Exception e) {
            LogUtil.log("alipay", "sign: " + e);
        }
        // If any step throws, the result is just "sign=" with an empty value.
        return "sign=" + encodedSign;
    }

    /**
     * Joins key=value pairs in ascending String order of the keys, with '&' only between pairs:
     * {b=2, a=1} gives "a=1&b=2". When encode is true, each value passes through URLEncoder (a
     * space becomes '+'); if encoding fails, that value stays raw.
     */
    private static String joinSorted(Map<String, String> map, boolean encode) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = map.get(key);
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (Exception e) {
                    LogUtil.log("alipay", "encode: " + e);
                }
            }
            if (i > 0) {
                sb.append("&");
            }
            sb.append(key).append("=").append(value);
        }
        return sb.toString();
    }
}
