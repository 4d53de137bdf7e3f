/*
 * Drives MainActivity's first app list page against the app server on loopback: the first load
 * with load-more, refresh, view recreation, failures, the row button and the view report. The
 * setup waits for six rows, so every test starts with the loading finished.
 */
package com.mobile.vid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import appserver.AppServer;
import com.hindijokesstory.R;
import com.mobile.vid.Wait;
import com.mobile.vid.activity.MainActivity;
import com.mobile.vid.bean.AppInfo;
import com.mobile.vid.net.TopAppListRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MainActivity's page 2: list type 0, three apps a page on the server, com.example.chat excluded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListFragmentTest {

    private MainActivity activity;
    private AppListFragment fragment;
    private SwipeRefreshLayout refresh;

    @Before
    public void start() throws Exception {
        AppServer.start();
        activity = Robolectric.setupActivity(MainActivity.class);
        // Index 1 of the manager's fragments is page 2, since pages 1 and 2 are the ones created
        // with the activity.
        fragment = (AppListFragment) activity.getSupportFragmentManager().getFragments().get(1);
        refresh = fragment.getView().findViewById(R.id.root_view);
        // Six rows means loading is done: page 1 gives two rows once com.example.chat is filtered
        // out, and further pages follow as the last row comes into view.
        Wait.until(() -> fragment.adapter.getData().size() == 6);
    }

    private static List<String> titles(List<AppInfo.DataBean.AppsBean> apps) {
        List<String> titles = new ArrayList<>();
        for (AppInfo.DataBean.AppsBean app : apps) {
            titles.add(app.getTitle());
        }
        return titles;
    }

    @Test
    public void showsPageOneLessTheExcludedAppThenLoadsMoreAsTheLastRowShows() {
        assertEquals(Arrays.asList("Notes", "Weather", "Music", "Maps", "Camera", "News"),
                titles(fragment.adapter.getData()));
        // currentPage 3 means two load-more answers were appended after page 1, each one accepted
        // as currentPage + 1.
        assertEquals(3, fragment.currentPage);
        // The first page's code 3 answer hides the progress bar.
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
    }

    @Test
    public void aRefreshBringsBackPageOneAlone() throws Exception {
        final List<String> shown = new ArrayList<>();
        // onChanged fires for setNewData's full reset but not for the item insertions that addData
        // reports, so shown gathers only answers that replace the rows.
        fragment.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.addAll(titles(fragment.adapter.getData()));
            }
        });
        refresh.setRefreshing(true);
        fragment.onRefresh();
        Wait.until(() -> !shown.isEmpty());
        // Page one's two apps appear exactly once, which shows the refresh replaced the six rows
        // instead of appending to them.
        assertEquals(Arrays.asList("Notes", "Weather"), shown);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void aRecreatedViewStartsAgainFromPageOne() throws Exception {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(3, false);
        // Moving to position 3 destroys page 2's view, and moving back rebuilds it and reloads the
        // list, whose first row must be page one's first app.
        pager.setCurrentItem(1, false);
        Wait.until(() -> !fragment.adapter.getData().isEmpty());
        assertEquals("Notes", fragment.adapter.getData().get(0).getTitle());
    }

    @Test
    public void aNonOkAnswerOrANetworkErrorStopsTheRefresh() throws Exception {
        for (String body : new String[] {"", "Server error"}) {
            refresh.setRefreshing(true);
            // The callback is fed directly on the test thread. Response.Builder requires a
            // request, protocol, code and message, so a request is built around a loopback URL,
            // and both the empty and the non-empty error body must stop the refresh.
            new AppListCallback(fragment, true, 1).onResponse(null, new Response.Builder().code(500)
                    .request(new Request.Builder().url("http://127.0.0.1/").build()).message("Error")
                    .protocol(Protocol.HTTP_1_1).body(ResponseBody.create(null, body)).build());
            Wait.until(() -> !refresh.isRefreshing());
        }
        refresh.setRefreshing(true);
        // A real answer for list type 7 must also end the refresh, and it must show no toast.
        TopAppListRequest.send(activity, 7, 1, new AppListCallback(fragment, true, 1));
        Wait.until(() -> !refresh.isRefreshing());
        assertNull(ShadowToast.getLatestToast());

        // With the server down the connection fails, which must both end the refresh and show the
        // network error toast.
        AppServer.stop();
        try {
            refresh.setRefreshing(true);
            fragment.onRefresh();
            Wait.until(() -> ShadowToast.getLatestToast() != null);
            assertFalse(refresh.isRefreshing());
            assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        } finally {
            // The server is restarted whatever happens, so it is running again after this test.
            AppServer.start();
        }
    }

    @Test
    public void theRowButtonOpensTheAppsStorePage() {
        RecyclerView list = fragment.getView().findViewById(R.id.app_recyclerview);
        // Row 1 is Weather, so its button must open com.example.weather's store page.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.app_action).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.weather", intent.getDataString());
    }

    @Test
    public void pageTwoReportsItsViewWhenItIsShown() throws Exception {
        // The posts are cleared so that no earlier post is mistaken for this page's report.
        AppServer.posts.clear();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Position 1 is page 2. Showing it sends the view report asynchronously, so the test waits
        // for the post.
        Wait.until(() -> !AppServer.posts.isEmpty());
        // The short body is not zipped, so the query holds only zip=0, and the body arrives in
        // CloudBackup's id=...&value=... form.
        assertEquals("/report?zip=0", AppServer.posts.get(0).uri());
        assertEquals("id=10003&value=180_1_0_0_0", new String(AppServer.posts.get(0).body()));
    }
}
