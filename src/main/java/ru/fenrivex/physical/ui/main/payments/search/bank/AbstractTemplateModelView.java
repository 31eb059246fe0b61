package ru.fenrivex.physical.ui.main.payments.search.bank;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.api.model.AbstractTemplate;

/**
 * A row of a template list: a bank template or a template category, with its icon (a URL, or a
 * bundled drawable when there is none).
 */
public abstract class AbstractTemplateModelView<T extends AbstractTemplate> extends ModelView<T> {

    public final String id;
    public final String name;
    public String iconUrl;
    public int icon;

    protected AbstractTemplateModelView(T model) {
        super(model);
        id = model.id;
        name = model.name;
    }
}
