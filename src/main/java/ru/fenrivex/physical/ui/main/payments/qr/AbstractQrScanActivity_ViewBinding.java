/*
 * Binds the scan activity's `lce` layout from the given view on top of the base activity bindings,
 * and clears that field again in `unbind`.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import android.view.View;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class AbstractQrScanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AbstractQrScanActivity target;

  public AbstractQrScanActivity_ViewBinding(AbstractQrScanActivity target) {
    // With no view given, the window's decor view is searched, so the activity's layout must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AbstractQrScanActivity_ViewBinding(AbstractQrScanActivity target, View source) {
    super(target, source);
    this.target = target;

    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
  }

  @Override
  public void unbind() {
    AbstractQrScanActivity target = this.target;
    // A second `unbind` call throws here. `target` is nulled before the field is cleared, and the
    // parent `unbind` runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;

    super.unbind();
  }
}
