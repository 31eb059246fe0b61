/*
 * Presenter for an internal transfer that fills its form model from the session and sends the
 * payment through the corporate-account endpoint. loadTemplate combines accounts, cards and
 * deposits into a filtered list of payer assets and delivers the built model to the view on the
 * main thread through the base class's subscriber. Once the user confirms, the base class calls
 * createPaymentRequest with an optional date. That method posts the model's payment object and
 * turns the server's payment into a DocumentDraft that shows the payee fields and needs
 * fingerprint signing.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankEcommerceAllowedOperation;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.InternalTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreatePaymentOnCorporateAccountRequest;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;

public class InternalTransferPresenter extends AbstractDocumentPresenter<InternalTransferFragment,InternalTransferModel> {

    private final IsFrontParams isFrontParams;

    @Inject
    public InternalTransferPresenter(IsFrontApi api, Session session,
                                     IsFrontParams isFrontParams) {
        super(api, session);
        this.isFrontParams = isFrontParams;
    }

    public Subscription loadTemplate(Bundle defaultValues) {
        // combineLatest waits until all three sources have emitted, then builds a model from their
        // latest values, and it builds a new one each time any source emits again.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                session.deposits().firstOrLoad(false, false),
                (accounts, cards, deposits) -> {
                    // The filters run in order and each one narrows the list further. Deposits are
                    // only used by the last map, which swaps in deposit assets for accounts that
                    // belong to a deposit.
                    List assets = AssetUtils
                            .from(accounts, cards)
                            .filter(AssetUtils.PREDICATE_RUB_OUT)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_ACCOUNT_PAYMENT)
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .map(AssetUtils.despoitAccountToDepositAsset(deposits))
                            .toList();

                    // The builder needs the view context, so the view must be attached while this
                    // runs.
                    InternalTransferModel.Builder builder = new InternalTransferModel.Builder(getViewContext());
                    builder.putDefaultValues(defaultValues);
                    builder.setIsFrontApi(api);
                    builder.setAssets(assets);
                    return builder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }

    private boolean isPaymentOrderEnabled() {
        IbankEcommerceAllowedOperation ecommerceParam = isFrontParams.get(IbankEcommerceAllowedOperation.class);
        return ecommerceParam.isAllowed("PaymentOrder");
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(final Date date) {

        // The request object comes from the model and is changed in place. Its schedule fields are
        // only touched when a date is given.
        final CreatePaymentOnCorporateAccountRequest paymentObject = model.getPaymentObject();

        // A null date leaves scheduleDate and scheduleCount as the model set them. A date sets a
        // one-time schedule, with scheduleCount of 1, in server date format.
        if (date != null) {
            // new payment schedule with date
            paymentObject.payment.scheduleDate = Format.toServerDate(date);
            paymentObject.payment.scheduleCount = 1;
        }
        // The draft is built from the payment the server returns, not from the request, so it
        // shows the values the server stored.
        return api.createPaymentOnCorporateAccount(paymentObject).map(response -> {
            Payment payment = response.payment;
            DocumentDraft draft = createDocumentDraftFromPayment(payment, date);

            // Each field added here carries a key, a localized label and the payee value from the
            // response. They are appended to the draft's field list in this order, after the
            // common fields from createDocumentDraftFromPayment.
            DocumentDraft.createField("payee.account").label(getAppString(R.string.transfer_payee_account)).value(payment.payee.account.number).addTo(draft.fields);
            DocumentDraft.createField("payee.name").label(getAppString(R.string.transfer_payee_name)).value(payment.payee.name).addTo(draft.fields);
            DocumentDraft.createField("payee.inn").label(getAppString(R.string.transfer_payee_inn)).value(payment.payee.inn).addTo(draft.fields);
            DocumentDraft.createField("payee.kpp").label(getAppString(R.string.transfer_payee_kpp)).value(payment.payee.kpp).addTo(draft.fields);
            DocumentDraft.createField("payee.account.bank.bic").label(getAppString(R.string.transfer_payee_bic)).value(payment.payee.account.branchBic).addTo(draft.fields);
            DocumentDraft.createField("purpose").label(getAppString(R.string.transfer_purpose)).value(payment.purpose).addTo(draft.fields);

            // The draft is marked for fingerprint signing before the base class receives it.
            draft.fingerprintSignRequired = true;
            return draft;
        });
    }
}
