/*
 * Prepares and submits a payment to a budget recipient. loadTemplate combines nine sources: two
 * account prefix parameters, accounts, cards, tax statuses, tax reasons, the two payer INN
 * editability parameters and deposits. On each combined emission it stores the prefixes on the
 * presenter, filters accounts and cards through the AssetUtils predicates, and builds a
 * BudgetTransferModel seeded with the current customer's INN and KPP. createPaymentRequest writes
 * an optional schedule date onto the payment object before sending it and returns a draft that
 * requires a fingerprint signature.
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
import ru.fenrivex.physical.api.params.IbankPaymentCanEditPayerInnForAccounts;
import ru.fenrivex.physical.api.params.IbankPaymentCanEditPayerInnForStatus;
import ru.fenrivex.physical.api.params.IbankPhysicalAccountPrefixes1;
import ru.fenrivex.physical.api.params.IbankPhysicalAccountPrefixes2;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.BudgetTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;

public class BudgetTransferPresenter extends AbstractPeriodicDocumentPresenter<BudgetTransferFragment, BudgetTransferModel> {

    /**
     * Loads the account prefix and payer INN editability parameters.
     */
    private final IsFrontParams isFrontParams;

    @Inject public BudgetTransferPresenter(
            IsFrontApi api, JsonApi jsonApi, Session session,
            IsFrontParams isFrontParams
    ) {
        super(api, jsonApi, session);
        this.isFrontParams = isFrontParams;
    }

    /**
     * combineLatest holds back until all nine sources have emitted, so the slowest request sets
     * when the form first appears.
     */
    public Subscription loadTemplate(Bundle defaultValues) {
        return Observable.combineLatest(
                isFrontParams.getOrLoad(IbankPhysicalAccountPrefixes1.class),
                isFrontParams.getOrLoad(IbankPhysicalAccountPrefixes2.class),
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                api.availableTaxStatuses(),
                api.availableTaxReason(),
                isFrontParams.getOrLoad(IbankPaymentCanEditPayerInnForStatus.class),
                isFrontParams.getOrLoad(IbankPaymentCanEditPayerInnForAccounts.class),
                session.deposits().firstOrLoad(false, false),
                (prefixes1, prefixes2, accounts, cards, taxStatuses, taxReasons,
                        editableStatuses, editableAccounts, deposits) -> {
                    // prefixes1 and prefixes2 are inherited fields that get new ArrayList copies
                    // on every emission, so they follow the latest parameter values. The model
                    // built below does not receive them.
                    this.prefixes1 = new ArrayList<>(prefixes1.value());
                    this.prefixes2 = new ArrayList<>(prefixes2.value());

                    // Unlike the account transfer form, a single list serves as the only source
                    // choice; deposit accounts are mapped to deposit assets after filtering.
                    List<Asset<?>> assets = AssetUtils.from(accounts, cards)
                            .filter(AssetUtils.PREDICATE_RUB_OUT)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(AssetUtils.PREDICATE_ACCOUNT_PAYMENT)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .map(AssetUtils.despoitAccountToDepositAsset(deposits))
                            .toList();

                    BudgetTransferModel.Builder modelBuilder = new BudgetTransferModel.Builder(getViewContext());
                    // The current customer is read on each emission, and its inn and kpp are used
                    // with no null check, so a current customer must be present when the sources
                    // emit.
                    Customer customer = session.getCurrentCustomer();

                    modelBuilder.putDefaultValues(defaultValues);
                    modelBuilder.setIsFrontApi(api);
                    modelBuilder.setAssets(assets);
                    modelBuilder.setReasonList(taxReasons.list);
                    modelBuilder.setStatusList(taxStatuses.list);
                    modelBuilder.setPayerInn(customer.inn);
                    modelBuilder.setPayerKpp(customer.kpp);
                    modelBuilder.setEditableStatuses(editableStatuses.value());
                    modelBuilder.setEditableAccounts(editableAccounts.value());

                    return modelBuilder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }

    @Override protected Observable<DocumentDraft> createPaymentRequest(Date scheduleDate) {

        // The model's payment object is changed in place: a non-null schedule date is written in
        // server format with scheduleCount 1, while a null date leaves both fields as the model
        // set them.
        CreatePaymentRequest paymentRequest = model.getPaymentObject();
        if (scheduleDate != null) {
            paymentRequest.payment.scheduleDate = Format.toServerDate(scheduleDate);
            paymentRequest.payment.scheduleCount = 1;
        }

        return api.createPayment(paymentRequest)
                .map(doc -> {
                    // The draft requires a fingerprint signature, as it does for account
                    // transfers.
                    DocumentDraft draft = createDocumentDraft(doc.payment, model, scheduleDate);
                    draft.fingerprintSignRequired = true;
                    return draft;
                });
    }

}
