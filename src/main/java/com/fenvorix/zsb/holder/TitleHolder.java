/*
 * Shows a section title; the row's root view must be a TextView, as setData casts itemView to one.
 */
package com.fenvorix.zsb.holder;

import android.view.View;
import android.widget.TextView;

import com.fenvorix.zsb.adapter.VBaseHolder;

public class TitleHolder extends VBaseHolder<String> {

    public TitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(String data) {
        ((TextView) itemView).setText(data);
    }
}
