/*
 * Spec for payment-gate template payments that creates PaymentGateTemplateDocument objects for a
 * template id, optionally with fields and blocks already supplied. It also maps a periodic payment
 * back to default values. The id given at construction serves createDocument(Bundle), the periodic
 * type and the paymentType entry. The no-arg constructor leaves that id null, so callers of that
 * form must use an overload that takes an id. Scheduled and auto payments are disabled.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.periodicpayment.dto.PaymentTypeField;
import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;

public class PaymentGateTemplateSpec extends AbstractDocumentSpec {
    /**
     * Fixed at construction; null when the no-arg constructor was used.
     */
    private final String templateId;

    public PaymentGateTemplateSpec() {
        this(null);
    }

    public PaymentGateTemplateSpec(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.payments_services);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        // Without a constructor id there is no template to build, so the call fails at once and
        // points to the overload that takes an explicit id.
        if (templateId == null) {
            throw new IllegalArgumentException("templateId is required, use createDocument(String,Bundle) instead");
        }
        return createDocument(templateId, defaultValues);
    }

    public IDocument createDocument(String templateId, Bundle defaultValues) {
        // Passes null for both fields and blocks, so the document gets only the id and the
        // defaults.
        return createDocument(templateId, null, null, defaultValues);
    }

    /**
     * Any of fields, blocks or defaultValues may be null here; they go straight to the document
     * unchecked.
     */
    public IDocument createDocument(String templateId, List<TemplateField> fields, List<TemplateBlock> blocks, Bundle defaultValues) {
        return new PaymentGateTemplateDocument(this, templateId, fields, blocks, defaultValues);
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
    protected Bundle convertPeriodicToBundle(PeriodicPayment periodicPayment) {
        final Bundle defaultValues = super.convertPeriodicToBundle(periodicPayment);
        // Adds the template id under paymentType to the superclass bundle, then stores each
        // payment type field under its own name. A field named paymentType overwrites the id, and
        // a repeated name keeps its last value.
        defaultValues.putString("paymentType", templateId);

        // A null field list leaves only the superclass values and the paymentType entry.
        if (periodicPayment.paymentTypeFields != null) {
            for (PaymentTypeField field : periodicPayment.paymentTypeFields) {
                defaultValues.putString(field.name, field.value);
            }
        }
        return defaultValues;
    }

    @Override
    public String getPeriodicType() {
        // Example: templateId "42" gives "pt_42"; a spec built without an id has no periodic type.
        return templateId == null ? null : "pt_" + templateId;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.payments_pay;
    }

    @Override
    public String getDocumentType() {
        return "payment";
    }
}
