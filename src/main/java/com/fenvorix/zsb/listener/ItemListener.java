/*
 * Row callbacks with the row's view, adapter position and item.
 */
package com.fenvorix.zsb.listener;

import android.view.View;

public interface ItemListener<T> {

    void onItemClick(View view, int position, T data);

    void onItemLongClick(View view, int position, T data);
}
