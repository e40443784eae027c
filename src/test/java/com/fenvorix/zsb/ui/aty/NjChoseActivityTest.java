/*
 * Tests NjChoseActivity, where a user picks a stage and then a grade, with the data served through
 * ServerTest. open() stores the agreement flag so no dialog shows, builds the chooser and looks up
 * the stage list, the grade list and the status text. The lists fill after a request, so tests
 * check them inside await conditions. Tests that stop the server or restart it with other data
 * cover the empty and error states. The last two tests skip open(), leaving the flag unset, so the
 * agreement dialog shows.
 */
package com.fenvorix.zsb.ui.aty;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvorix.zsb.App;
import com.fenvorix.zsb.R;
import com.fenvorix.zsb.ServerTest;
import com.fenvorix.zsb.utils.SPTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NjChoseActivityTest extends ServerTest {
    private NjChoseActivity chose;
    private RecyclerView stages, grades;
    private TextView status;

    private void open() throws Exception {
        SPTool.putBoolean(app(), "isAgreement", true);
        chose = Robolectric.buildActivity(NjChoseActivity.class).setup().get();
        stages = chose.findViewById(R.id.rl_xl);
        grades = chose.findViewById(R.id.rl_nj);
        // The loading layout's status text, shown in place of the lists.
        status = (TextView) ((ViewGroup) chose.findViewById(R.id.loadingLayout)).getChildAt(0);
    }

    @Test
    public void showsTheStagesAndTappingOneShowsItsGrades() throws Exception {
        open();
        // With no stored grade the first stage, 小学, is selected, and its grades 一年级 and 二年级 fill
        // the grade list.
        await(() -> texts(grades).equals(asList("一年级", "二年级")));
        assertEquals(asList("小学", "初中", "高中"), texts(stages));
        stages.getChildAt(1).performClick();
        await(() -> texts(grades).equals(asList("初一", "初二")));
        // The selected stage's text takes appColor, and each other stage keeps color_6.
        assertEquals(color(R.color.appColor), ((TextView) stages.getChildAt(1)).getCurrentTextColor());
        assertEquals(color(R.color.color_6), ((TextView) stages.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void opensOnTheStageOfTheStoredGrade() throws Exception {
        // A grade stored under stage s2 makes the chooser open on 初中's grades instead of the first
        // stage's.
        storeGrade("g21", "初一", "s2");
        open();
        await(() -> texts(grades).equals(asList("初一", "初二")));
    }

    @Test
    public void tappingAGradeStoresItAndReturns() throws Exception {
        open();
        // When the chooser is not the task root, a pick only finishes it. The next test keeps
        // Robolectric's default and gets MainActivity started instead.
        shadowOf(chose).setIsTaskRoot(false);
        await(() -> grades.getChildCount() == 2);
        grades.getChildAt(1).performClick();
        // The pick is written both to preferences (its name) and to App (its id, g12 for the
        // second grade of 小学).
        assertEquals("二年级", SPTool.getNjInfo(app()).getName());
        assertEquals("g12", App.getNjInfo().getId());
        assertTrue(chose.isFinishing());
        assertNull(shadowOf(chose).getNextStartedActivity());
    }

    @Test
    public void theFirstPickAfterTheGuideOpensTheMainScreen() throws Exception {
        open();
        await(() -> grades.getChildCount() == 2);
        grades.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(chose).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chose.isFinishing());
    }

    @Test
    public void anEmptyStageListShowsTheEmptyState() throws Exception {
        // The server is restarted on a file that holds an empty stages array, so the request
        // succeeds with no stages and the status shows the empty text.
        server.stop(0);
        File data = File.createTempFile("stages", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), "{\"stages\": []}".getBytes());
        startServer(data.getPath());
        open();
        await(() -> "暂无信息".equals(status.getText().toString()) && status.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anUnreachableServerShowsTheErrorAndTappingItReloads() throws Exception {
        server.stop(0);
        open();
        // Any non-empty visible text will do, because the error text is not asserted. The tap
        // reloads only because the status is the error state, and the reload runs against a server
        // restarted on the usual data file.
        await(() -> status.getVisibility() == View.VISIBLE && status.getText().length() > 0);
        startServer("stubs/server/app-data.json");
        status.performClick();
        await(() -> texts(grades).equals(asList("一年级", "二年级")));
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void agreementLinksOpenTheirPagesAndAcceptingIsStored() {
        chose = Robolectric.buildActivity(NjChoseActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_user_agreement).performClick();
        Intent page = shadowOf(chose).getNextStartedActivity();
        // Each link starts an intent whose url extra ends in that link's protocol id. WebActivity,
        // built with that intent, loads exactly that url into its web view.
        assertTrue(page.getStringExtra("url").endsWith("protocolId=d12475db93c8487e98a859642a7c46af"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        dialog.findViewById(R.id.tv_privacy).performClick();
        assertTrue(shadowOf(chose).getNextStartedActivity().getStringExtra("url").endsWith("51dfd117da214d21bd31568398702575"));
        // btn_know closes the dialog. The chooser built afterwards adds no dialog, because the
        // latest one is still the same, so the acceptance was stored.
        dialog.findViewById(R.id.btn_know).performClick();
        assertFalse(dialog.isShowing());
        Robolectric.buildActivity(NjChoseActivity.class).setup();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningTheAgreementClosesTheChooser() {
        chose = Robolectric.buildActivity(NjChoseActivity.class).setup().get();
        // Cancelling the agreement finishes the chooser.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(chose.isFinishing());
    }
}
