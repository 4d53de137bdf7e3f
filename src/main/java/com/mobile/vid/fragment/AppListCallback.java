package com.mobile.vid.fragment;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mobile.indiapp.common.utils.FragmentUtils;
import com.mobile.vid.bean.AppInfo;

import java.io.IOException;

/**
 * Turns a network result into handler messages for AppListFragment. Nothing is sent once the
 * fragment is no longer alive.
 */
class AppListCallback implements Callback {
    final AppListFragment fragment;
    final boolean refresh;
    final int page;

    AppListCallback(AppListFragment fragment, boolean refresh, int page) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        if (FragmentUtils.isAlive(fragment)) {
            if (fragment.handler != null) {
                if (refresh) {
                    fragment.handler.sendEmptyMessage(1);
                } else {
                    fragment.handler.sendEmptyMessage(2);
                }
                // Code 5 follows the failure code on every network error.
                fragment.handler.sendEmptyMessage(5);
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (FragmentUtils.isAlive(fragment)) {
            if (fragment.handler != null) {
                AppInfo appInfo;
                try {
                    appInfo = new Gson().fromJson(response.body().string(), AppInfo.class);
                } catch (JsonParseException e) {
                    appInfo = null;
                }
                // Only code 200 counts as success. Any other code, or a body that is not JSON,
                // sends the same failure code as a network error, but without 5.
                if (appInfo != null && 200 == appInfo.getCode()) {
                    if (appInfo.getData().getApps() != null) {
                        // A null or empty app list sends no message and leaves currentPage
                        // unchanged.
                        if (appInfo.getData().getApps().size() == 0) {
                            return;
                        }
                        if (refresh) {
                            Message msg = new Message();
                            msg.obj = appInfo.getData().getApps();
                            msg.what = 3;
                            // The handler moves currentPage to arg1 on the main thread.
                            msg.arg1 = page;
                            fragment.handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.obj = appInfo.getData().getApps();
                            msg.what = 4;
                            msg.arg1 = page;
                            fragment.handler.sendMessage(msg);
                        }

                    }
                } else {
                    if (refresh) {
                        fragment.handler.sendEmptyMessage(1);
                    } else {
                        fragment.handler.sendEmptyMessage(2);
                    }
                }
            }
        }
    }
}
