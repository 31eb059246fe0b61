/*
 * Turns a payment-gateway template into a document model and submits it. loadTemplate wraps the
 * template id, fields and blocks in a Data holder, lets loadAssets fill its asset list, builds a
 * PaymentGateTemplateModel with the given default values, and delivers it on the main thread to
 * the base class's model subscriber. When a payment request is needed, createPaymentRequest saves
 * the model's petition as a DocumentDraft and getAmount then fetches the petition info to fill the
 * draft amount. The one Data object is mutated in place as it moves through the chain.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.params.IbankEcommerceAllowedOperation;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.PaymentGateTemplateModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import rx.Observable;
import rx.Subscription;

import spike.i.I;

public class PaymentGateTemplatePresenter extends AbstractDocumentPresenter<PaymentGateTemplateFragment, PaymentGateTemplateModel>{
    
        /**
         * Used only for saving petitions and reading petition info; api and session come from the
         * base class.
         */
        private final JsonApi jsonApi;
        
        @Inject
        public PaymentGateTemplatePresenter(IsFrontApi api, JsonApi jsonApi, Session session) {
            super(api, session);
            this.jsonApi = jsonApi;
        }
    
        /**
         * fields and blocks may both be null when the fragment received no lists; they are set on
         * the new Template and Data as they are.
         */
        public Subscription loadTemplate(String templateId, ArrayList<TemplateField> fields, ArrayList<TemplateBlock> blocks, Bundle bundleDefaultValues) {
            Template template = new Template();
            template.id = templateId;
            template.fields = fields;
            Data data = new Data();
            data.template = template;
            data.templateBlocks = blocks;
    
            return Observable.just(data)
                    .flatMap(this::loadAssets)
                    .map(data1 -> {
                        // Defaults are put before the template, blocks and assets, and build()
                        // yields the model handed to modelSubscriber.
                        PaymentGateTemplateModel.Builder builder = new PaymentGateTemplateModel.Builder(getViewContext());
                        builder.putDefaultValues(bundleDefaultValues);
                        builder.setIsFrontApi(api);
                        builder.setTemplate(data1.template);
                        builder.setBlocks(data1.templateBlocks);
                        builder.setAssets(data1.assets);
                        return builder.build();
                    })
                    .compose(withIo())
                    .compose(toMainThread())
                    .subscribe(modelSubscriber())
                    ;
        }
    
        /**
         * Chooses the asset source by the template's accountsFilterRequired flag; both branches
         * set data.assets on the same Data object and emit it. combineLatest emits once both
         * sources have emitted, and again on each later emission from either.
         */
        private Observable<Data> loadAssets(Data data) {
            if (data.template.accountsFilterRequired) {
                // подгружаем список допустимых счетов для оплаты услуги
                return Observable.combineLatest(
                        filteredAccounts(data),
                        session.cards().firstOrLoad(false, false),
                        (accounts, cards) -> {
                            // accountNumbers is a mutable set: after card assets are collected,
                            // each card asset's account number is removed from it, so the later
                            // account step only sees numbers without a collected card and no
                            // account appears both as a card and as an account asset.
                            HashSet<String> accountNumbers = I.wrap(accounts).map(account -> account.number).toHashSet();
                            List<Asset<?>> assets = new ArrayList<>();
                            // добавляем карты, основной счет которых есть в списке допустимых счетов
                            I.of(cards)
                                    .intersect(accountNumbers, card -> card.getMainAccount().number)
                                    .map(CardAsset::new)
                                    .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                                    .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                                    .collect(assets);
                            // удаляем счета, по которым лежат карточки в списке допустимых счетов
                            I.wrap(assets).withEach(asset -> accountNumbers.remove(asset.accountNumber()));
                            // и добавляем оставшиеся счета (они уже только без привязанных карт)
                            I.of(accounts)
                                    .intersect(accountNumbers, account -> account.number)
                                    .map(AccountAsset::new)
                                    .collect(assets);
                            // Card assets come first in the list, then the remaining account
                            // assets.
                            data.assets = assets;
                            return data;
                        }
                );
            } else {
                return Observable.combineLatest(
                        session.accounts().firstOrLoad(false, false),
                        session.cards().firstOrLoad(false, false),
                        (accounts, cards) -> {
                            // No server-side filter here: all session accounts and cards pass
                            // through the AssetUtils predicates in the order shown, and the
                            // resulting list replaces data.assets.
                            data.assets = AssetUtils
                                    .from(accounts, cards)
                                    .filter(AssetUtils.PREDICATE_RUB_OUT)             // счета на исходящие переводы в рублях
                                    .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                                    .filter(AssetUtils.PREDICATE_ACCOUNT_PAYMENT)     // счета платежей
                                    .filter(AssetUtils.PREDICATE_NO_FOREIGN)          // ноу валюты
                                    .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                                    .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                                    .toList()
                                    ;
                            return data;
                        }
                );
            }
        }
    
        /**
         * Joins the server's allowed account numbers for this template id with the session
         * accounts. An account is kept only if its number is allowed, it allows outgoing payments,
         * its available balance is above zero, its currency is RUB, its type is loan, current or
         * deposit, and its contract number is null or lacks "sp" in any letter case. Example: a
         * current RUB account with balance 0 is dropped, and so is one with contract "AB-SP-1".
         */
        private Observable<List<Account>> filteredAccounts(Data data) {
            return Observable.combineLatest(
                    //Общий список ограниченных счетов
                    api.paymentTypeFilterAccounts(data.template.id).map(HashSet::new),
                    session.accounts().firstOrLoad(false, false),
                    (accNumbers, accounts) -> I.of(accounts)
                            .filter(e -> accNumbers.contains(e.number))
                            .filter(e -> e.allowOutPayments)
                            .filter(e -> e.availableBalance > 0)
                            .filter(e -> "RUB".equals(e.currency))
                            .filter(e -> "loan".equals(e.type) || "current".equals(e.type) || "deposit".equals(e.type))
                            .filter(e -> e.contractNumber == null || !e.contractNumber.toLowerCase().contains("sp"))
                            .toList()
            );
        }
    
        @Override
        protected Observable<DocumentDraft> createPaymentRequest(Date date) {
            // model comes from the base class; its payment object is saved as a petition before
            // any draft exists.
            final PetitionsSaveRequest req = model.getPaymentObject();
            return jsonApi.savePetition(req)
                    .toObservable()
                    .map(petition -> {
                        // The draft is keyed by the saved petition id, which getAmount later uses
                        // to look the petition up.
                        DocumentDraft draft = createDocumentDraft(petition.petitionId, model, null);
                        if (model.getTemplate() != null) {
    
                            // Fee display is turned off only when a service_info_code field exists
                            // and its default value starts with "ap" (case-sensitive); a missing
                            // field or null default keeps it on. Example: default "ap123" gives
                            // false, "xy1" gives true.
                            TemplateField serviceInfoField  = I.of(model.getTemplate().fields).first(field -> "service_info_code".equals(field.name));
                            
                            draft.isShowFee = serviceInfoField == null || serviceInfoField.defaultValue == null || !serviceInfoField.defaultValue.startsWith("ap");
                        }
                        return draft;
                    })
                    .flatMap(this::getAmount);
        }
    
        /**
         * Requests the sign form of the saved petition and copies its amount into the draft. The
         * item code is "pt_" plus the template id, and stays unset when there is no model or
         * template.
         */
        private Observable<DocumentDraft> getAmount(DocumentDraft draft) {
            PetitionInfoRequest petition = new PetitionInfoRequest();
            petition.petitionId = draft.paymentId;
            petition.templateType = "sign_form";
            petition.systemType = "default";
    
            if (model != null && model.getTemplate() != null) {
                petition.itemCode = "pt_" + model.getTemplate().id;
            }
    
            return jsonApi.getPetitionInfo(petition)
                    .toObservable()
                    .map(info -> {
                        // The draft passes through unchanged when there are no fields, no amount
                        // entry, an entry that is not a CustomDocumentField, an empty value, or a
                        // value that doesn't parse as a double; a value of "150.50" sets amount to
                        // 150.5.
                        if (info.fields != null && !info.fields.isEmpty()) {
                            Object field = info.fields.get("amount");
                            if (field instanceof CustomDocumentField) {
                                if (!TextUtils.isEmpty(((CustomDocumentField) field).value)) {
                                    try {
                                        double amount = Double.parseDouble(((CustomDocumentField) field).value);
                                        draft.amount = amount;
                                    } catch (NumberFormatException e) {
                                    }
                                }
                            }
                        }
                        return draft;
                    });
        }
    
        /**
         * Mutable holder carried through the loading chain: loadTemplate sets template and
         * templateBlocks, and loadAssets sets assets.
         */
        protected static class Data {
            Template template;
            List<TemplateBlock> templateBlocks;
            List<Asset<?>> assets;
            IbankEcommerceAllowedOperation allowedOperations;
        }
}
