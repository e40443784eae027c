/*
 * Tests MainActivity's bottom tabs, back key and onToStudy, with the activity built through
 * Robolectric. open() runs before each test and stores the agreement flag before the activity is
 * built; HomeFragmentTest shows that with the flag false MainActivity opens an agreement dialog.
 * Tab views are reached by child index in the bottom strip, and in each test here the pager's
 * current item follows the index of the tapped tab.
 */
package com.fenvorix.zsb.ui.aty;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.fenvorix.zsb.R;
import com.fenvorix.zsb.ServerTest;
import com.fenvorix.zsb.utils.SPTool;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends ServerTest {
    private MainActivity main;
    private ViewPager pager;
    private PageNavigationView tabs;

    @Before
    public void open() {
        SPTool.putBoolean(app(), "isAgreement", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = main.findViewById(R.id.main_pager);
        tabs = main.findViewById(R.id.main_bottom_tab);
    }

    @Test
    public void tabsPageThePagerAndMineHidesTheTitleBar() {
        View titleBar = main.findViewById(R.id.title_bar);
        // The third tab pages to item 2 and hides the title bar; the second tab then shows it
        // again, so the bar's visibility is reset on each tab change.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, titleBar.getVisibility());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, titleBar.getVisibility());
    }

    @Test
    public void backOnAnotherTabReturnsHome() {
        tabs.getChildAt(2).performClick();
        // onKeyDown returns false for a key other than back, and the pager stays on item 2.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(2, pager.getCurrentItem());
        // A back press on any tab but home is consumed: it returns true, goes to item 0 and does
        // not finish the activity.
        assertTrue(back());
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
    }

    @Test
    public void onToStudySelectsHome() {
        tabs.getChildAt(1).performClick();
        main.onToStudy();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void twoBacksWithinTwoSecondsFinish() {
        // The pager is still on item 0 here, so the first back shows the exit toast and the
        // second, sent straight after it, finishes.
        back();
        assertEquals("再按一次将退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
    }

    /**
     * Sends only the ACTION_DOWN event and returns whether onKeyDown consumed it.
     */
    private boolean back() {
        return main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
