package ru.fenrivex.physical.ui.main.payments.search.bank;

import ru.cytanex.api.model.Template;

/**
 * A bank template row; choosing it opens a payment by the template.
 */
public class BankTemplateModelView extends AbstractTemplateModelView<Template> {

    public BankTemplateModelView(Template model) {
        super(model);
    }
}
