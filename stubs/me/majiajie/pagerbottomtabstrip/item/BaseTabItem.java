package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for pager-bottom-tab-strip's BaseTabItem (not served here): a tab that shows whether it
 * is selected.
 */
public abstract class BaseTabItem extends LinearLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);
}
