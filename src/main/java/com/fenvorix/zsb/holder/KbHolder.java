package com.fenvorix.zsb.holder;

import android.view.View;
import android.widget.TextView;

import com.fenvorix.zsb.adapter.VBaseHolder;
import com.fenvorix.zsb.model.KbInfo;

/**
 * A course package in the home grid: its name.
 */
public class KbHolder extends VBaseHolder<KbInfo> {

    public KbHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(KbInfo data) {
        ((TextView) itemView).setText(data.getName());
    }
}
