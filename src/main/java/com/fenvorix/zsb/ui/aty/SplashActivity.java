package com.fenvorix.zsb.ui.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenvorix.zsb.utils.SPTool;

/**
 * The launcher: opens the guide on the first launch and the main screen after that, then finishes.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SPTool.isFirstLogin(this) ? NavigationPageActivity.class : MainActivity.class));
        finish();
    }
}
