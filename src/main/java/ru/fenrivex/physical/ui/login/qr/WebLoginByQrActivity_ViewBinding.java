/*
 * Binds the QR login activity's annotated fields and click handlers to views found under a root
 * view, and releases them again. The one-argument constructor uses the window's decor view as that
 * root. Required lookups fail when a view with the id is missing. Clicks go through debouncing
 * listeners, so rapid repeated taps do not each start a request. unbind clears the fields and
 * listeners and can run only once.
 */
package ru.fenrivex.physical.ui.login.qr;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class WebLoginByQrActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebLoginByQrActivity target;

  /**
   * Kept so unbind can remove the confirm button's listener; the next field does the same for the
   * cancel button.
   */
  private View view7f0a0050;

  private View view7f0a004f;

  public WebLoginByQrActivity_ViewBinding(WebLoginByQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebLoginByQrActivity_ViewBinding(final WebLoginByQrActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.tvMetaInfo = Utils.findRequiredViewAsType(source, R.id.text_view_meta_info, "field 'tvMetaInfo'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.text_view_warning, "field 'tvWarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'onConfirmClick'");
    view7f0a0050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCancelClick'");
    view7f0a004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebLoginByQrActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.tvMetaInfo = null;
    target.tvWarning = null;

    // Clearing the listeners stops the buttons from keeping a reference to the activity after
    // unbind.
    view7f0a0050.setOnClickListener(null);
    view7f0a0050 = null;
    view7f0a004f.setOnClickListener(null);
    view7f0a004f = null;

    super.unbind();
  }
}
