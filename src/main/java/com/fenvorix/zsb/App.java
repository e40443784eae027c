package com.fenvorix.zsb;

import android.app.Application;

import com.fenvorix.zsb.model.User;
import com.fenvorix.zsb.model.NjBean;
import com.fenvorix.zsb.utils.SPTool;

/**
 * Holds what the screens share: the signed-in user (none yet) and the stored grade.
 */
public class App extends Application {
    private static App instance;
    private static User mUser;
    private static NjBean njInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        setNjInfo();
    }

    public static App getInstance() {
        return instance;
    }

    /** The signed-in user, or null while nobody is signed in. */
    public static User getmUser() {
        return mUser;
    }

    public static NjBean getNjInfo() {
        return njInfo;
    }

    /** Reloads the stored grade from SPTool. */
    public static void setNjInfo() {
        njInfo = SPTool.getNjInfo(instance);
    }
}
