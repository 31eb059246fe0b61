/*
 * Presenter for loan repayment. loadTemplate builds a LoanRepayModel from accounts and cards,
 * filtered down to open rouble payer assets with a positive balance that allow outgoing payments.
 * It builds the model on the IO scheduler and delivers it on the main thread. On submit,
 * createPaymentRequest saves a petition through the JSON API and fetches that petition's info. It
 * then builds a draft from the returned id field and copies the payer account and the payee name
 * into the draft.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.templates.models.LoanRepayModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoanRepayPresenter extends AbstractPeriodicDocumentPresenter<LoanRepayFragment, LoanRepayModel> {

    /**
     * This key is used both to read the payee name from the petition info and as the key of the
     * draft field that shows it.
     */
    private static final String FIELD_PAYEE_NAME = "payeeName";

    @Inject
    public LoanRepayPresenter(IsFrontApi api, JsonApi jsonApi, Session session) {
        super(api, jsonApi, session);
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(final Date date) {
        // There are two calls in sequence: saving the petition returns its id, and only then can
        // the info request be built. The date argument is not passed on to the draft.
        return jsonApi.savePetition(model.getPetitionObject())
                .toObservable()
                .flatMap(response -> {
                    PetitionInfoRequest getRequest = new PetitionInfoRequest();
                    getRequest.petitionId = response.petitionId;
                    // The item and system codes are sent as fixed values, so the info lookup
                    // always targets a loan repayment petition.
                    getRequest.itemCode = "loan_repayment_payment";
                    getRequest.systemType = "default";
                    return jsonApi.getPetitionInfo(getRequest).toObservable();
                })
                .map(response -> {
                    // The casts pick the createDocumentDraft overload that takes an object, a
                    // template model and a date. The date is null, so the draft carries no
                    // schedule date.
                    DocumentDraft draft = createDocumentDraft((Object) response.getIdField(), (AbstractTemplateModel) model, (Date) null);
                    String payerAccount = response.getValue("payerAccount");
                    if (!TextUtils.isEmpty(payerAccount)) {
                        // The server's payer account only fills the template when it has none yet,
                        // so an account the draft already holds is kept.
                        if (draft.editPaymentTemplate.payer.account == null) {
                            draft.editPaymentTemplate.payer.account = new Account(payerAccount);
                        }
                    }
                    String payeeName = response.getValue(FIELD_PAYEE_NAME);
                    // An empty or missing name adds no field and leaves the template's payee name
                    // untouched.
                    if (!TextUtils.isEmpty(payeeName)) {
                        draft.editPaymentTemplate.payee.name = payeeName;
                        draft.fields.add(DocumentDraft.createField(FIELD_PAYEE_NAME)
                                .label(getAppString(R.string.client_transfer_phone_name))
                                .value(payeeName)
                                .prettyValue(payeeName)
                                .build());
                    }
                    return draft;
                });
    }

    public Subscription loadTemplate(Bundle defaultValues) {
        // combineLatest builds a model only after both accounts and cards have emitted, and builds
        // a new one on each later emission.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                (accounts, cards) -> {
            // Besides the shared predicates, the two method-reference filters keep only assets
            // that allow outgoing payments and are in roubles. No deposit mapping is applied here.
            List assets = AssetUtils
                    .from(accounts, cards)
                    .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                    .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                    .filter(AssetUtils.PREDICATE_POSITIVE_BALANCE)
                    .filter(AssetUtils.PREDICATE_ACCOUNT_PAYMENT)
                    .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                    .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                    .filter(Asset::allowOut)
                    .filter(Asset::isRub)
                    .toList();
            LoanRepayModel.Builder builder = new LoanRepayModel.Builder(getViewContext());
            builder.putDefaultValues(defaultValues);
            builder.setIsFrontApi(api);
            builder.setAssets(assets);
            return builder.build();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }
}
