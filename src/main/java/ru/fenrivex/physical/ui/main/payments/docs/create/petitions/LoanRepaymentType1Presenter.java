/*
 * Loads and submits a type-1 loan repayment petition. It combines accounts, cards and petition
 * info into a model, taking the repayment type and option lists from the server's combo values.
 * For a full repayment of a loan whose repayment type is "3", it also listens for changes to the
 * full payment date. On each change it asks the server for the amount due on that date and writes
 * either the amount or a date error into the model. The loan, the type-3 flag and the previous
 * date are fields shared between loadData and that listener. Submitted drafts are marked as
 * waiting for a response.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.models.LoanRepaymentType1Petition;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.asyncfunc.http.requests.AsyncFuncRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoanRepaymentType1Presenter extends AbstractCustomPetitionPresenter<LoanRepaymentType1Fragment, LoanRepaymentType1Petition> {
    private static final String DEFAULT_LOAN_ID = "loanId";
    private final JsonApi jsonApi;
    /**
     * Set only in loadData, when a type "3" loan is repaid in full. Nothing in this class sets it
     * back to false.
     */
    private boolean isType3NotPartialRepayment = false;
    /**
     * Kept so the date listener can send the loan's contract number; it is null when loadData got
     * no loan.
     */
    private Loan loan;
    /**
     * The previously chosen date, sent as the third request argument. It is null before the first
     * change, and then an empty string is sent instead.
     */
    private String oldFullRepaymentDate;

    @Inject
    public LoanRepaymentType1Presenter(IsFrontApi api, JsonApi jsonApi, Session session) {
        super(api, session);
        this.jsonApi = jsonApi;
    }

    public Subscription loadData(Loan loan, Boolean repaymentPartial, Bundle defaultValues) {
        final PetitionInfoRequest petitionInfoRequest = new PetitionInfoRequest();
        // The flag is unboxed here, so null throws. True gives "loan_repayment_type1", false gives
        // "loan_full_repayment_type1".
        petitionInfoRequest.itemCode = repaymentPartial ? "loan_repayment_type1" : "loan_full_repayment_type1";

        this.loan = loan;

        if (null == loan) {
            petitionInfoRequest.linkedId = defaultValues.getString(DEFAULT_LOAN_ID);
        } else {
            // Requires a non-null typeRepayment on any loan passed in. Example: type "3" with
            // repaymentPartial false sets the flag.
            if (loan.typeRepayment.equals("3") && !repaymentPartial) {
                this.isType3NotPartialRepayment = true;
            }

            // Example: contract number 123 gives "loanContractNumber_123".
            petitionInfoRequest.linkedId = String.format("loanContractNumber_%s", loan.contractNumber);
        }

        petitionInfoRequest.systemType = "default";

        // Every combined emission rebuilds the model, and registers the date listener again when
        // the flag is set.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                jsonApi.getPetitionInfo(petitionInfoRequest).toObservable(),
                (accounts, cards, petitionInfoResponse) ->
                {
                    // Keeps only outgoing-capable assets that pass the exclusion predicates and,
                    // when a loan is given, share the loan's currency. A loan with a null currency
                    // leaves the list empty.
                    List<Asset<?>> assets = AssetUtils.from(accounts, cards)
                            .filter(Asset::allowOut)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_NO_DEPOSITS)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(asset -> null == loan || (loan.currency != null && loan.currency.equals(asset.currency())))
                            .toList();

                    LoanRepaymentType1Petition.Builder builder = new LoanRepaymentType1Petition.Builder(getViewContext());
                    builder.setIsFrontApi(api);
                    if (loan != null) builder.setData(loan);
                    builder.putDefaultValues(extractPetitionDefaultValues(petitionInfoResponse.fields));
                    builder.setAccount(assets);
                    Map<String, List<TemplateControl.Item>> itemsMap = extractPetitionComboValues(petitionInfoResponse.fields);
                    // If a key is missing from the combo map, null is passed to the builder.
                    builder.setRepaymentTypes(itemsMap.get("repaymentType"));
                    builder.setRepaymentOptions(itemsMap.get("repaymentOption"));

                    builder.setPartialRepayment(repaymentPartial);

                    LoanRepaymentType1Petition model = builder.build();

                    // Only a type-3 full repayment gets the listener, so other models never
                    // request the amount by date.
                    if (isType3NotPartialRepayment) {
                        registerRepaymentDateChangeListener(model);
                    }

                    return model;
                })
                .compose(this.toMainThread())
                .subscribe(modelSubscriber());
    }

    /**
     * Attaches a listener that requests the amount again on each full payment date change. The
     * reply updates the given model in place.
     */
    private void registerRepaymentDateChangeListener(LoanRepaymentType1Petition model) {
        model.registerEventListener(new TemplateModel.EventListener() {
            @Override
            public void onFieldValueChanged(String fieldName, String fieldValue) {
                // The field name match ignores case. The flag is checked again in case it changed
                // after registration.
                if (fieldName.equalsIgnoreCase("fullPaymentDate") && isType3NotPartialRepayment) {
                    // Progress is shown before the request and hidden in both the success and
                    // failure callbacks.
                    getView().showProgress();

                    // Arguments go in a fixed order: contract number, new date converted by
                    // Format.toStandardDate, then previous date. Example: first change to X sends
                    // [contract, X converted, ""], and a later change to Y sends [contract, Y
                    // converted, X as entered].
                    ArrayList<String> args = new ArrayList<>();
                    args.add(loan.contractNumber);
                    args.add(Format.toStandardDate(fieldValue));

                    if (null == oldFullRepaymentDate) {
                        args.add("");
                    } else {
                        args.add(oldFullRepaymentDate);
                    }
                    // The previous date is stored in its unconverted form, and it moves forward
                    // before the reply arrives, whatever the outcome.
                    oldFullRepaymentDate = fieldValue;

                    AsyncFuncRequest request = new AsyncFuncRequest();
                    request.parameters = args;

                    // The request runs on the io scheduler and replies on the main thread, because
                    // the callbacks touch the view and the model.
                    getView().addSubscription(
                    jsonApi.asyncGetFullRepaymentAmount(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(asyncGetFullLoanAmountResponse -> {
                                getView().hideProgress();

                                // When errors are present they are shown, and a date error is
                                // shown as well if one exists; otherwise the model's date error is
                                // cleared. The amount changes only when there are neither errors
                                // nor a date error.
                                if (null != asyncGetFullLoanAmountResponse.errors) {
                                    getView().onError(asyncGetFullLoanAmountResponse.errors);
                                    if (null != asyncGetFullLoanAmountResponse.invalidDateError) {
                                        getView().onError(asyncGetFullLoanAmountResponse.invalidDateError);
                                    } else {
                                        model.clearAmountByDateCalculateError();
                                    }
                                } else {
                                    if (null != asyncGetFullLoanAmountResponse.invalidDateError) {
                                        model.amountByDateCalculateError(asyncGetFullLoanAmountResponse.invalidDateError);
                                    } else {
                                        model.clearAmountByDateCalculateError();
                                        model.setAmount(asyncGetFullLoanAmountResponse.result);
                                    }
                                }
                            }, throwable -> {
                                getView().hideProgress();
                                getView().onError(throwable.getMessage());
                            })
                    );
                }
            }
        });
    }


    /**
     * Same conversion as the plain repayment presenter, but every returned draft is flagged as
     * waiting for a response.
     */
    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date date) {
        return api
                .createCustomPetition(model.getPaymentObject())
                .map(documentDTO -> {
                    DocumentDraft draft = createDocumentDraft(documentDTO.document, model, date);
                    if (null != documentDTO.document.fee) {
                        draft.fee = documentDTO.document.fee.amount;
                        draft.feeCurrency = documentDTO.document.fee.currency;
                    }
                    draft.waitingResponse = true;
                    return draft;
                });
    }
}
