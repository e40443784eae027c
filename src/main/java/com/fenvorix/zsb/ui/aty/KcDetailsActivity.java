package com.fenvorix.zsb.ui.aty;

import android.os.Bundle;

import com.fenvorix.zsb.R;
import com.fenvorix.zsb.base.BaseActivity;

/**
 * A course package's page, opened with the package's id as "pId".
 */
public class KcDetailsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_kc_details;
    }

    @Override
    protected void setTitleBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
