package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for pager-bottom-tab-strip's NormalItemView (not served here): an icon over a title,
 * both switching to their checked form while the tab is selected.
 */
public class NormalItemView extends BaseTabItem {
    private final ImageView icon;
    private final TextView title;
    /**
     * Both colors start at 0, which gives transparent text until their setters run. The library's
     * item starts with visible default colors.
     */
    private int defaultDrawable, checkedDrawable, defaultColor, checkedColor;
    private boolean checked;

    public NormalItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(icon);
        addView(title);
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String text) {
        defaultDrawable = drawableRes;
        checkedDrawable = checkedDrawableRes;
        title.setText(text);
        setChecked(checked);
    }

    public void setTextDefaultColor(int color) {
        defaultColor = color;
        setChecked(checked);
    }

    public void setTextCheckedColor(int color) {
        checkedColor = color;
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        icon.setImageResource(checked ? checkedDrawable : defaultDrawable);
        title.setTextColor(checked ? checkedColor : defaultColor);
    }
}
