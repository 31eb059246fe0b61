/*
 * Presenter for the card transfer by account form. loadTemplate combines the session's accounts
 * and cards, keeps only the assets that pass the payer filters, and builds the form model from
 * them plus any default values. createPaymentRequest saves the filled petition through the JSON
 * API and fetches the server's info for the saved petition. It then turns that info into a
 * document draft, filling in the payer account and payee name the server reports. Both paths use
 * the model and session fields of the base presenter.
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
import ru.fenrivex.physical.templates.models.CardTransferByAccountModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardTransferByAccountPresenter extends AbstractPeriodicDocumentPresenter<CardTransferByAccountFragment, CardTransferByAccountModel> {

    /**
     * Key read from the petition info, and reused as the name of the extra draft field.
     */
    private static final String FIELD_PAYEE_NAME = "payeeName";

    @Inject
    public CardTransferByAccountPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        // The base constructor takes jsonApi before session, the reverse of this constructor's
        // order.
        super(api, jsonApi, session);
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(final Date paymentDate) {
        // The two server calls run in sequence: the save response supplies the petition id that
        // the info request needs, so the info call cannot start until the save has finished; a
        // failure in either call ends the stream with that error.
        return jsonApi.savePetition(model.getPetitionObject())
                .toObservable()
                .flatMap(petitionsSaveResponse -> {
                    // запросим информацию о платеже с сервера
                    PetitionInfoRequest request = new PetitionInfoRequest();
                    request.petitionId = petitionsSaveResponse.petitionId;
                    request.itemCode = CardTransferByAccountFragment.TYPE;
                    request.systemType = "default";
                    return jsonApi.getPetitionInfo(request).toObservable();
                }).map(petitionInfo -> {
                    DocumentDraft draft = createDocumentDraft(petitionInfo.getIdField(), model, null);

                    String payerAccount = petitionInfo.getValue("payerAccount");
                    // The server's payer account only fills a gap: a draft that already has a
                    // payer account keeps it, and an empty or missing value changes nothing.
                    if (!TextUtils.isEmpty(payerAccount) && draft.editPaymentTemplate.payer.account == null) {
                        draft.editPaymentTemplate.payer.account = new Account(payerAccount);
                    }

                    // добавим поле с именем получателя

                    String payeeName = petitionInfo.getValue(FIELD_PAYEE_NAME);
                    // A non-empty payee name is set on the template and also shown to the user as
                    // a field whose value and pretty value are the same text.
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

    public Subscription loadTemplate(Bundle bundle) {
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                (accounts, cards) -> {
                    List<Asset<?>> assets = AssetUtils.from(accounts, cards)
                            // выбираем счёта в рублях с положительным балансом, доступные на вывод
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_POSITIVE_BALANCE)
                            .filter(AssetUtils.PREDICATE_ACCOUNT_PAYMENT)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(Asset::allowOut)
                            .filter(Asset::isRub)
                            .toList();
                    CardTransferByAccountModel.Builder builder = new CardTransferByAccountModel.Builder(getViewContext());
                    builder.putDefaultValues(bundle);
                    builder.setIsFrontApi(api);
                    builder.setAssets(assets);
                    return builder.build();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }
}
