/*
 * Presents the details of a history entry on BaseHistoryDetailsFragment; it inherits all its
 * behaviour from AbstractHistoryDetailsPresenter and only fixes the view type.
 */
package ru.fenrivex.physical.ui.main.history.details.base;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public class BaseHistoryDetailsPresenter extends AbstractHistoryDetailsPresenter<BaseHistoryDetailsFragment> {

    @Inject
    public BaseHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        // Hands the injected dependencies to the parent unchanged.
        super(api, session, jsonApi);
    }
}
