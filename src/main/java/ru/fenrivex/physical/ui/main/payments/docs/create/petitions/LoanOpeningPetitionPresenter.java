/*
 * Builds the loan-opening petition model in two chained requests. First it fetches the loan
 * calculator settings, then the petition info, and pairs the two responses for one builder. The
 * first map step writes the first loan's id into the shared petition request as its linked id.
 * That step must run before flatMap issues the petition info call, so that the call carries the
 * id. The finished model is moved to the main thread and handed to the base class's model
 * subscriber.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import androidx.core.util.Pair;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.templates.models.LoanOpeningPetition;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.LoanCalcSettingsResponse;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

import rx.Subscription;

import spike.i.I;

public class LoanOpeningPetitionPresenter extends AbstractCustomPetitionPresenter<LoanOpeningPetitionFragment, LoanOpeningPetition> {

    /**
     * Sends the petition info request and supplies the endpoint used as the confirmation title.
     */
    private final JsonApi jsonApi;

    @Inject
    public LoanOpeningPetitionPresenter(IsFrontApi api, JsonApi jsonApi, Session session) {
        super(api, session);
        this.jsonApi = jsonApi;
    }

    /**
     * The returned subscription covers the whole chain, from the settings call through model
     * delivery.
     */
    public Subscription loadData() {
        final PetitionInfoRequest petitionInfoRequest = new PetitionInfoRequest();
        petitionInfoRequest.itemCode = "loan_application";
        petitionInfoRequest.templateType = "edit_form";
        petitionInfoRequest.systemType = "default";

        return api.loanCalcSettings()
                .map(response -> {
                    // The linked id is set only when the settings hold a non-empty loan list whose
                    // first entry is non-null; otherwise the request goes out without one.
                    // Example: a first loan with id 7 gives "loan_type_7".
                    if (null != response && null != response.loans && !response.loans.loans.isEmpty() && null != response.loans.loans.get(0)) {
                        petitionInfoRequest.linkedId = String.format("loan_type_%s", response.loans.loans.get(0).id);
                    }
                    return response;
                })
                .flatMap(response -> jsonApi.getPetitionInfo(petitionInfoRequest).toObservable(), Pair::new)

                .map(pair ->
                {
                    LoanCalcSettingsResponse calcSettingsResponse = pair.first;
                    PetitionInfoResponse petitionInfoResponse = pair.second;

                    // Both responses are available here, so data from either can feed the builder.
                    LoanOpeningPetition.Builder builder = new LoanOpeningPetition.Builder(getViewContext());
                    builder.setIsFrontApi(api);
                    //Установим данные.
                    builder.setLoanSettings(
                            I.of(calcSettingsResponse.loans.loans)
                                    .toSortedList((loan, loan1) -> loan.name.compareTo(loan1.name)));
                    // Server-side field defaults and combo items are read from the same petition
                    // info fields map.
                    builder.putDefaultValues(extractPetitionDefaultValues(petitionInfoResponse.fields));
                    builder.putCombos(extractPetitionComboValues(petitionInfoResponse.fields));
                    builder.setConfirmationTitle(jsonApi.getEndpoint());

                    return builder.build();
                })

                .compose(this.toMainThread()).subscribe(modelSubscriber());
    }
}
