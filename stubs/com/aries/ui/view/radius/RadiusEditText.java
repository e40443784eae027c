package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for UIWidget's RadiusEditText (not served here): a plain EditText.
 */
public class RadiusEditText extends EditText {

    public RadiusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
