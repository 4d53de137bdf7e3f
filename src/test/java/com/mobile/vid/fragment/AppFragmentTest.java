/*
 * Checks the guide page: its list of titles with empty ones left out, the intent a tap starts, the
 * details screen that intent opens, and that a recreated view lists the titles only once.
 */
package com.mobile.vid.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hindijokesstory.R;
import com.mobile.vid.activity.ColumnDetailsActivity;
import com.mobile.vid.activity.MainActivity;
import com.mobile.vid.adapter.GuideAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppFragmentTest {

    @Test
    public void listsTheNonEmptyTitlesAndATapOpensThatEntry() {
        // setupActivity takes the activity through resume to visible, so page 1's views exist
        // before they are looked up.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.guide_rv);
        GuideAdapter guide = (GuideAdapter) list.getAdapter();
        // guide_title2 is empty: nine titles, guide_title3 second.
        assertEquals(9, guide.getItemCount());
        assertEquals("Welcome", guide.getData().get(0));
        assertEquals(activity.getString(R.string.guide_title3), guide.getData().get(1));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColumnDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The index is the row's position among the shown titles, here 1, not the resource number
        // of guide_title3, and guide_contents is read at that index.
        assertEquals(1, intent.getIntExtra("index", -1));
        assertEquals("Browse the top apps", intent.getStringExtra("title"));

        // Paging away and back makes the view again, with the same titles.
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(3, false);
        pager.setCurrentItem(0, false);
        // A count of 9 again, rather than 18, shows that the recreated view does not add the
        // titles a second time. Paging to position 3 takes page 1 out of the pager's kept range,
        // so its view is destroyed.
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.guide_rv)).getAdapter().getItemCount());
    }

    @Test
    public void anEntryShowsItsTitleAndTheTextAtItsIndex() {
        // The details screen is started directly with the extras a tap would set, so it is checked
        // apart from the guide list.
        Intent intent = new Intent().putExtra("index", 1).putExtra("title", "Browse the top apps");
        ColumnDetailsActivity details =
                Robolectric.buildActivity(ColumnDetailsActivity.class, intent).setup().get();
        assertEquals("Browse the top apps",
                ((TextView) details.findViewById(R.id.details_title)).getText().toString());
        assertEquals("The second and third pages list the top apps, a few at a time.",
                ((TextView) details.findViewById(R.id.details_content)).getText().toString());
    }
}
