/*
 * Shared base for screens: hosting activities must extend it, since fragments cast their context
 * to it. isLogin reads the user held in App, and the startActivity overloads open another screen
 * of this app with optional extras.
 */
package com.fenvorix.zsb.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenvorix.zsb.App;
import com.fenvorix.zsb.R;

/**
 * Sets the layout, binds its views and runs the screen's hooks in order: setTitleBar, then
 * initView. titleBar is the shared title bar where the layout holds one.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected View titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout());
        // Binding follows setContentView so that the bound views exist; doing it earlier would
        // find nothing.
        ButterKnife.bind(this);
        // findViewById gives null when the layout has no title_bar, so setTitleBar must allow for
        // that.
        titleBar = findViewById(R.id.title_bar);
        setTitleBar();
        initView(savedInstanceState);
    }

    protected abstract int getLayout();

    protected abstract void setTitleBar();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Reads App's static user, so the result changes as soon as that user does.
     */
    public boolean isLogin() {
        return App.getmUser() != null;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Extras are copied only for a non-null bundle; with null the screen opens without extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
