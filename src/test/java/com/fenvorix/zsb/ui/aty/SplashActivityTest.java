package com.fenvorix.zsb.ui.aty;

import android.content.Intent;
import android.widget.TextView;

import com.fenvorix.zsb.R;
import com.fenvorix.zsb.ServerTest;
import com.fenvorix.zsb.utils.SPTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher opened as a user opens it, with the server stand-in running.
 */
public class SplashActivityTest extends ServerTest {

    @Test
    public void newInstallOpensTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavigationPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(NavigationPageActivity.class, next).setup();
        assertTrue(!SPTool.isFirstLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void laterLaunchOpensTheMainScreen() throws Exception {
        SPTool.saveFirstLogin(RuntimeEnvironment.getApplication(), false);
        SPTool.putBoolean(RuntimeEnvironment.getApplication(), "isAgreement", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        await(() -> "小学".equals(((TextView) main.findViewById(R.id.tv_nj)).getText().toString()));
    }
}
