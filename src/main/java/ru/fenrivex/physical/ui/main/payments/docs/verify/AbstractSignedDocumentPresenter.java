/*
 * Presenter base for the screens shown after a document is signed. It saves the signed draft as a
 * payment template, loads the texts for the limit notice and the response dialog, and creates a
 * periodic payment from a field map. Each action returns an Rx Subscription that does its work off
 * the main thread and delivers results to the attached fragment on the main thread through PmSub
 * callbacks. getPetitionInfo is protected so subclasses can wrap the petition lookup that
 * loadDialogs combines with the optional limit message.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.content.Context;

import androidx.core.util.Pair;

import java.util.HashMap;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankConfirmLimitMessage;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.LoanRepaymentType1Petition;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Generic in the fragment type so the PmSub callbacks receive the concrete fragment and can call
 * onDialogsLoaded, onDialogsError, onSavePaymentTemplateCompleted and onPeriodicPaymentCreated on
 * it.
 */
public class AbstractSignedDocumentPresenter<T extends AbstractSignedDocumentFragment> extends Presenter<T> {
    /**
     * Key looked up in the petition info field map; its value decides whether controlLimit gets
     * the limit message.
     */
    private static final String CONTROL_LIMIT_FIELD = "controlLimit";
    private final IsFrontApi api;
    private final Session session;
    private final IsFrontParams isFrontParams;
    protected final JsonApi jsonApi;

    public AbstractSignedDocumentPresenter(IsFrontApi api, JsonApi jsonApi, Session session, IsFrontParams isFrontParams) {
        this.api = api;
        this.jsonApi = jsonApi;
        this.session = session;
        this.isFrontParams = isFrontParams;
    }

    /**
     * The template list from firstOrLoad is used only for its default group id; the draft's
     * editPaymentTemplate is then filled with the name, petition code, payment id and that group
     * and sent as the request.
     */
    public Subscription saveTemplate(DocumentDraft document, String name) {
        return session.customerTemplates()
                .firstOrLoad(false, false)
                .flatMap(customerTemplates -> {
                    EditPaymentTemplateRequest request = new EditPaymentTemplateRequest();
                    // A draft without editPaymentTemplate makes the stream fail with
                    // IllegalArgumentException, so onSavePaymentTemplateCompleted is not called.
                    if (document.editPaymentTemplate == null) {
                        return Observable.error(new IllegalArgumentException());
                    }
                    // request.template is the same object as the draft's editPaymentTemplate, so
                    // the name and ids set here also stay on the draft.
                    document.editPaymentTemplate.name = name;
                    request.template = document.editPaymentTemplate;
                    request.template.codePetition = document.petitionCode;
                    request.template.paymentId = document.paymentId;
                    request.template.groupId = customerTemplates.getDefaultTemplateGroupId();
                    return api.editPaymentTemplate(request);
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(T pm, SuccessResponse item) {
                        // The session's template list is asked to update before the fragment is
                        // told the save completed.
                        session.customerTemplates().requestUpdate(true);
                        pm.onSavePaymentTemplateCompleted();
                    }
                });
    }

    /**
     * combineLatest joins the limit message and the petition info and emits once each source has
     * produced a value. The limit message is only requested when the draft asks for petition info,
     * and its load errors become null. Errors from the petition info and the IllegalStateException
     * below reach onDialogsError instead of onDialogsLoaded.
     */
    public Subscription loadDialogs(DocumentDraft document) {
        return Observable.combineLatest(
                document.isRequestPetitionInfo
                        ? isFrontParams.getOrLoad(IbankConfirmLimitMessage.class).onErrorReturn(throwable -> null)
                        : Observable.just(null),
                getPetitionInfo(document.paymentId, document.petitionCode),
                (ibankConfirmLimitMessage, petitionInfoResponse) -> {
                    // A missing response or field map becomes an error, so the fragment gets
                    // onDialogsError rather than a pair.
                    if (petitionInfoResponse == null || petitionInfoResponse.fields == null) {
                        throw new IllegalStateException("Petition info has no fields");
                    }
                    // The limit message is shown only when the petition reports an active control limit
                    String controlLimit = null;
                    if (document.isRequestPetitionInfo && ibankConfirmLimitMessage != null) {
                        // The field can be a CustomDocumentField with a string value or a plain
                        // Boolean. A CustomDocumentField with "true" or a Boolean.TRUE gives the
                        // message. "false", any other string, a null value or a missing key leave
                        // controlLimit null.
                        Object controlLimitField = petitionInfoResponse.fields.get(CONTROL_LIMIT_FIELD);
                        if (controlLimitField instanceof CustomDocumentField) {
                            controlLimit = Boolean.parseBoolean(((CustomDocumentField) controlLimitField).value)
                                           ? ibankConfirmLimitMessage.value() : null;
                        } else if (Boolean.TRUE.equals(controlLimitField)) {
                            controlLimit = ibankConfirmLimitMessage.value();
                        }
                    }
                    String responseMessage = null;
                    // Only drafts waiting for a response get a response message; whether the
                    // petition code equals loan_repayment_type1 is passed as a flag, with the fee
                    // currency and app context, to LoanRepaymentType1Petition.getResponseMessage.
                    if (document.waitingResponse) {
                        boolean isLoanRepayment = "loan_repayment_type1".equals(document.petitionCode);
                        Context context = App.core().getContext();
                        responseMessage = LoanRepaymentType1Petition.getResponseMessage(isLoanRepayment, petitionInfoResponse, document.feeCurrency, context);
                    }
                    // Either element of the pair is null when its condition above did not hold.
                    return new Pair<>(controlLimit, responseMessage);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Pair<String, String>>() {
                    @Override
                    protected void callOnNext(T pm, Pair<String, String> item) {
                        pm.onDialogsLoaded(item.first, item.second);
                    }

                    @Override
                    protected void callOnError(T pm, Throwable throwable, String errorMessage) {
                        pm.onDialogsError(errorMessage);
                    }
                });
    }

    /**
     * The draft's paymentId goes in as petitionId and its petitionCode as itemCode, with the fixed
     * system type "default". The Single is turned into an Observable so it can take part in
     * combineLatest.
     */
    protected Observable<PetitionInfoResponse> getPetitionInfo(String petitionId, String itemCode) {
        PetitionInfoRequest request = new PetitionInfoRequest();
        request.petitionId = petitionId;
        request.itemCode = itemCode;
        request.systemType = "default";
        return jsonApi.getPetitionInfo(request).toObservable();
    }

    /**
     * Saves a petition of type periodic_payment with the caller's field map and passes the
     * returned petition id to the fragment; no callOnError is overridden here.
     */
    Subscription createPeriodicPayment(HashMap<String, Object> fields) {
        PetitionsSaveRequest request = new PetitionsSaveRequest();
        request.itemCode = "periodic_payment";
        request.fields = fields;
        return jsonApi.savePetition(request)
                .map(response -> response.petitionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(T pm, String item) {
                        pm.onPeriodicPaymentCreated(item);
                    }
                });
    }

    public boolean isForeignUser() {
        return session.isForeignUser();
    }

}
