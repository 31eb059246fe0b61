/*
 * Loads a bank payment template with its field defaults and payer assets, then creates the payment
 * from it. loadTemplate(id, params) chains three steps over one mutable Data holder. It finds the
 * template and marks loan templates, overlays field values from the petition info service, then
 * picks assets. The result becomes a BankTemplateModel delivered to the view on the main thread.
 * createPaymentRequest posts the model's payment and builds a DocumentDraft from either the
 * server's payment view or the create response, as the template's viewPayment flag decides.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.data.Templates;
import ru.fenrivex.physical.api.params.IbankEcommerceAllowedOperation;
import ru.fenrivex.physical.api.params.IbankLoanPaymentTypeId;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.BankTemplateModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;

import spike.i.I;

public class BankTemplatePresenter extends AbstractPeriodicDocumentPresenter<BankTemplateFragment, BankTemplateModel> {
    /**
     * Supplies the loan payment type id and the e-commerce allowed operations parameters.
     */
    private final IsFrontParams isFrontParams;

    @Inject
    public BankTemplatePresenter(IsFrontApi api, JsonApi jsonApi,
                                 Session session, IsFrontParams isFrontParams) {
        super(api, jsonApi, session);
        this.isFrontParams = isFrontParams;
    }

    public Subscription loadTemplate(String templateId, Bundle initParams) {
        // Each step is chained with flatMap, so a new emission from an upstream combineLatest
        // reruns the later steps and delivers a new model.
        return loadTemplate(templateId)
            .flatMap(this::fillTemplate)
            .flatMap(this::loadAssets)
            .map(data -> {
                // A fresh builder is made per emission, and initParams become its default values.
                BankTemplateModel.Builder newBuilder = new BankTemplateModel.Builder(getViewContext());
                newBuilder.putDefaultValues(initParams);
                newBuilder.setIsFrontApi(api);
                newBuilder.setTemplate(data.template);
                newBuilder.setBlocks(data.templateBlocks);
                newBuilder.setAssets(data.assets);
                return newBuilder.build();
            })
            .compose(withIo())
            .compose(toMainThread())
            .subscribe(modelSubscriber());
    }

    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    private Observable<Data> loadTemplate(String templateId) {
        Observable<Templates.Data> templatesObservable = session.templates().firstOrLoad(false, Boolean.FALSE);
        Observable<IbankLoanPaymentTypeId> ibankLoanPaymentIdObservable = isFrontParams.getOrLoad(IbankLoanPaymentTypeId.class);
        Observable<IbankEcommerceAllowedOperation> ibankAllowedOperationsObservable = isFrontParams.getOrLoad(IbankEcommerceAllowedOperation.class);
        // Emits once the templates and both parameters are available; a missing template throws
        // TemplateNotFoundException, which ends the stream with an error delivered to
        // modelSubscriber.
        return Observable.combineLatest(templatesObservable, ibankLoanPaymentIdObservable, ibankAllowedOperationsObservable, (templates, ibankLoanPaymentId, allowedOperations) -> {
            Template template = templates.getTemplateById(templateId);
            if(template == null) throw new TemplateNotFoundException();
            // Loan payment templates only offer accounts allowed by the server filter
            template.accountsFilterRequired = templateId.equals(ibankLoanPaymentId.value());
            Data data = new Data();
            data.template = template;
            data.templateBlocks = templates.templateBlocks;
            data.allowedOperations = allowedOperations;
            return data;
        });
    }

    /**
     * Unchecked, so it can be thrown inside the combiner lambda.
     */
    private static class TemplateNotFoundException extends RuntimeException{}

    /**
     * Mutable holder passed through all three steps; each step fills in its part and returns the
     * same instance.
     */
    private static class Data {
        Template template;
        List<TemplateBlock> templateBlocks;
        List<Asset<?>> assets;
        IbankEcommerceAllowedOperation allowedOperations;
    }

    @SuppressWarnings("Convert2MethodRef")
    private Observable<Data> fillTemplate(Data data) {
        // Asks for the template's edit form keyed by "pt_" plus the template id, e.g. id 42 gives
        // "pt_42".
        PetitionInfoRequest templateInfoRequest = new PetitionInfoRequest();
        templateInfoRequest.itemCode = "pt_"+data.template.id;
        templateInfoRequest.templateType = "edit_form";
        templateInfoRequest.systemType = "default";
        return jsonApi.getPetitionInfo(templateInfoRequest).toObservable()
            .onErrorReturn(e -> null)
            .map(templateInfoResponse -> {
                if(templateInfoResponse != null && templateInfoResponse.fields != null && !templateInfoResponse.fields.isEmpty()) {
                    if (data.template.fields != null && !data.template.fields.isEmpty()) {
                        for (TemplateField field : data.template.fields) {
                            // Fields without a matching CustomDocumentField entry are left as they
                            // are.
                            Object templateField = templateInfoResponse.fields.get(field.name);
                            if(!(templateField instanceof CustomDocumentField)) continue;
                            CustomDocumentField customDocumentField = (CustomDocumentField) templateField;
                            // A non-empty value wins over defaultValue; e.g. value "" with
                            // defaultValue "500" sets the field default to "500", and both empty
                            // leave it unchanged, as empty label and hint do.
                            String value = TextUtils.isEmpty(customDocumentField.value) ? customDocumentField.defaultValue : customDocumentField.value;
                            if (!TextUtils.isEmpty(value)) {
                                field.defaultValue = value;
                            }
                            if (!TextUtils.isEmpty(customDocumentField.label)) {
                                field.label = customDocumentField.label;
                            }
                            if (!TextUtils.isEmpty(customDocumentField.hint)) {
                                field.hint = customDocumentField.hint;
                            }
                        }
                    }
                }
                return data;
            });
    }

    @SuppressWarnings("WeakerAccess")
    private Observable<Data> loadAssets(Data data) {
        
        // Set in loadTemplate only for the loan payment template.
        boolean hasAccountsFilter = data.template.accountsFilterRequired;
        if(!hasAccountsFilter) {
            return Observable.combineLatest(
                session.accounts().firstOrLoad(false, Boolean.FALSE),
                session.cards().firstOrLoad(false, Boolean.FALSE), (accounts, cards) -> {
                    // Without the filter, accounts and cards pass the shared asset predicates in
                    // this order.
                    data.assets = AssetUtils.from(accounts, cards)
                        .filter(AssetUtils.PREDICATE_RUB_OUT)
                        .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                        .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                        .filter(AssetUtils.PREDICATE_ACCOUNT_PAYMENT)
                        .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                        .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                        .toList();
                    return data;
                });
        }
        return Observable.combineLatest(
            filteredAccounts(data),
            session.cards().firstOrLoad(false, Boolean.FALSE), (accounts, cards) -> {
                // Cards come first; accounts already covered by a card are skipped
                Set<String> accountNumbers = I.wrap(accounts).map(a -> a.number).toHashSet();
                List<Asset<?>> assets = new ArrayList<>();
                I.of(cards)
                    .intersect(accountNumbers, c -> c.getMainAccount().number)
                    .map(CardAsset::new)
                    .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                    .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                    .collect(assets);
                // Runs after the card filters, so only numbers of cards actually added are
                // removed; if a predicate dropped the card on A1, A1 would stay as an account.
                I.wrap(assets).withEach(a -> accountNumbers.remove(a.accountNumber()));
                I.of(accounts)
                    .intersect(accountNumbers, a -> a.number)
                    .map(AccountAsset::new)
                    .collect(assets);
                data.assets = assets;
                return data;
            });
    }

    @SuppressWarnings("Convert2MethodRef")
    private Observable<List<Account>> filteredAccounts(Data data) {
        // The server's account number list for this template id becomes a set for lookups. An
        // account must be in that set, allow outgoing payments and have a positive balance, so
        // zero is excluded. It must also allow payment, be in RUB and be a loan, current or
        // deposit account.
        return Observable.combineLatest(
            this.api.paymentTypeFilterAccounts(data.template.id).map(s -> new HashSet<String>(s)),
            session.accounts().firstOrLoad(false, Boolean.FALSE), (paymentTypeFilterAccounts, accounts) -> I.of(accounts)
                .filter(a -> paymentTypeFilterAccounts.contains(a.number))
                .filter(a -> a.allowOutPayments)
                .filter(a -> a.availableBalance > 0)
                .filter(a -> a.allowedOperations.payment)
                .filter(a -> "RUB".equals(a.currency))
                .filter(a -> "loan".equals(a.type) || "current".equals(a.type) || "deposit".equals(a.type))
                .toList());
    }

    @SuppressWarnings("Convert2MethodRef")
    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date executionDate) {
        CreatePaymentRequest paymentObject = model.getPaymentObject();
        // With a date the payment is scheduled once for that day in server format; with null no
        // schedule fields are set.
        if (executionDate != null) {
            paymentObject.payment.scheduleDate = Format.toServerDate(executionDate);
            paymentObject.payment.scheduleCount = 1;
        }
        return api.createPayment(paymentObject)
            .flatMap(response -> {
                Template template = model.getTemplate();
                // viewPayment builds the draft from the server's stored payment; otherwise it is
                // built from the create response and the model.
                if (template.viewPayment) {
                    return viewPayment(response.payment.id, executionDate, template);
                } else {
                    return createDocumentData(response.payment, executionDate, template);
                }
            })
            .doOnNext(documentDraft -> documentDraft.editPaymentTemplate = model.getEditPaymentTemplate());
    }

    private Observable<DocumentDraft> createDocumentData(Payment payment, Date executionDate, Template template) {
        return session.templates().firstOrLoad(false, false)
            .map(templates -> {
                DocumentDraft documentDraft = createDocumentDraft(payment, model, executionDate);
                // Both branches require fingerprint signing and copy the template icon url, or
                // null when the template has no icon.
                documentDraft.fingerprintSignRequired = true;
                documentDraft.icon.url = template.icon == null ? null : (template.icon.url);
                return documentDraft;
            });
    }

    private Observable<DocumentDraft> viewPayment(String paymentId, Date executionDate, Template template) {
        return api.viewPayment(paymentId)
            .map(payment -> {
                // Built from the payment as viewPayment returns it, with the same execution date.
                DocumentDraft documentDraft = createDocumentDraftFromPayment(payment, executionDate);
                documentDraft.icon.url = template.icon == null ? null : (template.icon.url);
                documentDraft.fingerprintSignRequired = true;
                return documentDraft;
            });
    }
}
