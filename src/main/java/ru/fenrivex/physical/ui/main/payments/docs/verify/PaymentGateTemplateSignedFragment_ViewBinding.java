/*
 * Binds the hint TextView of PaymentGateTemplateSignedFragment on top of the base bindings and
 * clears it on unbind. Construction fails if the layout lacks text_apKvcHint. A second unbind
 * throws IllegalStateException because target is set to null on the first.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class PaymentGateTemplateSignedFragment_ViewBinding extends AbstractSignedDocumentFragment_ViewBinding {
    private PaymentGateTemplateSignedFragment target;

    public PaymentGateTemplateSignedFragment_ViewBinding(PaymentGateTemplateSignedFragment target, View source) {
        super(target, source);

        this.target = target;

        target.textApKvcHint = Utils.findRequiredViewAsType(source, R.id.text_apKvcHint, "field 'textApKvcHint'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentGateTemplateSignedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textApKvcHint = null;

        super.unbind();
    }
}
