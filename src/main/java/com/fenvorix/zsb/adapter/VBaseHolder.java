package com.fenvorix.zsb.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A VBaseAdapter row; subclasses keep a public constructor taking the row's view.
 */
public abstract class VBaseHolder<T> extends RecyclerView.ViewHolder {

    public VBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(T data);
}
