/*
 * Hosts a ViewPager whose adapter builds each page's fragment on demand, mapping pager positions 0
 * to 3 onto page numbers 1 to 4.
 */
package com.mobile.vid.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.hindijokesstory.R;
import com.mobile.vid.fragment.AppFragment;
import com.mobile.vid.fragment.AppListFragment;
import com.mobile.vid.fragment.PrivacyPolicyFragment;

/**
 * The app's four pages, numbered 1 to 4: the guide, two app lists and the privacy policy.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions are shifted to page numbers: 0 gives the guide and 3 the policy.
                // Positions 1 and 2 become AppListFragment with page 2 or 3 as its argument, which
                // the tests read back as args_page.
                switch (position + 1) {
                    case 1:
                        return new AppFragment();
                    case 4:
                        return PrivacyPolicyFragment.newInstance();
                    default:
                        return AppListFragment.newInstance(position + 1);
                }
            }

            @Override
            public int getCount() {
                // The count is fixed. Raising it alone would send position 4, page 5, to the
                // default case, so it would become an app list.
                return 4;
            }
        });
    }
}
