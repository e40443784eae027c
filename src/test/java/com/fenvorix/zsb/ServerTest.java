/*
 * Before each test it starts AppServer on the port named in base_url with a data file, and stops
 * it after; subclasses can call startServer with another file. Presenters' replies are posted to
 * the main looper, which Robolectric does not run alone, so tests wait through await. storeGrade
 * writes a grade as SPTool does and reloads App's cached copy, and texts reads what a list shows.
 */
package com.fenvorix.zsb;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvorix.zsb.model.NjBean;
import com.fenvorix.zsb.utils.SPTool;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the server stand-in (stubs/server) on the port of R.string.base_url for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        startServer("stubs/server/app-data.json");
    }

    protected void startServer(String dataFile) throws Exception {
        // base_url must name a port; Uri.getPort gives -1 when it has none.
        int port = Uri.parse(app().getString(R.string.base_url)).getPort();
        server = AppServer.start(port, dataFile);
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static int color(int colorRes) {
        return app().getResources().getColor(colorRes);
    }

    /** Stores a grade as the grade chooser does. */
    protected static void storeGrade(String id, String name, String parentId) {
        // Gson reads this single-quoted JSON leniently; id, name and parentId must not contain a
        // quote.
        SPTool.putNjInfo(app(), new Gson().fromJson(
                "{id:'" + id + "',name:'" + name + "',parentId:'" + parentId + "'}", NjBean.class));
        // App keeps the grade in a static field, so without this reload it would still hold the
        // old one.
        App.setNjInfo();
    }

    /** Runs the main looper until the condition holds: the server answers on other threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Up to 1000 rounds of a 10 ms sleep plus 20 ms of looper time, so replies from the server
        // threads get posted and then run.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.call());
    }

    /** The texts of a list's shown text rows, in order. */
    protected static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows whose root is a TextView count, and only the children laid out now, not
            // the whole adapter.
            if (row instanceof TextView) {
                texts.add(((TextView) row).getText().toString());
            }
        }
        return texts;
    }
}
