/*
 * Binds the confirm fragment's views. The constructor finds the code field and the register button
 * in the inflated layout and sends button clicks to onButtonRegisterClick; unbind clears those
 * references. ButterKnife's findRequired helpers throw when an id is absent, and the message names
 * the field or method.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class NtfsConfirmDeviceFragment_ViewBinding implements Unbinder {
  private NtfsConfirmDeviceFragment target;

  private View view7f0900c7;

  public NtfsConfirmDeviceFragment_ViewBinding(final NtfsConfirmDeviceFragment target,
      View source) {
    this.target = target;

    View view;
    target.fieldCode = Utils.findRequiredViewAsType(source, R.id.field_code, "field 'fieldCode'", PmEditField.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onButtonRegisterClick'");
    view7f0900c7 = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not start two
    // confirmation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    NtfsConfirmDeviceFragment target = this.target;
    // target is set to null on the first call, so unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldCode = null;

    // Removing the listener lets the button stop holding a reference back to the fragment.
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
  }
}
