package com.mobile.vid.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.a.a.h;
import com.hindijokesstory.R;
import com.mobile.vid.adapter.AppInfoAdapter;
import com.mobile.vid.backup.CloudBackup;
import com.mobile.vid.bean.AppInfo;
import com.mobile.vid.net.SignUtil;
import com.mobile.vid.net.TopAppListRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One list tab chosen by page. Only pages 2 and 3 request data, as list types 0 and 1.
 */
public class AppListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String ARGS_PAGE = "args_page";
    /**
     * Last page the server returned data for. AppListHandler writes it after a non-empty success.
     */
    int currentPage = 1;
    private int page;
    private boolean viewCreated;
    private boolean listReady;
    List<AppInfo.DataBean.AppsBean> apps = new ArrayList<>();
    AppInfoAdapter adapter;

    private RecyclerView recyclerView;
    ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;
    private List<String> excludedPackages = new ArrayList<>();

    /**
     * AppListCallback sends these codes: 1 or 2 for a failed refresh or load-more, 3 or 4 for new
     * data, and 5 after any network error.
     */
    Handler handler = new AppListHandler(this);

    public static AppListFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        AppListFragment fragment = new AppListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is set only through newInstance. A fragment built another way fails here.
        page = getArguments().getInt(ARGS_PAGE);
        String appList = SignUtil.replaceBlank(getContext().getResources().
                getString(R.string.app_list));
        // Entries are comma separated after replaceBlank. A list with only one entry leaves
        // excludedPackages empty.
        String[] list = appList.split(",");
        if (list.length > 1) {
            excludedPackages = Arrays.asList(list);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        recyclerView = view.findViewById(R.id.app_recyclerview);
        progressBar = view.findViewById(R.id.pb_load);
        refreshLayout = view.findViewById(R.id.root_view);
        viewCreated = true;
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        listReady = true;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getItemAnimator().setAddDuration(1000L);
        recyclerView.addItemDecoration(new h.a_2(getActivity())
                .a(Color.parseColor("#F3F3F3"))
                .b(1).b());
        adapter = new AppInfoAdapter(R.layout.app_info_item, apps);
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
        recyclerView.setAdapter(adapter);
        // The first request asks for page 1 and replaces the list (reset true).
        currentPage = 1;
        switch (page) {
            case 2:
                requestApps(0, currentPage, true);
                break;
            case 3:
                requestApps(1, currentPage, true);
                break;
        }
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(new ChildClickListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated && listReady) {
            trackPageView();
        }
    }

    final void trackPageView() {
        // page 1 与 0对应，从1开始
        switch (page - 1) {
            case 0:
                break;
            case 1:
                // Page 2 and page 3 report. Page 1 maps to case 0 and reports nothing.
                CloudBackup.report("10003", "180_1_0_0_0");
                break;
            case 2:
                CloudBackup.report("10003", "180_2_0_0_0");
                break;
        }
    }

    public void loadNextPage() {
        switch (page) {
            case 0:
                break;
            case 2:
                // Asks for the page after the last one that succeeded. currentPage moves only when
                // data arrives, so a failed load asks for the same page again.
                requestApps(0, currentPage + 1, false);
                break;
            case 3:
                requestApps(1, currentPage + 1, false);
                break;
            case 4:
                break;
        }
    }

    private void requestApps(int listType, int page, boolean reset) {
        // The callback keeps its own page number so the fragment records the page that actually
        // returned data.
        TopAppListRequest.send(getActivity(), listType, page, new AppListCallback(this, reset, page));
    }

    final void stopRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Package names are trimmed before comparison. Kept items stay in their original order.
     */
    List<AppInfo.DataBean.AppsBean> filterExcludedApps(List<AppInfo.DataBean.AppsBean> list) {
        List<AppInfo.DataBean.AppsBean> filters = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String pk = list.get(i).getPackageName().trim();
            if (!excludedPackages.contains(pk)) {
                filters.add(list.get(i));
            }
        }
        return filters;
    }

    @Override
    public void onRefresh() {
        switch (page) {
            case 2:
                // Reset before the request so that a later load-more continues from page 2.
                currentPage = 1;
                requestApps(0, currentPage, true);
                break;
            case 3:
                currentPage = 1;
                requestApps(1, currentPage, true);
                break;
        }
    }
}
