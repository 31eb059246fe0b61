/*
 * Binds the signed fragment's result text view and operation date field to views in the inflated
 * layout, after the parent binding has bound its own. unbind clears them again, then lets the
 * parent clear its fields.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.c2b;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment_ViewBinding;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;

public class SbpC2bSubscriptionSignedFragment_ViewBinding extends AbstractSbpSubscriptionSignedFragment_ViewBinding {
  private SbpC2bSubscriptionSignedFragment target;

  public SbpC2bSubscriptionSignedFragment_ViewBinding(SbpC2bSubscriptionSignedFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name appears in that error.
    target.tvResultSubscription = Utils.findRequiredViewAsType(source, R.id.result_subscription_text_view, "field 'tvResultSubscription'", TextView.class);
    target.fieldOperationDate = Utils.findRequiredViewAsType(source, R.id.field_operation_date, "field 'fieldOperationDate'", FieldInfoView.class);
  }

  @Override
  public void unbind() {
    SbpC2bSubscriptionSignedFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind throw rather than repeat the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResultSubscription = null;
    target.fieldOperationDate = null;

    super.unbind();
  }
}
