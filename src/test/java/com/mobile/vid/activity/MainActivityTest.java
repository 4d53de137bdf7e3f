/*
 * Checks MainActivity's pager: the order and kind of its four pages, that the application context
 * is the one BaseApplication keeps, and that the policy page loads its URL with JavaScript on.
 */
package com.mobile.vid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import appserver.AppServer;
import com.hindijokesstory.R;
import com.mobile.vid.BaseApplication;
import com.mobile.vid.fragment.AppFragment;
import com.mobile.vid.fragment.PrivacyPolicyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the app as its launcher opens it, with the app server stand-in running.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void start() throws Exception {
        // The server is started before the activity so that the pages created along with the
        // activity can reach it.
        AppServer.start();
        activity = Robolectric.setupActivity(MainActivity.class);
        pager = activity.findViewById(R.id.view_pager);
    }

    @Test
    public void showsTheFourPagesInOrder() {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, pages.getCount());
        // getItem builds a fresh fragment on each call, so these checks read new, unattached
        // instances.
        assertTrue(pages.getItem(0) instanceof AppFragment);
        // Positions 1 and 2 carry page numbers 2 and 3, one above the position.
        assertEquals(2, pages.getItem(1).getArguments().getInt("args_page"));
        assertEquals(3, pages.getItem(2).getArguments().getInt("args_page"));
        assertTrue(pages.getItem(3) instanceof PrivacyPolicyFragment);
        assertSame(activity.getApplicationContext(), BaseApplication.getContext());
    }

    @Test
    public void pageFourLoadsThePolicyWithJavaScriptOn() {
        // The pager does not build page four until it moves next to it, so the web view exists
        // only after this move and after the idle that runs the fragment transaction.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://www.video-app.example/privacy-policy", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
