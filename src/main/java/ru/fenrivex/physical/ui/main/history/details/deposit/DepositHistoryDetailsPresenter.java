/*
 * Presenter for deposit history details that adds one call on top of the shared history presenter:
 * it turns a payment's linked id and type into a petition info request sent through the JSON API.
 * The returned stream is cold and is subscribed by the fragment.
 */
package ru.fenrivex.physical.ui.main.history.details.deposit;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

import rx.Observable;

public class DepositHistoryDetailsPresenter extends AbstractHistoryDetailsPresenter<DepositHistoryDetailsFragment>
{
    @Inject public DepositHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi)
    {
        super(api, session, jsonApi);
    }

    /**
     * The linked id becomes the petition id, and the linked type becomes the item code.
     */
    Observable<PetitionInfoResponse> getPetitionInfo(String linkedId, String linkedType)
    {
        PetitionInfoRequest petition = new PetitionInfoRequest();
        petition.petitionId = linkedId;
        petition.itemCode = linkedType;
        // The system type is fixed for every request built here.
        petition.systemType = "default";

        // The API result is converted to an Observable so the fragment can subscribe to it with
        // RxJava 1 operators.
        return jsonApi.getPetitionInfo(petition).toObservable();
    }
}
