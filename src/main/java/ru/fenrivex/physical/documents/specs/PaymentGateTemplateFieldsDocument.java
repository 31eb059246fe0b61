/*
 * Document for one payment-gate template, identified by templateId. It picks its icons and title
 * from template-specific sources and falls back to the superclass when those give nothing. It
 * builds the field-entry fragment for that template. Each icon getter asks DocumentFactory for an
 * icon keyed by templateId, and a result of 0 means no template icon, so the superclass icon is
 * used.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.data.Templates;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFieldsFragment;
import ru.cytanex.api.model.Template;

class PaymentGateTemplateFieldsDocument extends AbstractDocument {
    /**
     * Key for the icon lookups, the title lookup and the fragment; it is set once by the
     * constructor.
     */
    private final String templateId;

    PaymentGateTemplateFieldsDocument(IDocumentSpec spec, String templateId, Bundle defaultValues) {
        super(spec, defaultValues);
        this.templateId = templateId;
    }

    @Override
    public int getTemplateIcon() {
        final int bankTemplateIcon = DocumentFactory.getBankTemplateIcon(templateId);
        if (bankTemplateIcon != 0) {
            return bankTemplateIcon;
        }
        return super.getTemplateIcon();
    }

    @Override
    public int getHistoryIcon() {
        final int bankTemplateIcon = DocumentFactory.getBankTemplateHistoryIcon(templateId);
        if (bankTemplateIcon != 0) {
            return bankTemplateIcon;
        }
        return super.getHistoryIcon();
    }

    @Override
    public int getCustomerTemplateIcon() {
        final int bankTemplateIcon = DocumentFactory.getBankTemplateRecentsIcon(templateId);
        if (bankTemplateIcon != 0) {
            return bankTemplateIcon;
        }
        return super.getCustomerTemplateIcon();
    }

    @Override
    public String getTitle(Context context) {
        // When the session holds template data, the title comes only from that data, and an
        // unknown templateId gives null, not the superclass title. Only when no template data is
        // loaded does the title fall back to super.getTitle.
        final Templates.Data templateData = App.core().getSession().templates().get();
        if (templateData != null) {
            final Template template = templateData.getTemplateById(templateId);
            if (template == null) {
                return null;
            }
            return template.name;
        }
        return super.getTitle(context);
    }

    @Override
    public PaymentGateTemplateFieldsFragment createDocumentFragment() {
        // The fragment gets the template id together with the default values bundle this document
        // was created with.
        return PaymentGateTemplateFieldsFragment.newInstance(templateId, getDefaultValues());
    }
}
