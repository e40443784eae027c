package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Stand-in for FlycoAnimation's BaseAnimatorSet (not served here): an animation played on a view.
 */
public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        setAnimation(view);
        animatorSet.setDuration(300).start();
    }
}
