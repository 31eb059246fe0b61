/*
 * Connects the cancel button of an AutoPhonePinEnrollFragment to its onCancelClick handler, on top
 * of the bindings the AbstractPinFragment binding makes in the super constructor. unbind drops
 * that listener before the parent clears its own bindings.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class AutoPhonePinEnrollFragment_ViewBinding extends AbstractPinFragment_ViewBinding {
  private AutoPhonePinEnrollFragment target;

  private View btnCancelView;

  public AutoPhonePinEnrollFragment_ViewBinding(AutoPhonePinEnrollFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no btn_cancel view.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    super.unbind();
  }
}
