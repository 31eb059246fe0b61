/*
 * Presenter for a transfer to an outside account. loadTemplate waits for two account prefix
 * parameters and for the user's accounts, cards and deposits. It stores the prefixes in the base
 * presenter's fields and builds the form model from the assets that pass the payer filters.
 * createPaymentRequest turns the filled model into a payment request, adding a one-time schedule
 * when a date is given. The server response then becomes a draft marked as needing a fingerprint
 * signature.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankPhysicalAccountPrefixes1;
import ru.fenrivex.physical.api.params.IbankPhysicalAccountPrefixes2;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.ExternalTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;

public class ExternalTransferPresenter extends AbstractPeriodicDocumentPresenter<ExternalTransferFragment, ExternalTransferModel> {
    private final IsFrontParams isFrontParams;

    @Inject
    public ExternalTransferPresenter(IsFrontApi api, JsonApi jsonApi, Session session, IsFrontParams params) {
        super(api, jsonApi, session);
        isFrontParams = params;
    }

    public Subscription loadTemplate(Bundle bundle) {
        // Both parameter loads must emit before combineLatest builds anything, so a failure in
        // either ends the load with that error.
        Observable<IbankPhysicalAccountPrefixes1> obs1 = isFrontParams.getOrLoad(IbankPhysicalAccountPrefixes1.class);
        Observable<IbankPhysicalAccountPrefixes2> obs2 = isFrontParams.getOrLoad(IbankPhysicalAccountPrefixes2.class);

        return Observable.combineLatest(obs1, obs2, session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false), session.deposits().firstOrLoad(false, false),
                (ibankPhysicalAccountPrefixes1, ibankPhysicalAccountPrefixes2, accounts, cards, deposits) -> {

            // Fresh copies of the prefix lists replace any from an earlier emission, since the
            // combiner runs again each time any source emits.
            prefixes1 = new ArrayList<>(ibankPhysicalAccountPrefixes1.value());
            prefixes2 = new ArrayList<>(ibankPhysicalAccountPrefixes2.value());

            List<Asset<?>> list = AssetUtils.from(accounts, cards)
                    // выбираем счёта в рублях, доступные на вывод
                    .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                    .filter(AssetUtils.PREDICATE_RUB_OUT)
                    .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                    .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                    .filter(AssetUtils.PREDICATE_ACCOUNT_PAYMENT)
                    .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                    .map(AssetUtils.despoitAccountToDepositAsset(deposits))
                    .toList();

            ExternalTransferModel.Builder builder = new ExternalTransferModel.Builder(getViewContext());
            builder.putDefaultValues(bundle);
            builder.setIsFrontApi(api);
            builder.setAssets(list);
            return builder.build();
        }).compose(toMainThread()).subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date paymentDate) {
        CreatePaymentRequest paymentObject = model.getPaymentObject();
        if (paymentDate != null) {
            // A given date turns the payment into a single scheduled run on that day, formatted
            // for the server; with a null date no schedule fields are set.
            paymentObject.payment.scheduleDate = Format.toServerDate(paymentDate);
            paymentObject.payment.scheduleCount = 1;
        }

        return api.createPayment(paymentObject).map(response -> {
            // The same paymentDate goes to the draft as went into the request.
            DocumentDraft draft = createDocumentDraft(response.payment, model, paymentDate);
            // признак необходимости подписи
            draft.fingerprintSignRequired = true;
            return draft;
        });
    }
}
