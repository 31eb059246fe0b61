/*
 * Spec for payment-gate template documents that builds a PaymentGateTemplateFieldsDocument for a
 * given template id. It turns off scheduled and auto payments, labels the main action as the next
 * step, and shows history details with PayGateHistoryDetailsFragment. Both constructors hand the
 * id to BankTemplateSpec, and the no-arg constructor passes null.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.paygate.PayGateHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;

public class PaymentGateTemplateFieldsSpec extends BankTemplateSpec {

    public PaymentGateTemplateFieldsSpec() {
        this(null);
    }

    public PaymentGateTemplateFieldsSpec(String templateId) {
        super(templateId);
    }

    @Override
    public IDocument createDocument(String templateId, Bundle defaultValues) {
        return new PaymentGateTemplateFieldsDocument(this, templateId, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public boolean allowAutoPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.payment_gate_template_next_step;
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean isAlreadySigned) {
        return PayGateHistoryDetailsFragment.newInstance(payment, isAlreadySigned);
    }
}
