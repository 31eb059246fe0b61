/*
 * Builds the item list for one level of the bank template tree from the session's template store
 * and hands it, with a title, to the attached activity. loadData takes the templates from
 * firstOrLoad, selects categories and templates according to the requested category id, and wraps
 * each one into a view model with its icons. The result is packed into a Holder and, after the
 * withIo and toMainThread transformers, delivered to onReceiveResult.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Drawables;
import ru.cytanex.api.model.AbstractTemplate;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateCategory;

import rx.Subscription;

import spike.i.I;

public class BankTemplateCategoryActivityPresenter extends Presenter<BankTemplateCategoryActivity> {
    private final Session session;

    @Inject
    public BankTemplateCategoryActivityPresenter(Session session) {
        this.session = session;
    }

    /**
     * There are three cases. A null id gives root categories followed by uncategorised templates.
     * The all-counterparties marker gives every template and no categories. Any other id gives its
     * child categories followed by the templates listed for it in templatesListMap, titled with
     * the category name. Example: id A with subcategory B and templates t1 and t2 yields [B, t1,
     * t2] titled with A's name.
     */
    public Subscription loadData(String categoryId) {
        return session.templates().firstOrLoad(false, false)
                .map(templates -> {
                    // 64 is only the initial capacity; the list grows as needed.
                    ArrayList<AbstractTemplate> data = new ArrayList<>(64);
                    String title;

                    if (categoryId == null) {
                        I.of(templates.categories.values())
                                .filter(c -> TextUtils.isEmpty(c.parentCategoryId))
                                .collect(data);

                        // A null or empty categoryId counts as uncategorised, so such templates
                        // appear at the root.
                        I.of(templates.templates.values())
                                .filter(c -> TextUtils.isEmpty(c.categoryId))
                                .collect(data);

                        title = null;
                    } else if (BankTemplateCategoryActivity.CATEGORY_ALL_COUNTERPARTIES.equals(categoryId)) {
                        data.addAll(templates.templates.values());
                        title = null;
                    } else {
                        I.of(templates.categories.values())
                                .filter(c -> categoryId.equals(c.parentCategoryId))
                                .collect(data);

                        List<Template> list = templates.templatesListMap.get(categoryId);

                        if (list != null && !list.isEmpty()) {
                            data.addAll(list);
                        }

                        // An unknown id still yields a list, possibly empty, with a null title.
                        if (templates.categories.containsKey(categoryId)) {
                            title = templates.categories.get(categoryId).name;
                        } else {
                            title = null;
                        }
                    }

                    List<AbstractTemplateModelView> list = new ArrayList<>();

                    // The order of data is kept, and items that are neither a Template nor a
                    // TemplateCategory are dropped.
                    for (AbstractTemplate model : data) {
                        if (model instanceof Template) {
                            Template t = (Template) model;
                            BankTemplateModelView view = new BankTemplateModelView(t);
                            view.iconUrl = model.icon == null ? null : model.icon.url;
                            // A template's icon comes from its own category. For an uncategorised
                            // template the map lookup gives null, and that null is passed to
                            // getTemplateIcon.
                            view.icon = Drawables.getTemplateIcon(templates.categories.get(t.categoryId));
                            list.add(view);
                        }
                        
                        if (model instanceof TemplateCategory) {
                            TemplateCategory c = (TemplateCategory) model;
                            BankTemplateCategoryModelView view = new BankTemplateCategoryModelView(c);
                            view.iconUrl = model.icon == null ? null : model.icon.url;
                            // A category's icon comes from its parent category, which is null for
                            // root categories.
                            view.icon = Drawables.getTemplateIcon(templates.categories.get(c.parentCategoryId));
                            list.add(view);
                        }
                    }

                    return new Holder(list, title);
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<Holder>() {
                    @Override
                    protected void callOnNext(BankTemplateCategoryActivity content, Holder holder) {
                        content.onReceiveResult(holder.list, holder.title);
                    }
                });
    }

    /**
     * Carries the list and title together as one item through the stream.
     */
    protected static class Holder {
        final List<AbstractTemplateModelView> list;
        final String title;

        public Holder(List<AbstractTemplateModelView> list, String title) {
            this.list = list;
            this.title = title;
        }
    }
}
