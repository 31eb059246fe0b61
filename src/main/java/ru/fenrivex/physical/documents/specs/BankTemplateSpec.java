/*
 * Describes payments made through bank templates. A spec may be bound to one template id, which
 * feeds getPeriodicType and the paymentType key when a periodic payment is turned into a bundle.
 * Documents can also be built for any template id through the two-argument createDocument, and
 * history descriptions gain account and number lines taken from the payment.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.periodicpayment.dto.PaymentTypeField;
import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;

import spike.i.I;

public class BankTemplateSpec extends AbstractDocumentSpec {

    /**
     * Null when the no-argument constructor is used; then createDocument(Bundle) throws and
     * getPeriodicType returns null.
     */
    private final String templateId;

    public BankTemplateSpec() {
        this(null);
    }

    public BankTemplateSpec(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.payments_services);
    }

    @Override
    public IDocument createDocument(Bundle defaults) {
        if (templateId == null)
            throw new IllegalArgumentException("templateId is required, use createDocument(String,Bundle) instead");
        return createDocument(templateId, defaults);
    }

    /**
     * Uses the argument, not the field, so the document's template can differ from the one this
     * spec is bound to.
     */
    public IDocument createDocument(String templateId, Bundle defaults) {
        return new BankTemplateDocument(this, templateId, defaults);
    }

    @Override
    protected Bundle convertPeriodicToBundle(PeriodicPayment periodicPayment) {
        Bundle bundle = super.convertPeriodicToBundle(periodicPayment);
        // Put before the template fields, so a field that is also named paymentType replaces the
        // template id.
        bundle.putString("paymentType", templateId);
        if (periodicPayment.paymentTypeFields != null) {
            for (PaymentTypeField field : periodicPayment.paymentTypeFields) {
                bundle.putString(field.name, field.value);
            }
        }
        return bundle;
    }

    /**
     * Starts from the base description; for each field named accountNumber or number the action
     * appends a line break and then label: text, so a field with label Account and text 123 adds a
     * line reading Account: 123. Null paymentFields returns the base text alone.
     */
    @Override
    public String getHistoryDescription(Payment payment, Context context) {
        List<String> keys = Arrays.asList("accountNumber", "number");
        StringBuilder sb = new StringBuilder(super.getHistoryDescription(payment, context));
        if (payment.paymentFields == null) return sb.toString();
        I.of(payment.paymentFields)
                .filter(field -> keys.contains(field.name))
                .withEach(field -> {
                    sb.append("\n");
                    sb.append(field.label);
                    sb.append(": ");
                    sb.append(field.text);
                });
        return sb.toString();
    }

    @Override
    public boolean allowScheduledPayment() {
        return true;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.payments_pay;
    }

    @Override
    public String getDocumentType() {
        return "payment";
    }

    @Override
    public String getPeriodicType() {
        // For template id 42 the periodic type is pt_42.
        return templateId == null ? null : "pt_" + templateId;
    }
}
