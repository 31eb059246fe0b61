/*
 * Payment document built from a bank template named by templateId. Icons are looked up per
 * template through DocumentFactory and fall back to the base values when the lookup gives 0. The
 * title comes from the session's template list, and the fragment receives the template id together
 * with the default values.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.data.Templates;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateFragment;
import ru.cytanex.api.model.Template;

class BankTemplateDocument extends AbstractDocument {

    private final String templateId;

    BankTemplateDocument(IDocumentSpec spec, String templateId, Bundle defaults) {
        super(spec, defaults);
        this.templateId = templateId;
    }

    @Override
    public int getTemplateIcon() {
        // A result of 0 means no icon is registered for this template id; the two methods below
        // use the same convention.
        int icon = DocumentFactory.getBankTemplateIcon(templateId);
        return icon == 0 ? super.getTemplateIcon() : icon;
    }

    @Override
    public int getHistoryIcon() {
        int icon = DocumentFactory.getBankTemplateHistoryIcon(templateId);
        return icon == 0 ? super.getHistoryIcon() : icon;
    }

    @Override
    public int getCustomerTemplateIcon() {
        int icon = DocumentFactory.getBankTemplateRecentsIcon(templateId);
        return icon == 0 ? super.getCustomerTemplateIcon() : icon;
    }

    @Override
    public String getTitle(Context context) {
        // When the session's template list is null the base title is used; once the list is
        // present, an id it does not contain yields a null title instead.
        Templates.Data templates = App.core().getSession().templates().get();
        if (templates != null) {
            Template templateByType = templates.getTemplateById(templateId);
            return templateByType == null ? null : templateByType.name;
        }
        return super.getTitle(context);
    }

    @Override
    public BankTemplateFragment createDocumentFragment() {
        return BankTemplateFragment.newInstance(templateId, getDefaultValues());
    }
}
