/*
 * Builds the account transfer form from the session's accounts, cards and deposits and submits it.
 * loadTemplate loads all three, filters the combined accounts and cards once into a common set,
 * then copies that set into separate source and destination choices with their own rules, mapping
 * deposit accounts to deposit assets through the loaded deposits. A lock_payee default narrows
 * both choices before an AccountTransferModel is built and delivered on the main thread.
 * createPaymentRequest sends the model's payment object and marks the resulting draft as needing a
 * fingerprint signature.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.AccountTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;

import spike.i.I;

public class AccountTransferPresenter extends AbstractPeriodicDocumentPresenter<AccountTransferFragment, AccountTransferModel> {


    /**
     * Dependencies go straight to the periodic document base; this presenter declares no fields of
     * its own.
     */
    @Inject public AccountTransferPresenter(IsFrontApi api, JsonApi jsonApi, Session session) {
        super(api, jsonApi, session);
    }

    /**
     * All three firstOrLoad calls pass false, false. Once all three have emitted, any later
     * emission rebuilds and redelivers the model.
     */
    public Subscription loadTemplate(Bundle defaultValues) {
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                session.deposits().firstOrLoad(false, false),
                (accounts, cards, deposits) -> {
                    I<Asset<?>> assets = AssetUtils.from(accounts, cards)
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_NO_OPEN_LOAN)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT);
                    // Each side starts from assets.copy() and adds its own filters on top of the
                    // common ones; only the sources also require a positive balance and exclude
                    // loan cards.
                    I<Asset<?>> assetsOut = assets.copy()
                            .filter(asset -> asset.allowOut())
                            .filter(AssetUtils.PREDICATE_POSITIVE_BALANCE)
                            .filter(AssetUtils.PREDICATE_NO_LOAN_CARD)
                            .filter(AssetUtils.PREDICATE_ACCOUNT_SELF_PAYMENT)
                            .map(AssetUtils.despoitAccountToDepositAsset(deposits));
                    I<Asset<?>> assetsIn = assets.copy()
                            .filter(asset -> asset.allowIn())
                            .filter(AssetUtils.PREDICATE_ACCOUNT_INPAYMENT)
                            .map(AssetUtils.despoitAccountToDepositAsset(deposits));

                    // locked payee: exclude it from sources, offer only it as destination
                    if(defaultValues != null && defaultValues.containsKey("lock_payee")){

                        String payeeId = defaultValues.getString("payee.account", "");
                        assetsOut.filter(asset -> !Objects.equals(asset.id(), payeeId));

                        // When a currency default is given, the sources are also kept to that
                        // currency; a missing or empty currency leaves them unfiltered by
                        // currency.
                        String currency = defaultValues.getString("currency", "");
                        if(!TextUtils.isEmpty(currency)){
                            assetsOut.filter(asset -> Objects.equals(asset.currency(), currency));
                        }

                        assetsIn.filter(asset -> asset.is(payeeId));
                    }

                    AccountTransferModel.Builder modelBuilder = new AccountTransferModel.Builder(getViewContext());
                    modelBuilder.putDefaultValues(defaultValues);
                    modelBuilder.setIsFrontApi(api);
                    modelBuilder.setAssetsIn(assetsIn.toList());
                    modelBuilder.setAssetsOut(assetsOut.toList());

                    return modelBuilder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }

    /**
     * Unlike the currency exchange draft, this one is built from doc.payment and flags a
     * fingerprint signature as required; amount and fee currency are not set here.
     */
    @Override protected Observable<DocumentDraft> createPaymentRequest(Date scheduleDate) {
        return api.createAccountTransfer(model.getPaymentObject())
                .map(doc -> {
                    DocumentDraft draft = createDocumentDraft(doc.payment, model, scheduleDate);
                    draft.fingerprintSignRequired = true;
                    return draft;
                });
    }

}
