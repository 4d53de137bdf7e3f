/*
 * Forwards the adapter's load-more request, raised as the list reaches its end, to
 * AppListFragment.loadNextPage.
 */
package com.mobile.vid.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final AppListFragment fragment;

    LoadMoreListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.loadNextPage();
    }
}
