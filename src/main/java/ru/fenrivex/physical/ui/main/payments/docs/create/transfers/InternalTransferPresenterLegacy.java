/*
 * Presenter for the legacy internal transfer. It loads the front parameters with the two
 * account-prefix lists plus the session's accounts, cards, branches and deposits, and from them
 * builds an InternalTransferModelLegacy. It also stores the prefix lists in the periodic base
 * presenter. The payer asset list is filtered the same way as in the newer presenter. When the
 * defaults carry no payee BIC, a bank BIC is taken from the first usable asset. On submit,
 * createPaymentRequest posts the model's CreatePaymentRequest and wraps the response in a draft
 * that needs fingerprint signing.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.params.IbankPhysicalAccountPrefixes1;
import ru.fenrivex.physical.api.params.IbankPhysicalAccountPrefixes2;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.InternalTransferModelLegacy;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;

public class InternalTransferPresenterLegacy extends AbstractPeriodicDocumentPresenter<InternalTransferFragmentLegacy, InternalTransferModelLegacy> {

    private final IsFrontParams isFrontParams;

    @Inject
    public InternalTransferPresenterLegacy(IsFrontApi api, JsonApi jsonApi, Session session, IsFrontParams isFrontParams) {
        super(api, jsonApi, session);
        this.isFrontParams = isFrontParams;
    }

    public Subscription loadTemplate(Bundle defaultValues) {
        // All six sources must emit before a model is built. A later emission from any of them
        // rebuilds the model and resets the prefix fields.
        return Observable.combineLatest(
                isFrontParams.getOrLoad(IbankPhysicalAccountPrefixes1.class),
                isFrontParams.getOrLoad(IbankPhysicalAccountPrefixes2.class),
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                session.branches().firstOrLoad(false, false),
                session.deposits().firstOrLoad(false, false),
                (prefixes1, prefixes2, accounts, cards, branches, deposits) -> {
                    // The prefix values are copied into new ArrayLists, so later changes to these
                    // fields do not write back into the parameter objects.
                    this.prefixes1 = new ArrayList<>(prefixes1.value());
                    this.prefixes2 = new ArrayList<>(prefixes2.value());
                    // The filters are the same as in InternalTransferPresenter, but
                    // PREDICATE_NO_FOREIGN runs first. Each filter narrows the list, so the order
                    // does not change which assets remain.
                    List assets = AssetUtils
                            .from(accounts, cards)
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(AssetUtils.PREDICATE_RUB_OUT)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_ACCOUNT_PAYMENT)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .map(AssetUtils.despoitAccountToDepositAsset(deposits))
                            .toList();
                    InternalTransferModelLegacy.Builder builder = new InternalTransferModelLegacy.Builder(getViewContext());
                    builder.putDefaultValues(defaultValues);
                    builder.setIsFrontApi(api);
                    builder.setAssets(assets);
                    builder.setBranches(branches);
                    // A BIC in the defaults takes priority. If defaults is null, or has no
                    // "payee.account.bank.bic" key, the BIC is derived from the assets, and that
                    // may still give null.
                    if (!(defaultValues != null && defaultValues.containsKey("payee.account.bank.bic"))) {
                        builder.setBankBic(getBankBic(assets));
                    }
                    return builder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }

    /**
     * The method walks the assets in list order. The first account asset returns its branch BIC
     * straight away. A card asset returns its main account's BIC, or is skipped when that account
     * is null. For example, with a card that has no main account followed by an account whose BIC
     * is "X", the result is "X". A null or empty list, or no usable asset, gives null.
     */
    private String getBankBic(List<Asset<?>> assets) {
        if (assets != null && !assets.isEmpty()) {
            for (Asset<?> assetOrCard : assets) {
                if (assetOrCard instanceof AccountAsset) {
                    AccountAsset accountAsset = (AccountAsset) assetOrCard;
                    return accountAsset.value().branchBic;
                } else if (assetOrCard instanceof CardAsset) {
                    CardAsset cardAsset = (CardAsset) assetOrCard;
                    Account account = cardAsset.value().getMainAccount();
                    if (account != null) {
                        return account.branchBic;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(final Date date) {
        // As in the newer presenter, the model's request is changed in place, and a non-null date
        // makes it a one-time scheduled payment.
        final CreatePaymentRequest paymentRequest = model.getPaymentObject();
        if (date != null) {
            paymentRequest.payment.scheduleDate = Format.toServerDate(date);
            paymentRequest.payment.scheduleCount = 1;
        }
        // Here the draft's fields come from the base createDocumentDraft, which uses both the
        // returned payment and the model.
        return api.createPayment(paymentRequest).map(response -> {
            DocumentDraft draft = createDocumentDraft(response.payment, model, date);
            draft.fingerprintSignRequired = true;
            return draft;
        });
    }
}
