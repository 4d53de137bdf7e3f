/*
 * Binds app list rows: each row shows the app's title, and clicks on its app_action button go to
 * the adapter's item-child listener, such as ChildClickListener.
 */
package com.mobile.vid.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hindijokesstory.R;
import com.mobile.vid.bean.AppInfo;

import java.util.List;

public class AppInfoAdapter extends BaseQuickAdapter<AppInfo.DataBean.AppsBean, BaseViewHolder> {

    public AppInfoAdapter(int layoutResId, List<AppInfo.DataBean.AppsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfo.DataBean.AppsBean item) {
        helper.setText(R.id.app_name, item.getTitle());
        // Without this registration, a tap on the button would not reach the item-child listener.
        helper.addOnClickListener(R.id.app_action);
    }
}
