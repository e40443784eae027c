/*
 * Tests the launch path: SplashActivity finishes at once and starts the guide on a new install,
 * and the main screen on a later launch. Setting up the guide activity is the step that clears the
 * first-login flag between the two launches. A separate check opens PlayActivity and confirms its
 * content view is shown.
 */
package com.fenvorix.zsb.ui.aty;

import android.content.Intent;

import com.fenvorix.zsb.ServerTest;
import com.fenvorix.zsb.utils.SPTool;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher opened as a user opens it, with the server stand-in running.
 */
public class SplashActivityTest extends ServerTest {

    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Every launch is expected to finish the splash and return the one activity it started.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void newInstallOpensTheGuideAndThenTheMainScreen() {
        Intent guide = launch();
        assertEquals(NavigationPageActivity.class.getName(), guide.getComponent().getClassName());
        // Setting up the guide clears the first-login flag, so the second launch skips the guide
        // and goes to MainActivity even though no grade is stored.
        Robolectric.buildActivity(NavigationPageActivity.class, guide).setup();
        assertFalse(SPTool.isFirstLogin(app()));
        Intent main = launch();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void thePlayScreenOpensWithItsLayout() {
        assertTrue(Robolectric.buildActivity(PlayActivity.class).setup().get().findViewById(android.R.id.content).isShown());
    }
}
