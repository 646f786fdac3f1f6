/*
 * Provides the steps of a WeChat app-pay exchange with no shared state: MD5 signing of name-value
 * lists, a nonce, a time stamp, and the XML round trip. toXml produces what httpPost sends as
 * text/xml, and decodeXml reads such an answer back into a map. genPackageSign and genAppSign both
 * go through sign and md5. Failures are logged and come back as an empty map, a null body or an
 * empty hash instead of exceptions.
 */
package com.store.chapp.ui.activity.wxpay;

import android.util.Xml;

import com.store.chapp.download.LogUtil;

import org.apache.http.NameValuePair;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * WeChat app-pay helpers: nonce, time stamp, MD5 signatures, the unified-order XML and its answer,
 * and the POST that sends it.
 */
public class WxPayUtil {

    /**
     * Hashes a random number below 10000, giving one of 10000 possible 32-character lowercase hex
     * strings.
     */
    public static String genNonceStr() {
        Random random = new Random();
        return md5(String.valueOf(random.nextInt(10000)));
    }

    /** Seconds since the epoch. */
    public static long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /** Signature of the unified-order request. */
    public static String genPackageSign(List<NameValuePair> params, String key) {
        // This is the same routine as genAppSign; the two differ only in the parameters a caller
        // passes.
        return sign(params, key);
    }

    /** Signature of the request that opens WeChat. */
    public static String genAppSign(List<NameValuePair> params, String key) {
        return sign(params, key);
    }

    /**
     * Values are written as given, without escaping and in list order, so they must not contain
     * markup characters: [(a,1),(b,x)] gives <xml><a>1</a><b>x</b></xml>.
     */
    public static String toXml(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        for (NameValuePair param : params) {
            sb.append("<").append(param.getName()).append(">");
            sb.append(param.getValue());
            sb.append("</").append(param.getName()).append(">");
        }
        sb.append("</xml>");
        return sb.toString();
    }

    /** The child elements of the answer's xml element, name to text. */
    public static Map<String, String> decodeXml(String content) {
        Map<String, String> xml = new HashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // The root element is skipped. nextText leaves the parser on the end tag, so
                // next() continues after that element. A repeated name overwrites the earlier
                // value, and a nested element makes nextText throw, ending parsing with what was
                // gathered so far.
                if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                    xml.put(parser.getName(), parser.nextText());
                }
                event = parser.next();
            }
        } catch (Exception e) {
            LogUtil.log("wxpay", "decodeXml: " + e);
        }
        return xml;
    }

    /** POSTs the body and returns the answer's bytes, or null when the request fails. */
    public static byte[] httpPost(String url, String entity) {
        // A new OkHttpClient is made per call, and execute blocks, so this must run off the main
        // thread.
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), entity))
                    .build();
            Response response = new OkHttpClient().newCall(request).execute();
            try {
                // The body is returned for any HTTP status, not only success; closing in finally
                // releases the response even if reading fails.
                return response.body().bytes();
            } finally {
                response.close();
            }
        } catch (Exception e) {
            LogUtil.log("wxpay", "httpPost: " + e);
            return null;
        }
    }

    /** MD5 over the name-sorted "k=v&" pairs followed by "key=" and the key, upper-case hex. */
    private static String sign(List<NameValuePair> params, String key) {
        // The list is sorted as a copy, so the caller's order, which toXml uses, is untouched. For
        // example, [(b,2),(a,1)] with key K hashes "a=1&b=2&key=K".
        List<NameValuePair> sorted = new ArrayList<>(params);
        Collections.sort(sorted, new Comparator<NameValuePair>() {
            @Override
            public int compare(NameValuePair a, NameValuePair b) {
                return a.getName().compareTo(b.getName());
            }
        });
        StringBuilder sb = new StringBuilder();
        for (NameValuePair param : sorted) {
            sb.append(param.getName()).append('=').append(param.getValue()).append('&');
        }
        sb.append("key=").append(key);
        return md5(sb.toString()).toUpperCase();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as "ff" rather than
                // "ffffffff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            LogUtil.log("wxpay", "md5: " + e);
            // This empty string then becomes the nonce or, upper-cased, the signature.
            return "";
        }
    }
}
