/*
 * Butter Knife binding for MainActivity: it fills the pager and bottom tab fields with views
 * looked up by id, and clears them on unbind.
 */
package com.fenvorix.zsb.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorix.zsb.R;
import com.fenvorix.zsb.widget.NoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view given, it searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", NoTouchViewPager.class);
    target.mainBottomTab = Utils.findRequiredViewAsType(source, R.id.main_bottom_tab, "field 'mainBottomTab'", PageNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainPager = null;
    target.mainBottomTab = null;
  }
}
