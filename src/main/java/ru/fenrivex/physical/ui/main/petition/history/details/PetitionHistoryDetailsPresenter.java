/*
 * Details presenter for petitions that adds only a constructor, passing the API, session and JSON
 * API straight to the history details base presenter while also implementing PetitionUtils.
 */
package ru.fenrivex.physical.ui.main.petition.history.details;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.PetitionUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public class PetitionHistoryDetailsPresenter
        extends AbstractHistoryDetailsPresenter<PetitionHistoryDetailsFragment>
        implements PetitionUtils {

    @Inject
    public PetitionHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        super(api, session, jsonApi);
    }
}
