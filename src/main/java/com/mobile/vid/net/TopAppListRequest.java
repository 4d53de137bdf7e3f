/*
 * Builds the list URL with showed and then page, for example /app/top?showed=0&page=1. It enqueues
 * the request with the caller's raw OkHttp Callback instead of sendRequest, so the caller reads
 * the Response itself.
 */
package com.mobile.vid.net;

import android.content.Context;

import okhttp3.Callback;

import com.hindijokesstory.R;
import com.mobile.vid.bean.AppInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks the app server for one page of a top app list.
 */
public class TopAppListRequest extends BaseAppRequest<AppInfo> {

    public static final String SUFFIX_URL = "/app/top";

    private TopAppListRequest(Builder<AppInfo> builder) {
        super(builder);
    }

    public static void send(Context context, int listType, int page, Callback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("showed", String.valueOf(listType));
        params.put("page", String.valueOf(page));
        Builder<AppInfo> builder = new Builder<AppInfo>()
                .serverUrl(context.getString(R.string.app_server_url))
                .suffixUrl(SUFFIX_URL)
                .params(params);
        AppOkHttp.getInstance().enqueue(new TopAppListRequest(builder).build(), callback);
    }
}
