/*
 * A section is set up by chained setters, each returning this, before it is added to a
 * DelegateAdapter. Rows are made by inflating mLayoutId and calling the holder class's View
 * constructor by reflection, then filled through the holder's setData. The data list, layout,
 * holder and LayoutHelper must all be set before the list lays out, because the DelegateAdapter's
 * callbacks read them directly.
 */
package com.fenvorix.zsb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fenvorix.zsb.listener.ItemListener;

import java.util.List;

/**
 * One section of a vlayout list: its items, shown with one layout through a holder class, laid out
 * by its LayoutHelper, with taps handed to the listener.
 */
public class VBaseAdapter<T> extends DelegateAdapter.Adapter<VBaseHolder<T>> {
    private final Context mContext;
    private List<T> mData;
    private int mLayoutId;
    private LayoutHelper mLayoutHelper;
    /**
     * Raw class type, so any VBaseHolder subclass fits here; its item type is trusted to match T
     * when rows are bound.
     */
    private Class<? extends VBaseHolder> mHolder;
    private ItemListener<T> mListener;

    public VBaseAdapter(Context context) {
        mContext = context;
    }

    public VBaseAdapter<T> setData(List<T> data) {
        mData = data;
        return this;
    }

    public VBaseAdapter<T> setLayout(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public VBaseAdapter<T> setLayoutHelper(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
        return this;
    }

    public VBaseAdapter<T> setHolder(Class<? extends VBaseHolder> holder) {
        mHolder = holder;
        return this;
    }

    public VBaseAdapter<T> setListener(ItemListener<T> listener) {
        mListener = listener;
        return this;
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VBaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        try {
            // getConstructor finds only a public constructor taking exactly one View; a holder
            // without one, or one that throws, ends as IllegalStateException here.
            return mHolder.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(VBaseHolder<T> holder, final int position) {
        // The list is read at bind time, so changes to the list returned by getData show once the
        // adapter is notified.
        final T item = mData.get(position);
        holder.setData(item);
        // Taps are wired only when a listener was set before binding; onItemLongClick is never
        // called from here.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and item are fixed when the row is bound, so a tap reports the row
                    // as it was last bound.
                    mListener.onItemClick(v, position, item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // setData must have been called: a null list makes this throw.
        return mData.size();
    }
}
