/*
 * Binds EbsIdentificationFragment's two instruction text views and wires the biometria and cancel
 * buttons to its click handlers. The button views are kept so unbind can detach their listeners
 * and clear every reference; a second unbind throws.
 */
package ru.weldavel.ebs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class EbsIdentificationFragment_ViewBinding implements Unbinder {
  private EbsIdentificationFragment target;

  private View biometriaButtonView;

  private View cancellationButtonView;

  public EbsIdentificationFragment_ViewBinding(final EbsIdentificationFragment target,
      View source) {
    this.target = target;

    // One local variable is reused for both buttons; each is saved to its own field before the
    // next lookup overwrites it.
    View view;
    target.registrationText5 = Utils.findRequiredViewAsType(source, R.id.registration_step_5, "field 'registrationText5'", TextView.class);
    target.registrationText8 = Utils.findRequiredViewAsType(source, R.id.registration_step_8, "field 'registrationText8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.biometria_btn, "method 'onBiometriaClick'");
    biometriaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBiometriaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ebs_cancellation, "method 'onCancelClick'");
    cancellationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    EbsIdentificationFragment target = this.target;
    // The target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registrationText5 = null;
    target.registrationText8 = null;

    // Removing the listeners drops the anonymous classes that hold the fragment.
    biometriaButtonView.setOnClickListener(null);
    biometriaButtonView = null;
    cancellationButtonView.setOnClickListener(null);
    cancellationButtonView = null;
  }
}
