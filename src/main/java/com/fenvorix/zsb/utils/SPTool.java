package com.fenvorix.zsb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvorix.zsb.model.NjBean;
import com.google.gson.Gson;

/**
 * The app's stored settings: the first-launch flag, plain flags and the chosen grade.
 */
public class SPTool {
    private static final String FIRST_LOGIN = "firstLogin";
    private static final String NJ_INFO = "njInfo";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("zsb", Context.MODE_PRIVATE);
    }

    public static void saveFirstLogin(Context context, boolean firstLogin) {
        putBoolean(context, FIRST_LOGIN, firstLogin);
    }

    /** True until the guide has been shown. */
    public static boolean isFirstLogin(Context context) {
        return sp(context).getBoolean(FIRST_LOGIN, true);
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putNjInfo(Context context, NjBean njBean) {
        sp(context).edit().putString(NJ_INFO, new Gson().toJson(njBean)).apply();
    }

    /** The stored grade, or null when none is stored. */
    public static NjBean getNjInfo(Context context) {
        return new Gson().fromJson(sp(context).getString(NJ_INFO, null), NjBean.class);
    }
}
