/*
 * Presenter for the SBP history details fragment that adds nothing of its own: its injectable
 * constructor just passes the API, session and JSON API up to the abstract presenter.
 */
package ru.fenrivex.physical.ui.main.history.details.sbpcommon;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public class SbpHistoryDetailsPresenter extends AbstractHistoryDetailsPresenter<SbpHistoryDetailsFragment> {
    @Inject
    public SbpHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        super(api, session, jsonApi);
    }
}
