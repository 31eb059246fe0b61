/*
 * Adapts a date header row to the news list contract: its date is the text held by the inherited
 * header built from the given Date, while id, title and model are null, it never reads as viewed,
 * and setting viewed does nothing.
 */
package ru.fenrivex.physical.ui.ntfs.list.news.models;

import java.util.Date;

import ru.fenrivex.physical.ui.main.history.HeaderModelView;
import ru.cytanex.api.model.News;

public class NewsHeaderModelView extends HeaderModelView implements NewsModelView {

    public NewsHeaderModelView(Date date) {
        super(date);
    }

    @Override
    public String getDate() {
        return text;
    }

    @Override
    public Long getId() {
        return null;
    }

    @Override
    public News getModelItem() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean isViewed() {
        return false;
    }

    @Override
    public void setViewed(Boolean viewed) {

    }
}
