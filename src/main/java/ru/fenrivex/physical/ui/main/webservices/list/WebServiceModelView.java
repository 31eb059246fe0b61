/*
 * Wraps a WebService for display, copying its name as the row title and its url as the subtitle at
 * construction. The WebService stays available through the ModelView base, as getModel in the list
 * activity shows.
 */
package ru.fenrivex.physical.ui.main.webservices.list;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.api.model.WebService;

class WebServiceModelView extends ModelView<WebService> {

    final String title;
    final String sub;

    WebServiceModelView(WebService model) {
        super(model);

        title = model.name;
        sub = model.url;
    }
}
