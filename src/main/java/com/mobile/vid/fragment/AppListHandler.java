/*
 * Turns what-codes into changes on AppListFragment. It runs on the main looper, so the fragment's
 * views and adapter are touched only on the main thread; arg1 carries the page number and obj the
 * app list.
 */
package com.mobile.vid.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.hindijokesstory.R;
import com.mobile.vid.bean.AppInfo;

import java.util.List;

/**
 * Applies AppListCallback's codes to AppListFragment on the main thread.
 */
class AppListHandler extends Handler {

    private final AppListFragment fragment;

    AppListHandler(AppListFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.stopRefreshing();
                fragment.progressBar.setVisibility(View.GONE);
                break;
            case 2:
                fragment.adapter.loadMoreFail();
                break;
            case 3:
                // Code 3 replaces the rows and resets currentPage to the answered page. For
                // example, a refresh answer for page 1 sets it back to 1, whatever was loaded
                // before.
                fragment.currentPage = msg.arg1;
                fragment.adapter.setNewData(
                        fragment.filterExcludedApps((List<AppInfo.DataBean.AppsBean>) msg.obj));
                fragment.stopRefreshing();
                fragment.progressBar.setVisibility(View.GONE);
                break;
            case 4:
                // A load-more answer that a refresh overtook is dropped.
                if (msg.arg1 == fragment.currentPage + 1) {
                    // For example, with currentPage 3, an answer for page 4 is appended and
                    // becomes current. If a refresh has set currentPage to 1, a late page 4 answer
                    // fails 4 == 2 and is dropped.
                    fragment.currentPage = msg.arg1;
                    fragment.adapter.addData(
                            fragment.filterExcludedApps((List<AppInfo.DataBean.AppsBean>) msg.obj));
                }
                // This runs even for a dropped answer, so the load-more footer always leaves its
                // loading state.
                fragment.adapter.loadMoreComplete();
                break;
            case 5:
                // Code 5 only shows the toast; a failure that should also stop the spinners needs
                // code 1 as well.
                Toast.makeText(fragment.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
