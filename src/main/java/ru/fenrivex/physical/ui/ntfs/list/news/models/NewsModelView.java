/*
 * Common contract that lets the news list treat date headers and news items as one row type.
 */
package ru.fenrivex.physical.ui.ntfs.list.news.models;

import ru.cytanex.api.model.News;

public interface NewsModelView {

    Long getId();

    String getTitle();

    String getDate();

    boolean isViewed();

    void setViewed(Boolean viewed);

    News getModelItem();

}
