/*
 * Tests the guide screen: its open button is visible only on pager item 2, and tapping it finishes
 * the guide and starts the next screen. That next screen is NjChoseActivity until a grade is
 * stored, and MainActivity afterwards.
 */
package com.fenvorix.zsb.ui.aty;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvorix.zsb.R;
import com.fenvorix.zsb.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NavigationPageActivityTest extends ServerTest {

    @Test
    public void openButtonShowsOnlyOnTheLastPage() {
        NavigationPageActivity guide = Robolectric.buildActivity(NavigationPageActivity.class).setup().get();
        View open = guide.findViewById(R.id.rtv_open);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(View.GONE, open.getVisibility());
        // Visibility follows the current item in both directions: GONE on items 0 and 1, VISIBLE
        // on 2.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, open.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, open.getVisibility());
    }

    @Test
    public void openGoesToTheGradeChooserUntilAGradeIsStored() {
        assertEquals(NjChoseActivity.class.getName(), open().getComponent().getClassName());
        // Both calls to open() build a new guide, so the second one sees the grade stored here.
        storeGrade("g11", "一年级", "s1");
        assertEquals(MainActivity.class.getName(), open().getComponent().getClassName());
    }

    private Intent open() {
        NavigationPageActivity guide = Robolectric.buildActivity(NavigationPageActivity.class).setup().get();
        guide.findViewById(R.id.rtv_open).performClick();
        assertTrue(guide.isFinishing());
        // The intent the guide started, read after the check that the guide finishes.
        return shadowOf(guide).getNextStartedActivity();
    }
}
