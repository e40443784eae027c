/*
 * Butter Knife binding for NjChoseActivity: it fills the two RecyclerView fields and the loading
 * layout with views looked up by id, and clears all three on unbind.
 */
package com.fenvorix.zsb.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.fenvorix.zsb.R;

public class NjChoseActivity_ViewBinding implements Unbinder {
  private NjChoseActivity target;

  @UiThread
  public NjChoseActivity_ViewBinding(NjChoseActivity target) {
    // With no source view given, it searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NjChoseActivity_ViewBinding(NjChoseActivity target, View source) {
    this.target = target;

    target.rlXl = Utils.findRequiredViewAsType(source, R.id.rl_xl, "field 'rlXl'", RecyclerView.class);
    target.rlNj = Utils.findRequiredViewAsType(source, R.id.rl_nj, "field 'rlNj'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NjChoseActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlXl = null;
    target.rlNj = null;
    target.loadingLayout = null;
  }
}
