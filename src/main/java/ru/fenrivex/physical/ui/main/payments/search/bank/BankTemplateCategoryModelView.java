package ru.fenrivex.physical.ui.main.payments.search.bank;

import ru.cytanex.api.model.TemplateCategory;

/**
 * A template category row; choosing it lists the category's templates and subcategories.
 */
public class BankTemplateCategoryModelView extends AbstractTemplateModelView<TemplateCategory> {

    public BankTemplateCategoryModelView(TemplateCategory model) {
        super(model);
    }
}
