package com.mobile.vid.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.vid.bean.AppInfo;

/**
 * The button on an app row opens that app's store page.
 */
class ChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final AppListFragment fragment;

    ChildClickListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data, so the cast holds only while the adapter
        // lists AppsBean rows.
        AppInfo.DataBean.AppsBean app = (AppInfo.DataBean.AppsBean) adapter.getData().get(position);
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + app.getPackageName())));
    }
}
