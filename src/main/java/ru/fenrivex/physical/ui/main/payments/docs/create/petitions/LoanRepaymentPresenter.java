/*
 * Loads and submits a loan repayment petition. loadData builds the petition info request from the
 * partial flag and either the loan or the caller's defaults. It then combines the account list,
 * the card list and the petition info into one model through the builder. Only assets that can
 * send money and pass the exclusion filters are offered, narrowed to the loan's currency when a
 * loan is given. createPaymentRequest sends the inherited model's payment object and converts the
 * returned document into a draft, copying the fee when one is present.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.LoanRepaymentPetition;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Loan;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;

public class LoanRepaymentPresenter extends AbstractCustomPetitionPresenter<LoanRepaymentFragment, LoanRepaymentPetition> {
    /**
     * Key read from the defaults bundle when no loan object is given.
     */
    private static final String DEFAULT_LOAN_ID = "loanId";
    private final JsonApi jsonApi;

    @Inject
    public LoanRepaymentPresenter(IsFrontApi api, JsonApi jsonApi, Session session) {
        super(api, session);
        this.jsonApi = jsonApi;
    }

    public Subscription loadData(Loan loan, Boolean repaymentPartial,Bundle defaultValues) {
        final PetitionInfoRequest petitionInfoRequest = new PetitionInfoRequest();
        // repaymentPartial is unboxed here, so null throws. Example: true gives "loan_repayment",
        // false gives "loan_full_repayment".
        petitionInfoRequest.itemCode = repaymentPartial ? "loan_repayment" : "loan_full_repayment";

        if (null == loan) {
            // Without a loan, defaultValues must be non-null, and its "loanId" string becomes the
            // linked id as-is.
            petitionInfoRequest.linkedId = defaultValues.getString(DEFAULT_LOAN_ID);
        } else {
            // Example: contract number 123 gives "loanContractNumber_123".
            petitionInfoRequest.linkedId = String.format("loanContractNumber_%s", loan.contractNumber);
        }

        petitionInfoRequest.systemType = "default";

        // combineLatest emits only after all three sources have emitted, then again whenever any
        // of them emits. Each emission builds a new model.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                jsonApi.getPetitionInfo(petitionInfoRequest).toObservable(),
                (accounts, cards, petitionInfoResponse) ->
                {
                    // With no loan, assets are not filtered by currency. With a loan whose
                    // currency is null, no asset passes.
                    List<Asset<?>> assets = AssetUtils.from(accounts, cards)
                            .filter(Asset::allowOut)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_NO_DEPOSITS)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(asset -> null == loan || (loan.currency != null && loan.currency.equals(asset.currency())))
                            .toList();

                    LoanRepaymentPetition.Builder builder = new LoanRepaymentPetition.Builder(getViewContext());
                    builder.setIsFrontApi(api);
                    if (loan != null) builder.setData(loan);
                    // Expects the fields map to contain a "term" entry; its value sets the term.
                    builder.setTerm(petitionInfoResponse.fields.get("term").value);
                    builder.putCombos(extractPetitionComboValues(petitionInfoResponse.fields));
                    builder.putDefaultValues(extractPetitionDefaultValues(petitionInfoResponse.fields));
                    builder.setAccount(assets);
                    builder.setPartialRepayment(repaymentPartial);
                    // The caller's defaults are put after the server defaults, so they are applied
                    // last.
                    builder.putDefaultValues(defaultValues);

                    return builder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
        }


    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date date) {
        // The fee is optional in the response. Without it, the draft keeps whatever fee
        // createDocumentDraft gave it.
        return api.createCustomPetition(model.getPaymentObject())
                .map(documentDTO -> {
                    DocumentDraft draft = createDocumentDraft(documentDTO.document, model, date);
                    if (null != documentDTO.document.fee) {
                        draft.fee = documentDTO.document.fee.amount;
                        draft.feeCurrency = documentDTO.document.fee.currency;
                    }
                    return draft;
                });
    }
}
