/*
 * Builds a card-to-card transfer form and turns a submitted form into a document draft.
 * loadTemplate merges accounts and cards and keeps only assets that pass every filter and are in
 * rubles. It then builds a TransferByCardModel from those assets and the defaults and delivers it
 * to modelSubscriber on the main thread. createPaymentRequest saves the petition object of the
 * inherited model and requests petition info for the new id under the item code "card_transfer".
 * It then fills the draft's payer account, payee name and payee card from the returned values.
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
import ru.fenrivex.physical.api.data.Accounts;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.templates.models.TransferByCardModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentPresenter;
import ru.fenrivex.physical.utils.Strings;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;

public class TransferByCardPresenter extends AbstractPeriodicDocumentPresenter<TransferByCardFragment, TransferByCardModel> {
    /**
     * Key for reading the payee name from the petition info; it is also the name of the draft
     * field that shows the name.
     */
    private static final String FIELD_PAYEE_NAME = "payeeName";

    @Inject
    public TransferByCardPresenter(IsFrontApi api, JsonApi jsonApi, Session session) {
        super(api, jsonApi, session);
    }

    public Subscription loadTemplate(final Bundle defaultValues)
    {
        final Accounts accounts = session.accounts();

        // Each new emission of accounts or cards builds a fresh model, so the subscriber can
        // receive more than one model.
        return Observable.combineLatest(accounts.firstOrLoad(false, false), session.cards().firstOrLoad(false, false),
                (list, list2) -> {
                    // An asset survives only if all eight filters accept it, and each emission
                    // collects the survivors into a new list.
                    final List<Asset<?>> assets = AssetUtils.from(list, list2)
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_POSITIVE_BALANCE)
                            .filter(AssetUtils.PREDICATE_ACCOUNT_PAYMENT)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(Asset::allowOut)
                            .filter(Asset::isRub)
                            .toList();

                    // The builder receives the view context, the defaults, the API and the
                    // filtered assets before build() produces the model.
                    TransferByCardModel.Builder builder = new TransferByCardModel.Builder(getViewContext());
                    builder.putDefaultValues(defaultValues);
                    builder.setIsFrontApi(api);
                    builder.setAssets(assets);

                    return builder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(final Date date) {
        // The info request runs only after the save call returns a petition id. An error in either
        // call ends the chain, and no draft is emitted.
        return jsonApi.savePetition(model.getPetitionObject())
                .toObservable()
                .flatMap(petitionsSaveResponse -> {
                    PetitionInfoRequest request = new PetitionInfoRequest();
                    request.petitionId = petitionsSaveResponse.petitionId;
                    // This item code selects the card transfer petition. The phone presenter sends
                    // a different code for the same request.
                    request.itemCode = "card_transfer";
                    request.systemType = "default";

                    return jsonApi.getPetitionInfo(request).toObservable();
                })
                .map(petitionInfoResponse -> {
                    // The draft is created from the petition id field and the current model, with
                    // a null date.
                    DocumentDraft draft = createDocumentDraft((Object) petitionInfoResponse.getIdField(),
                            (AbstractTemplateModel) model, (Date) null);

                    String payerAccount = petitionInfoResponse.getValue("payerAccount");
                    // The payer account is set only when the draft has none, so an account already
                    // in the draft is kept.
                    if (!TextUtils.isEmpty(payerAccount) && draft.editPaymentTemplate.payer.account == null) {
                        draft.editPaymentTemplate.payer.account = new Account(payerAccount);
                    }

                    String payeeName = petitionInfoResponse.getValue(FIELD_PAYEE_NAME);
                    // A null or empty name leaves both the payee name and the field list
                    // unchanged.
                    if (!TextUtils.isEmpty(payeeName)) {
                        draft.editPaymentTemplate.payee.name = payeeName;
                        draft.fields.add(createField(FIELD_PAYEE_NAME, R.string.client_transfer_phone_name, payeeName));
                    }

                    String payeeCardPan = petitionInfoResponse.getValue("payeeCardPan");
                    if (!TextUtils.isEmpty(payeeCardPan)) {
                        // A Card is created only when the payee has none, so an existing card
                        // keeps its other data and only maskedPan is replaced.
                        if (draft.editPaymentTemplate.payee.card == null) {
                            draft.editPaymentTemplate.payee.card = new Card();
                        }
                        draft.editPaymentTemplate.payee.card.maskedPan = payeeCardPan;
                        // The model keeps the raw value in maskedPan, while the draft field shows
                        // the value after Strings.intersperse.
                        draft.fields.add(createField("payeeCardPan", R.string.client_transfer_card_field, Strings.intersperse(payeeCardPan, 4, " ")));
                    }

                    return draft;
                });
    }

    /**
     * Builds a draft field whose raw value and pretty value are the same string, labelled with the
     * app string for labelId.
     */
    private DocumentDraft.Field createField(final String name, final int labelId, final String value) {
        return DocumentDraft.createField(name)
                .label(getAppString(labelId))
                .value(value)
                .prettyValue(value)
                .build();
    }
}
