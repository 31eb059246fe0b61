/*
 * Binds the register fragment's views. The constructor finds the phone field and the proceed
 * button, throwing if either id is missing, and sends button clicks to onButtonProceedClick.
 * unbind drops the field and the click listener so the view tree no longer refers back to the
 * fragment; a second unbind throws.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;

public class NtfsRegisterDeviceFragment_ViewBinding implements Unbinder {
  private NtfsRegisterDeviceFragment target;

  private View view7f0900c5;

  public NtfsRegisterDeviceFragment_ViewBinding(final NtfsRegisterDeviceFragment target,
      View source) {
    this.target = target;

    View view;
    target.fieldPhone = Utils.findRequiredViewAsType(source, R.id.field_phone, "field 'fieldPhone'", PmPhoneEditField.class);
    view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'onButtonProceedClick'");
    view7f0900c5 = view;
    // Fast repeat taps are debounced, so they do not start several registration requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonProceedClick();
      }
    });
  }

  @Override
  public void unbind() {
    NtfsRegisterDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldPhone = null;

    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
  }
}
