/*
 * Supplies only the activity_play layout to BaseActivity. Its title-bar and view setup hooks are
 * left empty.
 */
package com.fenvorix.zsb.ui.aty;

import android.os.Bundle;

import com.fenvorix.zsb.R;
import com.fenvorix.zsb.base.BaseActivity;

public class PlayActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_play;
    }

    @Override
    protected void setTitleBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

}
