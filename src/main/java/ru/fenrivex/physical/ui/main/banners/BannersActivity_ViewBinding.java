/*
 * Binds BannersActivity's pager and indicator fields to views found under the window's decor view
 * or a given source view, and routes close-button clicks to onButtonCloseClick. The superclass
 * binding runs first in the constructor and is released last in unbind, after this class clears
 * its own fields and listener. unbind may run once; a repeat throws IllegalStateException.
 */
package ru.fenrivex.physical.ui.main.banners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;

import spike.views.Indicator;

public class BannersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BannersActivity target;

  private View view7f09009b;

  public BannersActivity_ViewBinding(BannersActivity target) {
    // The decor view is the root of the activity's window, so every view in its content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public BannersActivity_ViewBinding(final BannersActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Indicator.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onButtonCloseClick'");
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    BannersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the check above.
    this.target = null;

    target.pager = null;
    target.indicator = null;

    view7f09009b.setOnClickListener(null);
    view7f09009b = null;

    // The base binding is released only after this class's own bindings are cleared.
    super.unbind();
  }
}
