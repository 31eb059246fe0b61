/*
 * Wraps a Template for the customer templates list; the base constructor copies id and name, while
 * iconUrl stays null and icon stays 0 until a caller sets them.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import ru.fenrivex.physical.ui.main.payments.search.bank.AbstractTemplateModelView;
import ru.cytanex.api.model.Template;

/**
 * A row of the customer's saved templates.
 */
public class CustomerTemplateModelView extends AbstractTemplateModelView<Template> {

    public CustomerTemplateModelView(Template model) {
        super(model);
    }
}
