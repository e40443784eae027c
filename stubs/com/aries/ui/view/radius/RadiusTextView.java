package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for UIWidget's RadiusTextView (not served here): a plain TextView.
 */
public class RadiusTextView extends TextView {

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
