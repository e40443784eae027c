package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Stand-in for FlycoDialog's dialog base (not served here): a dialog sized as a share of the
 * screen whose content plays the given animation when it shows.
 */
public abstract class BaseDialog extends Dialog {
    private BaseAnimatorSet showAnim;
    private float widthScale = 1, heightScale = 1;

    public BaseDialog(Context context) {
        super(context);
    }

    /** The dialog's content, made once when it is first shown. */
    public abstract View onCreateView();

    public BaseDialog showAnim(BaseAnimatorSet animatorSet) {
        showAnim = animatorSet;
        return this;
    }

    public BaseDialog widthScale(float scale) {
        widthScale = scale;
        return this;
    }

    public BaseDialog heightScale(float scale) {
        heightScale = scale;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = onCreateView();
        setContentView(content);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        getWindow().setLayout((int) (metrics.widthPixels * widthScale), (int) (metrics.heightPixels * heightScale));
        if (showAnim != null) {
            showAnim.playOn(content);
        }
    }
}
