/*
 * ButterKnife binding that wires btn_reject_payment to onRejectClicked through a
 * DebouncingOnClickListener, so rapid repeated taps do not trigger it twice, and that removes the
 * listener again on unbind.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment_ViewBinding;

public class SbpPullConfirmFragment_ViewBinding extends AbstractDocumentFragment_ViewBinding {
  private SbpPullConfirmFragment target;

  private View view7f0900c9;

  public SbpPullConfirmFragment_ViewBinding(final SbpPullConfirmFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_reject_payment, "method 'onRejectClicked'");
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    super.unbind();
  }
}
