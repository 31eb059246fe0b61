/*
 * Wraps one News model for the news list, passing id, title and viewed flag straight through to
 * that model and formatting its date with Format.toTime.
 */
package ru.fenrivex.physical.ui.ntfs.list.news.models;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.News;

public class NewsItemModelView extends ModelView<News> implements NewsModelView {

    public NewsItemModelView(News model) {
        super(model);
    }

    @Override
    public Long getId() {
        return model.id;
    }

    @Override
    public String getTitle() {
        return model.title;
    }

    @Override
    public String getDate() {
        return Format.toTime(model.date);
    }

    @Override
    public boolean isViewed() {
        return model.viewed;
    }

    @Override
    public void setViewed(Boolean viewed) {
        // Writes into the wrapped News object itself, the same one getModelItem returns.
        model.viewed = viewed;
    }

    @Override
    public News getModelItem() {
        return model;
    }
}
