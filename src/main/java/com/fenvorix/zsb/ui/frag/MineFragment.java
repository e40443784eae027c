/*
 * Inflates frag_mine and nothing more: as a plain Fragment it has no bound views, presenter or
 * initView hook.
 */
package com.fenvorix.zsb.ui.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvorix.zsb.R;

/**
 * The mine tab.
 */
public class MineFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_mine, container, false);
    }
}
