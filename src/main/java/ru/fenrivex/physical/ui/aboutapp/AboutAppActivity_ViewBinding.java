/*
 * Connects AboutAppActivity to its layout: it fills tvVersion and sends clicks on the banknotes
 * and license views to onBanknotesClick and onYandexMapLicenseClick. The debouncing listeners drop
 * rapid repeat clicks. Base-class bindings are set first in the constructor and released last in
 * unbind.
 */
package ru.fenrivex.physical.ui.aboutapp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;

public class AboutAppActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutAppActivity target;

  private View view7f090071;

  private View view7f0903fe;

  @UiThread
  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view stops binding with an error that names the field or method from the
    // description string.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.banknotes, "method 'onBanknotesClick'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBanknotesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yandex_map_license, "method 'onYandexMapLicenseClick'");
    view7f0903fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYandexMapLicenseClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutAppActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f0903fe.setOnClickListener(null);
    view7f0903fe = null;

    super.unbind();
  }
}
