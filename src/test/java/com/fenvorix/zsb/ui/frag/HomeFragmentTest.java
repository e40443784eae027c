/*
 * Tests the home tab of MainActivity: the grade label, the course row and the list, which holds a
 * banner pager, a title row and the course packages. open(agreed) stores the agreement flag before
 * building the activity. The test then looks up the label, the courses and the list, and each
 * later check waits in await for data from ServerTest. Searching, switching courses and choosing
 * another grade each reload the list. Tests marked h470dp use a short screen so a scroll can reach
 * the list's end and start a load-more through SmartRefreshLayout, and the other tests keep the
 * tall screen so a whole page fits.
 */
package com.fenvorix.zsb.ui.frag;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvorix.zsb.App;
import com.fenvorix.zsb.R;
import com.fenvorix.zsb.ServerTest;
import com.fenvorix.zsb.ui.aty.KcDetailsActivity;
import com.fenvorix.zsb.ui.aty.MainActivity;
import com.fenvorix.zsb.ui.aty.NjChoseActivity;
import com.fenvorix.zsb.utils.SPTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab in MainActivity, on a screen tall enough to lay out a whole page of packages.
 */
@Config(qualifiers = "h1000dp")
public class HomeFragmentTest extends ServerTest {
    /**
     * Texts of the first list page for 一年级's first course: the title row, then four packages.
     */
    private static final List<String> FIRST_PAGE = asList("课程列表", "拼音入门", "拼音进阶", "识字一", "识字二");
    private MainActivity main;
    private TextView grade;
    private RecyclerView courses, list;

    private void open(boolean agreed) {
        SPTool.putBoolean(app(), "isAgreement", agreed);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        grade = main.findViewById(R.id.tv_nj);
        courses = main.findViewById(R.id.recycler_kc);
        list = main.findViewById(R.id.recycler);
    }

    private void openOnFirstGrade() throws Exception {
        storeGrade("g11", "一年级", "s1");
        open(true);
        // Waits for the banner at child 0 as well, because the tests read it by index.
        await(() -> texts(list).equals(FIRST_PAGE) && list.getChildAt(0) instanceof ViewPager);
    }

    @Test
    public void aStoredGradeShowsItsCoursesBannersAndPackages() throws Exception {
        openOnFirstGrade();
        assertEquals("一年级", grade.getText().toString());
        assertEquals(asList("语文", "数学"), texts(courses));
        assertEquals(color(R.color.appColor), ((TextView) courses.getChildAt(0)).getCurrentTextColor());
        // The banner pager holds three pages for this grade.
        assertEquals(3, ((ViewPager) list.getChildAt(0)).getAdapter().getCount());
        // Tapping the second course, 数学, reloads the list with its three packages and moves the
        // highlight to it.
        courses.getChildAt(1).performClick();
        await(() -> texts(list).equals(asList("课程列表", "数一数", "加法", "减法")));
        assertEquals(color(R.color.appColor), ((TextView) courses.getChildAt(1)).getCurrentTextColor());
        assertEquals(color(R.color.color_6), ((TextView) courses.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void withNoStoredGradeTheFirstStageIsStoredAndLoaded() throws Exception {
        // With no stored grade, home falls back to the first stage: it shows 小学, stores s1 in App
        // and loads that stage's three courses.
        open(true);
        await(() -> texts(list).equals(FIRST_PAGE));
        assertEquals("小学", grade.getText().toString());
        assertEquals("s1", App.getNjInfo().getId());
        assertEquals(asList("语文", "数学", "英语"), texts(courses));
    }

    @Test
    public void searchListsThePackagesWhoseNamesHoldTheKey() throws Exception {
        openOnFirstGrade();
        EditText search = main.findViewById(R.id.tv_search);
        search.setText("古诗");
        // The search runs on IME_ACTION_SEARCH, and the results keep the title row ahead of the
        // two matching packages.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> texts(list).equals(asList("课程列表", "古诗一", "古诗二")));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void scrollingToTheEndAppendsPagesUntilAllAreHeld() throws Exception {
        storeGrade("g11", "一年级", "s1");
        open(true);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // The banner row and the title row come before the packages: 4, 8, then all 10 of them.
        for (int rows : new int[]{6, 10, 12}) {
            // Each round waits until a page is held and no load is running, then scrolls to the
            // end to ask for the next page. A scroll made while a load is still running would
            // start nothing.
            await(() -> list.getAdapter().getItemCount() == rows && !refresh.isLoading());
            list.scrollBy(0, 10000);
        }
        // After the scroll past all 12 rows, isLoading is false straight away. In the failed
        // load-more below, it stays true until the request ends.
        assertFalse(refresh.isLoading());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void afterASearchAnotherCourseAppendsUnfilteredPages() throws Exception {
        storeGrade("g11", "一年级", "s1");
        open(true);
        await(() -> list.getAdapter().getItemCount() == 6);
        EditText search = main.findViewById(R.id.tv_search);
        search.setText("古诗");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The counts include the two leading rows: 4 is two search hits, 5 is the second course's
        // three packages, and 6 is the first course's first page.
        await(() -> list.getAdapter().getItemCount() == 4);
        courses.getChildAt(1).performClick();
        await(() -> list.getAdapter().getItemCount() == 5);
        courses.getChildAt(0).performClick();
        await(() -> list.getAdapter().getItemCount() == 6);
        list.scrollBy(0, 10000);
        // The page appended after returning to the first course brings the count to 10, as an
        // unfiltered second page does, so the search key is not applied to it.
        await(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void aFailedLoadMoreKeepsThePackagesAndEnds() throws Exception {
        storeGrade("g11", "一年级", "s1");
        open(true);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        await(() -> list.getAdapter().getItemCount() == 6);
        // With the server down, the scroll still starts a load-more, which ends once the request
        // fails and leaves all 6 rows in place.
        server.stop(0);
        list.scrollBy(0, 10000);
        assertTrue(refresh.isLoading());
        await(() -> !refresh.isLoading());
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAPackageOpensItsDetails() throws Exception {
        openOnFirstGrade();
        // Child 0 is the banner and child 1 is the title row, so child 2 is the first package,
        // whose pId is p101.
        list.getChildAt(2).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(KcDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("p101", details.getStringExtra("pId"));
        Robolectric.buildActivity(KcDetailsActivity.class, details).setup();
    }

    @Test
    public void aGradeWithNoCoursesWarns() throws Exception {
        storeGrade("g22", "初二", "s2");
        open(true);
        // Grade g22, 初二, has no courses, so the toast is the only sign.
        await(() -> "没有任何内容".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pickingAnotherGradeReloadsTheCourses() throws Exception {
        openOnFirstGrade();
        main.findViewById(R.id.rl_xznj).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NjChoseActivity.class.getName(), intent.getComponent().getClassName());
        NjChoseActivity chose = Robolectric.buildActivity(NjChoseActivity.class, intent).setup().get();
        // Not being the task root makes the pick just finish the chooser and return to the main
        // screen, not start a new one.
        shadowOf(chose).setIsTaskRoot(false);
        RecyclerView stages = chose.findViewById(R.id.rl_xl), grades = chose.findViewById(R.id.rl_nj);
        await(() -> stages.getChildCount() == 3);
        stages.getChildAt(1).performClick();
        await(() -> texts(grades).equals(asList("初一", "初二")));
        grades.getChildAt(0).performClick();
        assertTrue(chose.isFinishing());
        // The grade label already shows the new grade when this is checked, right after the pick;
        // the courses then reload for 初一.
        assertEquals("初一", grade.getText().toString());
        await(() -> texts(courses).equals(asList("初一语文", "初一数学")));
    }

    @Test
    public void decliningTheAgreementClosesTheMainScreen() {
        open(false);
        // With the flag false, the agreement dialog shows, and cancelling it finishes
        // MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void serviceDialogStartsAQqChatOrAsksToInstallQq() throws Exception {
        openOnFirstGrade();
        main.findViewById(R.id.iv_sys_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With checkActivities on, Robolectric throws when no activity resolves an intent, so the
        // first tap finds no QQ and shows the install toast.
        shadowOf(app()).checkActivities(true);
        dialog.findViewById(R.id.btn_qq).performClick();
        assertEquals("您还没有安装QQ，请先安装软件", ShadowToast.getTextOfLatestToast());
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "Chat";
        // The entry is registered for an intent equal to the one the dialog builds, so the second
        // tap resolves and starts the chat with the same data.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(chat, qq);
        dialog.findViewById(R.id.btn_qq).performClick();
        assertEquals(chat.getData(), shadowOf(main).getNextStartedActivity().getData());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
