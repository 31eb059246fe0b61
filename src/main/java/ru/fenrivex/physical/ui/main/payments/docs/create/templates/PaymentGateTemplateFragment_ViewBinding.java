/*
 * Binds the fragment's hint TextView. The constructor lets the parent binding handle inherited
 * views first, then requires text_apKvcHint in the source view to be a TextView. unbind nulls
 * target on its first call, so a second call throws, and it clears this class's field before the
 * parent's.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentFragment_ViewBinding;

public class PaymentGateTemplateFragment_ViewBinding extends AbstractPeriodicDocumentFragment_ViewBinding {
  private PaymentGateTemplateFragment target;

  public PaymentGateTemplateFragment_ViewBinding(PaymentGateTemplateFragment target, View source) {
    super(target, source);

    this.target = target;

    target.textApKvcHint = Utils.findRequiredViewAsType(source, R.id.text_apKvcHint, "field 'textApKvcHint'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentGateTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textApKvcHint = null;

    super.unbind();
  }
}
