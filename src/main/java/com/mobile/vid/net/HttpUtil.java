/*
 * Builds request URLs and common headers. Query parameters are appended in map order, with
 * Uri.Builder encoding each key and value, and the second overload adds the body's zip, encrypt
 * and md5 flags after the caller's own parameters.
 */
package com.mobile.vid.net;

import android.net.Uri;

import com.mobile.vid.BaseApplication;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpUtil {

    /**
     * String bodies longer than this are zipped before they are sent.
     */
    public static final int ZIP_MIN_LENGTH = 1024;

    public static String buildAppParamsUrl(String serverUrl, String suffixUrl, Map<String, String> params) {
        // serverUrl and suffixUrl are joined as plain text, so the suffix must bring its own
        // leading slash, as "/report" does.
        Uri.Builder builder = Uri.parse(serverUrl + suffixUrl).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * Adds to the query whether the body is zipped, how it is encrypted and its MD5.
     */
    public static String buildAppParamsUrl(String serverUrl, String suffixUrl, Map<String, String> params,
            boolean zip, boolean encrypt, String encryptType, String bodyMd5) {
        Map<String, String> all = new LinkedHashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        // zip is always present, and encrypt and md5 only when set. For example, no params, no
        // encryption and no md5 give "/report?zip=0".
        all.put("zip", zip ? "1" : "0");
        if (encrypt) {
            all.put("encrypt", encryptType);
        }
        if (bodyMd5 != null) {
            all.put("md5", bodyMd5);
        }
        return buildAppParamsUrl(serverUrl, suffixUrl, all);
    }

    public static boolean needZip(String body) {
        // The length must be strictly greater: a 1024-character body is sent as it is, a
        // 1025-character body is zipped, and null is never zipped.
        return body != null && body.length() > ZIP_MIN_LENGTH;
    }

    public static Map<String, String> buildCommonHeader() {
        // A new map is made on each call, so callers may add to it freely.
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Platform", "android");
        headers.put("X-Package", BaseApplication.getContext().getPackageName());
        return headers;
    }
}
