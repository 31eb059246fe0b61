/*
 * Presenter for the payment-gate signed screen that adds two permission flags to the shared
 * presenter. It wraps the base petition info lookup, so the flags are copied from the response's
 * availableActions as the response passes through to loadDialogs. The fragment reads the flags
 * afterwards in its dialog callback and its button handler.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

import rx.Observable;

public class PaymentGateTemplateSignedPresenter extends AbstractSignedDocumentPresenter<PaymentGateTemplateSignedFragment> {

    /**
     * Both flags stay false until a response with availableActions arrives; a later response
     * without it keeps the earlier values.
     */
    private boolean canMakePeriodic = false;
    private boolean canCreateTemplate = false;

    @Inject
    public PaymentGateTemplateSignedPresenter(IsFrontApi api, JsonApi jsonApi, Session session, IsFrontParams isFrontParams) {
        super(api, jsonApi, session, isFrontParams);
    }

    // Remembers which actions the server allows for this petition
    @Override
    protected Observable<PetitionInfoResponse> getPetitionInfo(String petitionId, String itemCode) {
        return super.getPetitionInfo(petitionId, itemCode)
                .map(petitionInfoResponse -> {
                    // A null response is passed on unchanged, and the base loadDialogs then turns
                    // it into an error.
                    if (petitionInfoResponse != null && petitionInfoResponse.availableActions != null) {
                        this.canMakePeriodic = petitionInfoResponse.availableActions.canMakePeriodic;
                        this.canCreateTemplate = petitionInfoResponse.availableActions.canCreateTemplate;
                    }
                    return petitionInfoResponse;
                });
    }

    public boolean canMakePeriodic() {
        return canMakePeriodic;
    }

    public boolean canCreateTemplate() {
        return canCreateTemplate;
    }

}
