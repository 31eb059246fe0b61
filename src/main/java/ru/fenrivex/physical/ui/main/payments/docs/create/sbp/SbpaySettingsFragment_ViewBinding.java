/*
 * Links the cancel button in SbpaySettingsFragment's layout to onCancelClick through a debouncing
 * click listener, and removes that link in unbind.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment_ViewBinding;

public class SbpaySettingsFragment_ViewBinding extends AbstractDocumentFragment_ViewBinding {
  private SbpaySettingsFragment target;

  private View view7f090095;

  public SbpaySettingsFragment_ViewBinding(final SbpaySettingsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if R.id.btn_cancel is not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; the click listener is removed and the references are dropped before
    // the parent unbinds its own views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090095.setOnClickListener(null);
    view7f090095 = null;

    super.unbind();
  }
}
