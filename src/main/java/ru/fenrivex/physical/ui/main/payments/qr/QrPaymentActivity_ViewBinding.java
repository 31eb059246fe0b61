/*
 * Binds the SBP icon view onto the payment activity after the parent binding has set `lce`. On
 * unbind it clears the icon before the parent clears its own fields.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class QrPaymentActivity_ViewBinding extends AbstractQrScanActivity_ViewBinding {
  private QrPaymentActivity target;

  public QrPaymentActivity_ViewBinding(QrPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrPaymentActivity_ViewBinding(QrPaymentActivity target, View source) {
    super(target, source);
    this.target = target;

    target.sbpIcon = Utils.findRequiredViewAsType(source, R.id.sbp_icon, "field 'sbpIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    QrPaymentActivity target = this.target;
    // A second `unbind` throws. This class's field is nulled before `super.unbind` runs, so the
    // subclass's fields are cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbpIcon = null;

    super.unbind();
  }
}
