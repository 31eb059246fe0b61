// A stand-in of the bank's servers for running the app here: payments and petitions. The create_*
// calls (XML) and petitions/save (JSON) check the fields (required, amounts, enough money on the
// payer's account) and store a document in state "new"; pre_sign_document sends a fresh one-time
// code; sign_document with that code processes the document: balances change, the customer's
// payments list gains it, a petition changes its product (card issued, blocked or closed, account or
// deposit opened or closed, periodic payment made or stopped, sign method changed, loan
// application taken) and a STOMP MESSAGE naming the product goes to the customer's topic. With
// setProcessingPolls(bank, n) a signed document stays "accepted" (sign answers retry) for n more
// sign requests, as a bank's processing would. petitions/info gives a new petition its form from
// the seed's <documents>; edit_payment_template saves a payment as the customer's template.
package bankstub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

import ru.cytanex.api.http.BankInfo;
import ru.cytanex.api.http.CreateAccountTransferRequest;
import ru.cytanex.api.http.CreateAccountTransferResponse;
import ru.cytanex.api.http.CreateCardLockingPetitionRequest;
import ru.cytanex.api.http.CreateCardLockingPetitionResponse;
import ru.cytanex.api.http.CreateCurrencyExchangeRequest;
import ru.cytanex.api.http.CreateCurrencyExchangeResponse;
import ru.cytanex.api.http.CreateCustomPetitionRequest;
import ru.cytanex.api.http.CreateCustomPetitionResponse;
import ru.cytanex.api.http.CreatePaymentOnCorporateAccountResponse;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.http.CreatePaymentResponse;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.http.PaymentsResponse;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.http.SignDocumentResponse;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Rate;
import ru.cytanex.api.model.TaxItem;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.dto.PetitionHistory;
import ru.cytanex.apijson.petitions.http.requests.PetitionHistoryRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;
import ru.cytanex.apijson.petitions.http.responses.PetitionsSaveResponse;

public final class DocumentsCalls {

    /** A payment or petition of a customer. */
    public static final class Doc {
        public String id;
        /** The type the app signs it under: payment, custom_petition, currency_exchange_request, ... */
        public String type;
        /** What it does: account_transfer, payment, currency_exchange, or the petition's code. */
        public String kind;
        public String state = Payment.STATE_NEW;
        public String date = Bank.utcNow();
        public Seed.CustomerData owner;
        public double amount;
        public String currency;
        public String payerAccount;
        public String payeeAccount;
        public String payeeName;
        public String purpose;
        /** The amount credited (in the payee account's currency) when it differs. */
        public Double creditAmount;
        public final Map<String, String> fields = new LinkedHashMap<>();
        int pollsLeft;
    }

    /** The reference lists the document forms offer, from the seed (<documents>). */
    public static class Data {
        /** The form of a new petition by its code, as petitions/info answers it. */
        @ElementList(name = "petition_forms", entry = "form", required = false)
        public List<Form> petitionForms = new ArrayList<>();
    }

    /** A new petition's form; `list`: the fields go as a list of objects rather than by name. */
    public static class Form {
        @Attribute(name = "code")
        public String code;
        @Attribute(name = "list", required = false)
        public boolean list;
        @ElementList(inline = true, entry = "field", required = false)
        public List<FormField> fields = new ArrayList<>();
    }

    /** A field of a form: its value, or its choices (key, text). */
    public static class FormField {
        @Attribute(name = "name")
        public String name;
        @Attribute(name = "value", required = false)
        public String value;
        @ElementList(inline = true, entry = "from", required = false)
        public List<TaxItem> from;
        /** A value made of named parts (each a value or parts again). */
        @ElementList(inline = true, entry = "part", required = false)
        public List<FormField> parts;

        Object raw() {
            if (parts == null) {
                return value;
            }
            Map<String, Object> map = new LinkedHashMap<>();
            parts.forEach(p -> map.put(p.name, p.raw()));
            return map;
        }
    }

    static final class State {
        final Map<String, Doc> docs = Collections.synchronizedMap(new LinkedHashMap<>());
        final AtomicInteger ids = new AtomicInteger(1000);
        final AtomicInteger products = new AtomicInteger(1);
        volatile int processingPolls;
        volatile double controlLimit = 100_000;
        /** Client login → its sign method for payments, as a change_doc_sign_type petition set it. */
        final Map<String, String> signTypes = Collections.synchronizedMap(new HashMap<>());
    }

    private static final String LOCKING = "card_locking_petition";

    private static final Map<Bank, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Wraps the registered sign_document so that `then` runs on the document that this signing
     * has just processed: a later area acts on its own kinds of document.
     */
    static void whenProcessed(Map<String, Function<Call, Xml>> calls, BiConsumer<Bank, Doc> then) {
        Function<Call, Xml> sign = calls.get("sign_document");
        calls.put("sign_document", c -> {
            SignDocumentRequest r = c.xml(SignDocumentRequest.class);
            Doc doc = r.document == null || r.document.id == null ? null : state(c.bank).docs.get(r.document.id);
            boolean done = doc == null || Payment.STATE_PROCESSED.equals(doc.state);
            Xml answer = sign.apply(c);
            if (!done && Payment.STATE_PROCESSED.equals(doc.state)) {
                then.accept(c.bank, doc);
            }
            return answer;
        });
    }

    static State state(Bank bank) {
        return STATES.computeIfAbsent(bank, b -> new State());
    }

    /** The documents of the bank, oldest first. */
    public static List<Doc> documents(Bank bank) {
        synchronized (state(bank).docs) {
            return new ArrayList<>(state(bank).docs.values());
        }
    }

    /** The sign method the client chose by petition, or null. */
    public static String signType(Bank bank, String login) {
        return state(bank).signTypes.get(login);
    }

    /** A signed document is processed only after this many more sign requests (each answered retry). */
    public static void setProcessingPolls(Bank bank, int polls) {
        state(bank).processingPolls = polls;
    }

    /** Operations over this amount are reported as over the control limit (petitions/info "controlLimit"). */
    public static void setControlLimit(Bank bank, double amount) {
        state(bank).controlLimit = amount;
    }

    /** Registers the XML calls. */
    static void xml(Map<String, Function<Call, Xml>> calls) {
        calls.put("create_account_transfer", c -> {
            CreateAccountTransferRequest r = c.xml(CreateAccountTransferRequest.class);
            Doc doc = transfer(c, "account_transfer", r.amount, r.currency, r.payer, r.payee, null);
            if (doc.payeeAccount == null || find(c.bank, doc.payeeAccount) == null
                    || !owns(doc.owner, doc.payeeAccount)) {
                throw new BankError(400, "INVALID_FIELD", "Выберите счёт зачисления", "payee");
            }
            CreateAccountTransferResponse response = new CreateAccountTransferResponse();
            response.payment = payment(doc);
            return Xml.of(response);
        });
        calls.put("create_payment", c -> {
            CreatePaymentResponse response = new CreatePaymentResponse();
            response.payment = payment(createPayment(c, c.xml(CreatePaymentRequest.class).payment));
            return Xml.of(response);
        });
        calls.put("create_payment_on_corporate_account", c -> {
            CreatePaymentOnCorporateAccountResponse response = new CreatePaymentOnCorporateAccountResponse();
            response.payment = payment(createPayment(c, c.xml(CreatePaymentRequest.class).payment));
            return Xml.of(response);
        });
        calls.put("create_currency_exchange", DocumentsCalls::createCurrencyExchange);
        calls.put("create_custom_petition", c -> {
            CreateCustomPetitionRequest r = c.xml(CreateCustomPetitionRequest.class);
            Map<String, String> fields = new LinkedHashMap<>();
            if (r.fields != null) {
                for (CreateCustomPetitionRequest.Field f : r.fields) {
                    fields.put(f.key, f.value);
                }
            }
            CreateCustomPetitionResponse response = new CreateCustomPetitionResponse();
            response.document = document(petition(c, r.documentType, fields));
            return Xml.of(response);
        });
        calls.put("create_card_locking_petition", c -> {
            CreateCardLockingPetitionRequest r = c.xml(CreateCardLockingPetitionRequest.class);
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("cardId", r.cardId);
            fields.put("state", r.state == null ? "suspended" : r.state);
            fields.put("blockInfo", r.reason);
            CreateCardLockingPetitionResponse response = new CreateCardLockingPetitionResponse();
            Doc doc = petition(c, "block_card", fields);
            doc.type = LOCKING;
            response.document = document(doc);
            return Xml.of(response);
        });
        calls.put("bank_info/*", c -> {
            c.active();
            String bic = c.url.pathSegments().get(c.url.pathSize() - 1);
            BankInfo info = new BankInfo();
            for (ru.cytanex.api.model.Branch branch : c.bank.seed.branches) {
                if (branch.bic.equals(bic)) {
                    info.bank = new ru.cytanex.api.model.Bank();
                    info.bank.bic = branch.bic;
                    info.bank.name = branch.name;
                    info.bank.corrAccount = branch.corrAccount;
                }
            }
            for (ru.cytanex.api.model.Bank bank : c.bank.seed.otherBanks) {
                if (bank.bic.equals(bic)) {
                    info.bank = bank;
                }
            }
            if (info.bank == null) {
                throw new BankError(404, "BANK_NOT_FOUND", "Банк с таким БИК не найден", "bic");
            }
            return Xml.of(info);
        });
        calls.put("edit_payment_template", c -> {
            // A payment saved as the customer's template (or a template of the customer renamed).
            EditPaymentTemplateRequest.Template t = c.xml(EditPaymentTemplateRequest.class).template;
            Seed.CustomerData customer = c.bank.currentCustomer(c.active());
            if (t == null || t.name == null || t.name.trim().isEmpty()) {
                throw new BankError(400, "FIELD_REQUIRED", "Укажите название шаблона", "name");
            }
            Doc doc = t.paymentId == null ? null : state(c.bank).docs.get(t.paymentId);
            List<ru.cytanex.api.model.Template> templates = customer.paymentTemplates;
            synchronized (templates) {
                ru.cytanex.api.model.Template saved = templates.stream()
                        .filter(x -> x.id.equals(t.id)).findFirst().orElse(null);
                if (saved == null) {
                    saved = new ru.cytanex.api.model.Template();
                    saved.id = "T-" + state(c.bank).ids.incrementAndGet();
                    saved.order = templates.size() + 1;
                    templates.add(saved);
                }
                saved.name = t.name.trim();
                Payment payment = new Payment(t.paymentTypeId, null, null,
                        t.amount != null ? t.amount : doc != null ? doc.amount : null);
                payment.currency = doc != null ? doc.currency : "RUB";
                payment.purpose = t.purpose != null ? t.purpose : doc != null ? doc.purpose : null;
                payment.payer = new Payer();
                payment.payer.account = t.payer != null && t.payer.account != null ? t.payer.account
                        : doc != null ? new Account(doc.payerAccount) : null;
                payment.payer.card = t.payer == null ? null : t.payer.card;
                if (t.payee != null) {
                    payment.payee = new Payee();
                    payment.payee.name = t.payee.name;
                    payment.payee.inn = t.payee.inn;
                    payment.payee.kpp = t.payee.kpp;
                    payment.payee.phone = t.payee.phone;
                    payment.payee.account = t.payee.account;
                    payment.payee.card = t.payee.card;
                }
                payment.paymentFields = t.fields;
                saved.payment = payment;
            }
            return Xml.ok();
        });
        calls.put("pre_sign_document", c -> {
            Bank.Session session = c.active();
            Doc doc = own(c, session, c.need("id"));
            if (!Payment.STATE_NEW.equals(doc.state)) {
                throw new BankError(400, "INVALID_DOCUMENT_STATE", "Документ уже подписан");
            }
            if (noCode(doc)) {
                return Xml.ok().child("success", "signature_type", "none");
            }
            Bank.Code code = c.bank.issueCode(session, "sign " + doc.type + " " + doc.id);
            return Xml.ok().child("success", "code_number", code.number, "signature_type", "sms");
        });
        calls.put("sign_document", DocumentsCalls::sign);
    }

    /** Registers the JSON calls. */
    static void json(Map<String, Function<Call, Object>> calls) {
        calls.put("POST petitions/save", c -> {
            PetitionsSaveRequest r = c.json(PetitionsSaveRequest.class);
            Map<String, String> fields = new LinkedHashMap<>();
            if (r.fields != null) {
                r.fields.forEach((k, v) -> fields.put(k, v == null ? null : text(v)));
            }
            Bank.Session session = c.active();
            Doc doc;
            if (r.petitionId != null && state(c.bank).docs.containsKey(r.petitionId)) {
                doc = own(c, session, r.petitionId);
                if (!Payment.STATE_NEW.equals(doc.state)) {
                    throw new BankError(400, "INVALID_DOCUMENT_STATE", "Документ уже подписан");
                }
                doc.fields.putAll(fields);
            } else {
                doc = petition(c, r.itemCode, fields);
            }
            PetitionsSaveResponse response = new PetitionsSaveResponse();
            response.petitionId = doc.id;
            return response;
        });
        calls.put("POST petitions/info", c -> {
            PetitionInfoRequest r = c.json(PetitionInfoRequest.class);
            Bank.Session session = c.active();
            PetitionInfoResponse response = new PetitionInfoResponse();
            response.fields = new LinkedHashMap<>();
            if (r.petitionId == null) {
                response.state = "new";
                Form form = null;
                for (Form f : c.bank.seed.documents.petitionForms) {
                    form = f.code.equals(r.itemCode) ? f : form;
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (FormField f : form == null ? new ArrayList<FormField>() : form.fields) {
                    field(response, f.name, f.value);
                    if (f.from != null) {
                        response.fields.get(f.name).from = new LinkedHashMap<>();
                        response.fields.get(f.name).controlType = CustomDocumentField.ControlType.COMBO_NO_KEY;
                        f.from.forEach(item -> response.fields.get(f.name).from.put(item.key, item.value));
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", f.name);
                    if (f.from != null) {
                        item.put("from", response.fields.get(f.name).from);
                    }
                    item.put("value", f.raw());
                    list.add(item);
                }
                if (signType(c.bank, session.client.login) != null && response.fields.containsKey("signType")) {
                    // the method the client chose last
                    response.fields.get("signType").value = signType(c.bank, session.client.login);
                }
                linked(c, session, response, r.linkedId);
                if (form != null && form.list) {
                    Map<String, Object> raw = new LinkedHashMap<>();
                    raw.put("state", response.state);
                    raw.put("fields", list);
                    return raw;
                }
                return response;
            }
            Doc doc = own(c, session, r.petitionId);
            response.state = doc.state;
            field(response, "id", doc.id);
            field(response, "state", doc.state);
            doc.fields.forEach((k, v) -> field(response, k, v));
            if (doc.payeeName != null) {
                field(response, "payeeName", doc.payeeName);
            }
            if (doc.amount > 0) {
                // An operation over the customer's control limit waits for the bank's confirmation.
                field(response, "controlLimit", String.valueOf(doc.amount > state(c.bank).controlLimit));
            }
            return response;
        });
        calls.put("POST petitions/history", c -> {
            PetitionHistoryRequest r = c.json(PetitionHistoryRequest.class);
            Seed.CustomerData customer = c.bank.currentCustomer(c.active());
            List<PetitionHistory> list = new ArrayList<>();
            for (Doc doc : documents(c.bank)) {
                if (doc.owner != customer || doc.amount > 0 || (r.type != null && !r.type.equals(doc.kind))) {
                    continue;
                }
                PetitionHistory h = new PetitionHistory();
                h.fieldValues = new LinkedHashMap<>(doc.fields);
                h.fieldValues.put("id", doc.id);
                h.fieldValues.put("state", doc.state);
                h.fieldValues.put("itemCode", doc.kind);
                h.fieldValues.put("date", doc.date);
                list.add(0, h);
            }
            int from = Math.min(r.offset == null ? 0 : r.offset, list.size());
            int to = r.max == null ? list.size() : Math.min(list.size(), from + r.max);
            return new ArrayList<>(list.subList(from, to));
        });
        calls.put("POST petitions/delete", c -> {
            // The app sends the petition as in a save: its id (and code).
            PetitionsSaveRequest r = c.json(PetitionsSaveRequest.class);
            Doc doc = own(c, c.active(), r.petitionId);
            if (!Payment.STATE_NEW.equals(doc.state)) {
                throw new BankError(400, "INVALID_DOCUMENT_STATE", "Удалить можно только черновик");
            }
            doc.state = Payment.STATE_DELETED;
            // Deleted: the answer names no petition any more.
            return new PetitionsSaveResponse();
        });
    }

    /** The fields of the product a new petition is linked to ("account_<number>"). */
    private static void linked(Call c, Bank.Session session, PetitionInfoResponse response, String linkedId) {
        if (linkedId != null && linkedId.startsWith("account_")) {
            Account account = account(c.bank.currentCustomer(session), linkedId.substring("account_".length()));
            field(response, "accountNumber", account.number);
            field(response, "accountName", account.name);
            field(response, "balance", String.valueOf(account.availableBalance));
            field(response, "currency", account.currency);
        }
    }

    // ---- creating ----------------------------------------------------------------------------

    private static Doc newDoc(Call c, String type, String kind) {
        Doc doc = new Doc();
        doc.owner = c.bank.currentCustomer(c.active());
        doc.id = String.valueOf(state(c.bank).ids.incrementAndGet());
        doc.type = type;
        doc.kind = kind;
        return doc;
    }

    private static Doc store(Bank bank, Doc doc) {
        state(bank).docs.put(doc.id, doc);
        return doc;
    }

    /** A transfer from one of the customer's accounts or cards; checks amount, payer and money. */
    private static Doc transfer(Call c, String kind, Double amount, String currency, Payer payer, Payee payee,
                                String purpose) {
        Doc doc = newDoc(c, "payment", kind);
        doc.payerAccount = payer == null ? null : payer.account != null ? payer.account.number
                : payer.card != null ? cardAccount(doc.owner, payer.card.id) : null;
        doc.payeeAccount = payee == null ? null : payee.account != null ? payee.account.number
                : payee.card != null ? cardAccountAnywhere(c.bank, payee.card.id) : null;
        doc.payeeName = payee == null ? null : payee.name;
        doc.purpose = purpose;
        checkAmount(doc.owner, doc.payerAccount, amount, "payer");
        doc.amount = amount;
        Account from = find(c.bank, doc.payerAccount);
        doc.currency = currency != null ? currency : from.currency;
        return store(c.bank, doc);
    }

    private static void checkAmount(Seed.CustomerData owner, String payerAccount, Double amount, String payerField) {
        if (payerAccount == null || !owns(owner, payerAccount)) {
            throw new BankError(400, "FIELD_REQUIRED", "Выберите счёт списания", payerField);
        }
        if (amount == null || amount <= 0) {
            throw new BankError(400, "INVALID_AMOUNT", "Укажите сумму больше нуля", "amount");
        }
        Account from = account(owner, payerAccount);
        if (!Boolean.FALSE.equals(from.allowOutPayments) && from.availableBalance != null
                && amount > from.availableBalance + 1e-9) {
            throw new BankError(400, "INSUFFICIENT_FUNDS", "Недостаточно средств на счёте", "amount");
        }
        if (Boolean.FALSE.equals(from.allowOutPayments)) {
            throw new BankError(400, "OUT_PAYMENTS_NOT_ALLOWED", "Списание со счёта недоступно", payerField);
        }
    }

    private static Doc createPayment(Call c, Payment p) {
        if (p == null) {
            throw new BankError(400, "BAD_REQUEST", "Нет платежа");
        }
        boolean budget = p.taxInfo != null;
        ru.cytanex.api.model.Template provider = bankTemplate(c.bank, p.paymentTypeId);
        if (provider != null) {
            // A payment to a provider by the bank's template: its fields as the template rules them.
            Map<String, String> values = new HashMap<>();
            if (p.paymentFields != null) {
                p.paymentFields.forEach(f -> values.put(f.name, f.text));
            }
            for (ru.cytanex.api.model.TemplateField f : provider.fields) {
                String value = values.get(f.name);
                if ("amount".equals(f.type)) {
                    continue;
                }
                if (f.required && (value == null || value.trim().isEmpty())) {
                    throw new BankError(400, "FIELD_REQUIRED", "Заполните поле «" + f.label + "»", f.name);
                }
                if (value != null && f.validationRules != null) {
                    for (ru.cytanex.api.model.TemplateField.ValidationRule rule : f.validationRules) {
                        if (rule.regexp != null && !value.matches(rule.regexp)) {
                            throw new BankError(400, "INVALID_FIELD", rule.message, f.name);
                        }
                    }
                }
            }
            Doc doc = transfer(c, "payment", p.amount, p.currency, p.payer, null, p.purpose);
            doc.payeeName = provider.name;
            doc.fields.putAll(values);
            return doc;
        }
        Doc doc = transfer(c, budget ? "budget_payment" : "payment", p.amount, p.currency, p.payer, p.payee, p.purpose);
        if (p.uip != null && !p.uip.isEmpty()) {
            doc.fields.put("uin", p.uip);
        }
        if (doc.payeeAccount == null || !doc.payeeAccount.matches("\\d{20}")) {
            state(c.bank).docs.remove(doc.id);
            throw new BankError(400, "INVALID_FIELD", "Счёт получателя: 20 цифр", "payee.account");
        }
        if ((doc.payeeName == null || doc.payeeName.trim().isEmpty()) && find(c.bank, doc.payeeAccount) != null) {
            // A client of this bank: the bank names the payee from the account.
            doc.payeeName = ownerOf(c.bank, doc.payeeAccount).info.name;
        }
        if (doc.payeeName == null || doc.payeeName.trim().isEmpty()) {
            state(c.bank).docs.remove(doc.id);
            throw new BankError(400, "FIELD_REQUIRED", "Укажите получателя", "payee.name");
        }
        String bic = p.payee.account != null && p.payee.account.bank != null ? p.payee.account.bank.bic : null;
        boolean ours = bic == null;
        for (ru.cytanex.api.model.Branch branch : c.bank.seed.branches) {
            ours |= branch.bic.equals(bic);
        }
        if (ours && find(c.bank, doc.payeeAccount) == null) {
            state(c.bank).docs.remove(doc.id);
            throw new BankError(400, "ACCOUNT_NOT_FOUND", "Счёт получателя в банке не найден", "payee.account");
        }
        if (budget && (p.payee.inn == null || p.payee.inn.trim().isEmpty())) {
            state(c.bank).docs.remove(doc.id);
            throw new BankError(400, "FIELD_REQUIRED", "Укажите ИНН получателя", "payee.inn");
        }
        return doc;
    }

    private static Xml createCurrencyExchange(Call c) {
        CreateCurrencyExchangeRequest r = c.xml(CreateCurrencyExchangeRequest.class);
        Doc doc = newDoc(c, "currency_exchange_request", "currency_exchange");
        doc.payerAccount = r.debit == null ? null : r.debit.account != null ? r.debit.account.number
                : r.debit.card != null ? cardAccount(doc.owner, r.debit.card.id) : null;
        doc.payeeAccount = r.credit == null ? null : r.credit.account != null ? r.credit.account.number
                : r.credit.card != null ? cardAccount(doc.owner, r.credit.card.id) : null;
        if (doc.payeeAccount == null || !owns(doc.owner, doc.payeeAccount)) {
            throw new BankError(400, "FIELD_REQUIRED", "Выберите счёт зачисления", "credit");
        }
        Account to = account(doc.owner, doc.payeeAccount);
        if (r.debit != null && r.debit.amount == null && r.credit.amount != null && doc.payerAccount != null
                && owns(doc.owner, doc.payerAccount)) {
            // The amount to buy given: the debit follows from the rate.
            r.debit.amount = round(convert(c.bank, r.credit.amount, to.currency, account(doc.owner, doc.payerAccount).currency, true));
        }
        checkAmount(doc.owner, doc.payerAccount, r.debit == null ? null : r.debit.amount, "debit");
        Account from = account(doc.owner, doc.payerAccount);
        if (from.currency.equals(to.currency)) {
            throw new BankError(400, "INVALID_FIELD", "Выберите счёт в другой валюте", "credit");
        }
        doc.amount = r.debit.amount;
        doc.currency = from.currency;
        doc.creditAmount = round(convert(c.bank, doc.amount, from.currency, to.currency, false));
        store(c.bank, doc);
        CreateCurrencyExchangeResponse response = new CreateCurrencyExchangeResponse();
        response.document = document(doc);
        return Xml.of(response);
    }

    /** A petition of the given code; its fields are checked as the code needs. */
    private static Doc petition(Call c, String code, Map<String, String> fields) {
        if (code == null || code.isEmpty()) {
            throw new BankError(400, "FIELD_REQUIRED", "Не задан вид заявления", "itemCode");
        }
        Doc doc = newDoc(c, "custom_petition", code);
        doc.fields.putAll(fields);
        switch (code) {
            case "card_transfer": {
                doc.type = "payment";
                String pan = need(fields, "payeeCardPan");
                doc.payeeAccount = cardAccountAnywhere(c.bank, pan);
                if (doc.payeeAccount == null) {
                    // A card of another bank: the money leaves the bank.
                    doc.payeeAccount = "";
                }
                payerAndAmount(c, doc, fields);
                break;
            }
            case "card_by_phone_transfer": {
                doc.type = "payment";
                String phone = need(fields, "payeePhone").replaceAll("[^0-9]", "");
                Seed.Client payee = null;
                for (Seed.Client client : c.bank.seed.clients) {
                    if (client.phone.replaceAll("[^0-9]", "").endsWith(phone.length() > 10 ? phone.substring(phone.length() - 10) : phone)) {
                        payee = client;
                    }
                }
                if (payee == null || payee.customers.isEmpty() || payee.customers.get(0).accounts.isEmpty()) {
                    throw new BankError(400, "PAYEE_NOT_FOUND", "Клиент банка с таким телефоном не найден", "payeePhone");
                }
                doc.payeeAccount = payee.customers.get(0).accounts.get(0).number;
                doc.payeeName = payee.customers.get(0).info.name;
                payerAndAmount(c, doc, fields);
                break;
            }
            case "block_card": {
                Card card = card(doc.owner, need(fields, "cardId"));
                if (!"Open".equals(card.state) && !"open".equals(fields.get("state"))) {
                    throw new BankError(400, "INVALID_CARD_STATE", "Карта уже заблокирована", "cardId");
                }
                break;
            }
            case "open_account":
                need(fields, "currency");
                break;
            case "new_card": {
                need(fields, "card_type");
                need(fields, "card_currency");
                need(fields, "codeword");
                String account = fields.get("accountNumber");
                if (account != null && !account.isEmpty() && !owns(doc.owner, account)) {
                    throw new BankError(400, "INVALID_FIELD", "Выберите свой счёт для карты", "accountNumber");
                }
                break;
            }
            case "close_account": {
                Account account = account(doc.owner, need(fields, "accountNumber"));
                if (account.balance != null && Math.abs(account.balance) > 1e-9) {
                    String to = need(fields, "creditAccountNumber");
                    if (!owns(doc.owner, to) || to.equals(account.number)) {
                        throw new BankError(400, "INVALID_FIELD", "Выберите другой свой счёт для остатка", "creditAccountNumber");
                    }
                }
                break;
            }
            case "open_deposit": {
                payerAndAmount(c, doc, renamed(fields, "accountFrom", "payerAccount"));
                doc.type = "custom_petition";
                double min = number(fields.get("minAmount"), 0);
                if (doc.amount < min) {
                    throw new BankError(400, "INVALID_AMOUNT", "Сумма меньше наименьшей для вклада", "amount");
                }
                need(fields, "depositTime");
                break;
            }
            case "CLOSE_CARD": {
                // A card of the client, a reason and the agreement ticked.
                card(doc.owner, need(fields, "card_number"));
                need(fields, "reason");
                if (!"true".equals(fields.get("agr"))) {
                    throw new BankError(400, "FIELD_REQUIRED", "Подтвердите закрытие карты", "agr");
                }
                break;
            }
            case "close_deposit": {
                Deposit deposit = deposit(doc.owner, need(fields, "account"));
                String to = need(fields, "closeAccount");
                if (!owns(doc.owner, to) || to.equals(deposit.account)) {
                    throw new BankError(400, "INVALID_FIELD", "Выберите счёт для суммы вклада", "closeAccount");
                }
                break;
            }
            case "periodic_payment": {
                // A payment made to repeat: the signed payment it repeats, from a date, how often, how many times.
                Doc source = own(c, c.active(), need(fields, "paymentId"));
                if (!Payment.STATE_PROCESSED.equals(source.state)) {
                    throw new BankError(400, "INVALID_DOCUMENT_STATE", "Повторять можно только исполненный платёж", "paymentId");
                }
                need(fields, "startDate");
                need(fields, "intervalType");
                if (number(need(fields, "runsCount"), 0) < 1) {
                    throw new BankError(400, "INVALID_FIELD", "Укажите число платежей", "runsCount");
                }
                break;
            }
            case "loan_application": {
                // The amount and term within the chosen programme's bounds; the applicant agreed.
                ru.cytanex.api.model.LoanSettings programme = c.bank.seed.products.loanCalcSettings.stream()
                        .filter(l -> l.id.equals(fields.get("name")) || l.name.equals(fields.get("name"))).findFirst()
                        .orElseThrow(() -> new BankError(400, "FIELD_REQUIRED", "Выберите кредитную программу", "name"));
                double amount = number(need(fields, "amount"), 0);
                double months = number(need(fields, "loanTime"), 0);
                boolean fits = false;
                for (ru.cytanex.api.model.LoanSettings.Time time : programme.times) {
                    for (ru.cytanex.api.model.LoanSettings.Time.Amount a : time.amounts) {
                        fits |= months >= time.valueFrom && months <= time.valueTo && amount >= a.min && amount <= a.max;
                    }
                }
                if (!fits) {
                    throw new BankError(400, "INVALID_AMOUNT", "Сумма или срок вне условий программы", "amount");
                }
                if (!"true".equals(fields.get("personalConfirmation"))) {
                    throw new BankError(400, "FIELD_REQUIRED", "Подтвердите согласие", "personalConfirmation");
                }
                break;
            }
            case "periodic_revoke":
                periodic(doc.owner, need(fields, "periodicpaymentId"), "active");
                break;
            case "change_doc_sign_type":
                doc.type = "change_doc_sign_type";
                need(fields, "signType");
                break;
            case "revoke_petition":
                revocable(own(c, c.active(), need(fields, "revokePetitionId")));
                break;
            default:
                break;
        }
        return store(c.bank, doc);
    }

    /** Only a petition not yet processed (a draft or one in work) can be revoked. */
    private static void revocable(Doc target) {
        if (target == null || target.amount > 0 || Payment.STATE_PROCESSED.equals(target.state)
                || Payment.STATE_REJECTED.equals(target.state) || Payment.STATE_REVOKED.equals(target.state)
                || Payment.STATE_DELETED.equals(target.state)) {
            throw new BankError(400, "INVALID_DOCUMENT_STATE", "Это заявление отозвать нельзя", "revokePetitionId");
        }
    }

    private static Account.AllowedOperations allowed(boolean payments) {
        Account.AllowedOperations allowed = new Account.AllowedOperations();
        allowed.payment = payments;
        allowed.inpayment = true;
        allowed.selfPayment = true;
        allowed.selfConvPayment = payments;
        allowed.convInPayment = payments;
        return allowed;
    }

    private static Map<String, String> renamed(Map<String, String> fields, String from, String to) {
        Map<String, String> copy = new LinkedHashMap<>(fields);
        copy.put(to, fields.get(from));
        return copy;
    }

    private static void payerAndAmount(Call c, Doc doc, Map<String, String> fields) {
        doc.payerAccount = fields.get("payerAccount");
        if ((doc.payerAccount == null || doc.payerAccount.isEmpty()) && fields.get("payerCard") != null) {
            doc.payerAccount = cardAccount(doc.owner, fields.get("payerCard"));
        }
        Double amount = fields.get("amount") == null ? null : number(fields.get("amount"), -1);
        checkAmount(doc.owner, doc.payerAccount, amount, "payerAccount");
        doc.amount = amount;
        doc.currency = account(doc.owner, doc.payerAccount).currency;
        doc.purpose = fields.get("purpose");
    }

    // ---- signing -----------------------------------------------------------------------------

    private static Xml sign(Call c) {
        Bank.Session session = c.active();
        SignDocumentRequest r = c.xml(SignDocumentRequest.class);
        if (r.document == null || r.document.id == null) {
            throw new BankError(400, "FIELD_REQUIRED", "Нет документа", "document");
        }
        Doc doc = own(c, session, r.document.id);
        synchronized (doc) {
            if (Payment.STATE_NEW.equals(doc.state)) {
                if (!noCode(doc)) {
                    c.bank.checkCode(session, r.signature == null ? null : r.signature.text, "INVALID_SIGNATURE");
                }
                doc.state = Payment.STATE_ACCEPTED;
                doc.pollsLeft = state(c.bank).processingPolls;
            } else if (!Payment.STATE_ACCEPTED.equals(doc.state)) {
                SignDocumentResponse done = new SignDocumentResponse();
                done.document = document(doc);
                return Xml.of(done);
            }
            SignDocumentResponse response = new SignDocumentResponse();
            if (doc.pollsLeft > 0) {
                doc.pollsLeft--;
                response.retry = true;
            } else {
                try {
                    process(c.bank, doc);
                    doc.state = Payment.STATE_PROCESSED;
                } catch (BankError e) {
                    doc.state = Payment.STATE_REJECTED;
                    throw e;
                }
                c.bank.notifyCustomer(doc.owner.info.id, "{\"event\":\"document\",\"id\":\"" + doc.id
                        + "\",\"state\":\"" + doc.state + "\",\"product\":\"" + product(doc)
                        + "\",\"productType\":\"" + productType(doc) + "\"}");
            }
            response.document = document(doc);
            return Xml.of(response);
        }
    }

    /** Locking a card (not unlocking it) protects the customer: it needs no code. */
    private static boolean noCode(Doc doc) {
        return LOCKING.equals(doc.type) && "suspended".equals(doc.fields.get("state"));
    }

    private static String product(Doc doc) {
        String p = doc.payerAccount != null ? doc.payerAccount : doc.fields.get("cardId");
        if (p == null) {
            p = doc.fields.getOrDefault("accountNumber", doc.fields.getOrDefault("account", doc.kind));
        }
        return p;
    }

    /** The kind of product the document changed: card, deposit, loan or account. */
    private static String productType(Doc doc) {
        for (String type : new String[] {"card", "deposit", "loan"}) {
            if (doc.kind.toLowerCase(Locale.ROOT).contains(type)) {
                return type;
            }
        }
        return "account";
    }

    /** Does what the document asks, on the bank's state. */
    private static void process(Bank bank, Doc doc) {
        Seed.CustomerData owner = doc.owner;
        if (MessagesCalls.signed(owner, doc)) {
            return;
        }
        if (SbpCalls.handles(doc.kind)) {
            SbpCalls.signed(bank, owner, doc.id, doc.kind, doc.fields);
            return;
        }
        switch (doc.kind) {
            case "block_card": {
                Card card = card(owner, doc.fields.get("cardId"));
                boolean unlock = "open".equals(doc.fields.get("state"));
                card.state = unlock ? "Open" : "Blocked";
                card.stateDescription = unlock ? "Активна" : "Заблокирована";
                return;
            }
            case "open_account": {
                Account account = new Account();
                account.currency = doc.fields.get("currency");
                account.number = newNumber(bank, "40817", account.currency);
                account.name = doc.fields.getOrDefault("accountName", "Текущий счёт");
                account.type = "current";
                account.allowedOperations = allowed(true);
                account.balance = 0.0;
                account.availableBalance = 0.0;
                account.allowInPayments = true;
                account.allowOutPayments = true;
                owner.accounts.add(account);
                doc.fields.put("accountNumber", account.number);
                return;
            }
            case "new_card": {
                // The card is issued on the chosen account in its currency, else on a new one in its currency.
                String number = doc.fields.get("accountNumber");
                Account account = number == null || number.isEmpty() ? null : account(owner, number);
                if (account == null || !account.currency.equals(doc.fields.get("card_currency"))) {
                    account = new Account();
                    account.currency = doc.fields.get("card_currency");
                    account.number = newNumber(bank, "40817", account.currency);
                    account.name = "Карточный счёт";
                    account.type = "current";
                    account.allowedOperations = allowed(true);
                    account.balance = 0.0;
                    account.availableBalance = 0.0;
                    account.cardAccount = true;
                    account.allowInPayments = true;
                    account.allowOutPayments = true;
                    owner.accounts.add(account);
                }
                Card card = new Card();
                card.id = "C-" + state(bank).ids.incrementAndGet();
                card.name = cardTypeName(bank, doc.fields.get("card_type"));
                card.pan = "2200" + String.format(Locale.ROOT, "%012d", 150_000_000_000L + state(bank).products.incrementAndGet());
                card.maskedPan = card.pan.substring(0, 4) + " " + card.pan.substring(4, 6) + "** **** " + card.pan.substring(12);
                card.type = card.name;
                card.kind = "debit";
                card.state = "Open";
                card.stateDescription = "Активна";
                card.accessMode = "rw";
                card.mainAccount = account.number;
                card.balance = new Card.Balance();
                card.balance.amount = account.availableBalance;
                card.balance.currency = account.currency;
                card.accounts = new ArrayList<>(List.of(account));
                owner.cards.add(card);
                doc.fields.put("cardId", card.id);
                return;
            }
            case "close_account": {
                Account account = account(owner, doc.fields.get("accountNumber"));
                if (account.balance != null && Math.abs(account.balance) > 1e-9) {
                    move(bank, account, account(owner, doc.fields.get("creditAccountNumber")), account.balance, null);
                }
                owner.accounts.remove(account);
                return;
            }
            case "open_deposit": {
                Account from = account(owner, doc.payerAccount);
                Account account = new Account();
                account.currency = doc.currency;
                account.number = newNumber(bank, "42301", account.currency);
                account.name = "Вклад «" + doc.fields.getOrDefault("name", "Вклад") + "»";
                account.type = "deposit";
                account.allowedOperations = allowed(false);
                account.balance = 0.0;
                account.availableBalance = 0.0;
                account.allowInPayments = true;
                account.allowOutPayments = true;
                owner.accounts.add(account);
                Deposit deposit = new Deposit();
                deposit.name = doc.fields.getOrDefault("name", "Вклад");
                deposit.account = account.number;
                deposit.bankSystemId = "DEP-" + account.number.substring(14);
                deposit.currency = doc.currency;
                deposit.balance = 0.0;
                deposit.allowInPayments = true;
                deposit.allowOutPayments = true;
                deposit.rate = doc.fields.get("rate") == null ? null : number(doc.fields.get("rate"), 0);
                owner.deposits.add(deposit);
                move(bank, from, account, doc.amount, null);
                deposit.balance = account.balance;
                doc.fields.put("account", account.number);
                return;
            }
            case "CLOSE_CARD": {
                // The card is closed and leaves the client's list; its account stays.
                Card card = card(owner, doc.fields.get("card_number"));
                card.state = "Closed";
                card.stateDescription = "Закрыта";
                owner.cards.remove(card);
                return;
            }
            case "close_deposit": {
                Deposit deposit = deposit(owner, doc.fields.get("account"));
                Account account = account(owner, deposit.account);
                move(bank, account, account(owner, doc.fields.get("closeAccount")), account.balance, null);
                owner.deposits.remove(deposit);
                owner.accounts.remove(account);
                return;
            }
            case "periodic_payment": {
                Doc source = state(bank).docs.get(doc.fields.get("paymentId"));
                Seed.Periodic periodic = new Seed.Periodic();
                periodic.id = state(bank).ids.incrementAndGet();
                periodic.state = "active";
                periodic.type = doc.fields.get("type");
                periodic.paymentType = periodic.type != null && periodic.type.startsWith("pt_") ? periodic.type.substring(3) : null;
                periodic.payerAccount = source.payerAccount;
                periodic.amount = source.amount;
                periodic.currency = source.currency;
                periodic.payeeName = source.payeeName;
                periodic.purpose = source.purpose;
                periodic.intervalType = doc.fields.get("intervalType");
                periodic.runsCount = (int) number(doc.fields.get("runsCount"), 1);
                periodic.startDate = doc.fields.get("startDate");
                owner.periodicPayments.add(periodic);
                doc.fields.put("periodicId", String.valueOf(periodic.id));
                return;
            }
            case "periodic_revoke":
                periodic(owner, doc.fields.get("periodicpaymentId"), "active").state = "cancelled";
                return;
            case "change_doc_sign_type":
                for (Seed.Client client : bank.seed.clients) {
                    if (client.customers.contains(owner)) {
                        state(bank).signTypes.put(client.login, doc.fields.get("signType"));
                    }
                }
                return;
            case "revoke_petition": {
                Doc target = state(bank).docs.get(doc.fields.get("revokePetitionId"));
                revocable(target);
                target.state = Payment.STATE_REVOKED;
                return;
            }
            default:
                break;
        }
        if (doc.amount > 0) {
            Account from = account(owner, doc.payerAccount);
            if (from.availableBalance != null && doc.amount > from.availableBalance + 1e-9) {
                throw new BankError(400, "INSUFFICIENT_FUNDS", "Недостаточно средств на счёте", "amount");
            }
            move(bank, from, doc.payeeAccount == null ? null : find(bank, doc.payeeAccount), doc.amount, doc.creditAmount);
            GisgmpCalls.paid(bank, doc.fields.get("uin"), doc.amount);
        }
    }

    /** Debits one account and credits the other (null: the money leaves the bank). */
    private static void move(Bank bank, Account from, Account to, double amount, Double credit) {
        add(bank, from, -amount);
        if (to != null) {
            add(bank, to, credit != null ? credit : from.currency.equals(to.currency) ? amount
                    : round(convert(bank, amount, from.currency, to.currency, false)));
        }
    }

    private static void add(Bank bank, Account account, double delta) {
        account.balance = round((account.balance == null ? 0 : account.balance) + delta);
        account.availableBalance = round((account.availableBalance == null ? 0 : account.availableBalance) + delta);
        for (Seed.Client client : bank.seed.clients) {
            for (Seed.CustomerData customer : client.customers) {
                for (Card card : customer.cards) {
                    if (account.number.equals(card.mainAccount) && card.balance != null) {
                        card.balance.amount = account.availableBalance;
                    }
                    if (card.accounts != null) {
                        for (Account a : card.accounts) {
                            if (account.number.equals(a.number) && a != account) {
                                a.balance = account.balance;
                                a.availableBalance = account.availableBalance;
                            }
                        }
                    }
                }
                for (Deposit deposit : customer.deposits) {
                    if (account.number.equals(deposit.account)) {
                        deposit.balance = account.balance;
                    }
                }
            }
        }
    }

    /** amount of `from` in `to` by the bank's physical rates (buying the other currency when buy). */
    private static double convert(Bank bank, double amount, String from, String to, boolean inverse) {
        if (from.equals(to)) {
            return amount;
        }
        for (Seed.RateSet set : bank.seed.rates) {
            if (!"physical".equals(set.type)) {
                continue;
            }
            for (Rate rate : set.rates) {
                double value = rate.value / (rate.scale == null || rate.scale == 0 ? 1 : rate.scale);
                if (!inverse) {
                    if ("buy".equals(rate.type) && from.equals(rate.from) && to.equals(rate.to)) {
                        return amount * value;
                    }
                    if ("sell".equals(rate.type) && from.equals(rate.from) && to.equals(rate.to)) {
                        return amount / value;
                    }
                } else {
                    // `amount` is in `from` (the currency bought); the answer in `to` (the one paid).
                    if ("sell".equals(rate.type) && to.equals(rate.from) && from.equals(rate.to)) {
                        return amount * value;
                    }
                    if ("buy".equals(rate.type) && to.equals(rate.from) && from.equals(rate.to)) {
                        return amount / value;
                    }
                }
            }
        }
        throw new BankError(400, "NO_RATE", "Нет курса " + from + "/" + to, "currency");
    }

    // ---- lookups -----------------------------------------------------------------------------

    private static Doc own(Call c, Bank.Session session, String id) {
        Doc doc = id == null ? null : state(c.bank).docs.get(id);
        if (doc == null || doc.owner != c.bank.currentCustomer(session)) {
            throw new BankError(404, "DOCUMENT_NOT_FOUND", "Документ не найден", "id");
        }
        return doc;
    }

    private static boolean owns(Seed.CustomerData owner, String number) {
        for (Account a : owner.accounts) {
            if (a.number.equals(number)) {
                return true;
            }
        }
        return false;
    }

    private static Account account(Seed.CustomerData owner, String number) {
        for (Account a : owner.accounts) {
            if (a.number.equals(number)) {
                return a;
            }
        }
        throw new BankError(404, "ACCOUNT_NOT_FOUND", "Счёт не найден", "account");
    }

    /** An account of any client of the bank, or null. */
    static Account find(Bank bank, String number) {
        for (Seed.Client client : bank.seed.clients) {
            for (Seed.CustomerData customer : client.customers) {
                for (Account a : customer.accounts) {
                    if (a.number.equals(number)) {
                        return a;
                    }
                }
            }
        }
        return null;
    }

    /** The bank's payment template of the id, or null. */
    private static ru.cytanex.api.model.Template bankTemplate(Bank bank, String id) {
        if (id == null || bank.seed.bankPaymentTemplates == null || bank.seed.bankPaymentTemplates.templates == null) {
            return null;
        }
        for (ru.cytanex.api.model.Template t : bank.seed.bankPaymentTemplates.templates.templates) {
            if (id.equals(t.id)) {
                return t;
            }
        }
        return null;
    }

    /** The customer's periodic payment of the id, in the state given. */
    private static Seed.Periodic periodic(Seed.CustomerData owner, String id, String state) {
        for (Seed.Periodic p : owner.periodicPayments) {
            if (String.valueOf(p.id).equals(id) && state.equals(p.state)) {
                return p;
            }
        }
        throw new BankError(404, "PERIODIC_NOT_FOUND", "Регулярный платёж не найден", "periodicpaymentId");
    }

    /** The text of the card type in the new card form, or the key. */
    private static String cardTypeName(Bank bank, String type) {
        for (Form form : bank.seed.documents.petitionForms) {
            for (FormField f : form.fields) {
                if ("new_card".equals(form.code) && "card_type".equals(f.name) && f.from != null) {
                    for (TaxItem item : f.from) {
                        if (item.key.equals(type)) {
                            return item.value;
                        }
                    }
                }
            }
        }
        return type;
    }

    /** The customer holding the account (of this bank), or null. */
    private static Seed.CustomerData ownerOf(Bank bank, String number) {
        for (Seed.Client client : bank.seed.clients) {
            for (Seed.CustomerData customer : client.customers) {
                if (owns(customer, number)) {
                    return customer;
                }
            }
        }
        return null;
    }

    private static Card card(Seed.CustomerData owner, String idOrPan) {
        for (Card card : owner.cards) {
            if (card.id.equals(idOrPan) || idOrPan.equals(card.pan)) {
                return card;
            }
        }
        throw new BankError(404, "CARD_NOT_FOUND", "Карта не найдена", "cardId");
    }

    private static String cardAccount(Seed.CustomerData owner, String idOrPan) {
        return idOrPan == null ? null : card(owner, idOrPan).mainAccount;
    }

    private static String cardAccountAnywhere(Bank bank, String pan) {
        String digits = pan == null ? "" : pan.replaceAll("[^0-9]", "");
        for (Seed.Client client : bank.seed.clients) {
            for (Seed.CustomerData customer : client.customers) {
                for (Card card : customer.cards) {
                    if (digits.equals(card.pan) || card.id.equals(pan)) {
                        return card.mainAccount;
                    }
                }
            }
        }
        return null;
    }

    private static Deposit deposit(Seed.CustomerData owner, String account) {
        for (Deposit d : owner.deposits) {
            if (d.account.equals(account) || account.equals(d.bankSystemId)) {
                return d;
            }
        }
        throw new BankError(404, "DEPOSIT_NOT_FOUND", "Вклад не найден", "account");
    }

    private static String newNumber(Bank bank, String prefix, String currency) {
        String code = "USD".equals(currency) ? "840" : "EUR".equals(currency) ? "978" : "CNY".equals(currency) ? "156" : "810";
        String number;
        do {
            number = prefix + code + String.format(Locale.ROOT, "%012d", 900_000 + state(bank).products.incrementAndGet());
        } while (find(bank, number) != null);
        return number;
    }

    private static String need(Map<String, String> fields, String name) {
        String value = fields.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new BankError(400, "FIELD_REQUIRED", "Заполните поле", name);
        }
        return value.trim();
    }

    private static double number(String text, double otherwise) {
        try {
            return text == null ? otherwise : Double.parseDouble(text.trim().replace(',', '.').replace(" ", ""));
        } catch (NumberFormatException e) {
            throw new BankError(400, "INVALID_AMOUNT", "Неверная сумма", "amount");
        }
    }

    private static String text(Object value) {
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value) && !Double.isInfinite((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static void field(PetitionInfoResponse response, String name, String value) {
        CustomDocumentField field = new CustomDocumentField();
        field.name = name;
        field.value = value;
        field.isShow = true;
        response.fields.put(name, field);
    }

    // ---- answers -----------------------------------------------------------------------------

    private static Document document(Doc doc) {
        Document document = new Document(doc.id, doc.type);
        document.state = doc.state;
        document.debitAmount = doc.amount > 0 ? doc.amount : null;
        return document;
    }

    /** The client's documents that move money, as the history lists them. */
    static List<Payment> payments(Bank bank, Seed.CustomerData customer) {
        List<Payment> payments = new ArrayList<>();
        for (Doc doc : documents(bank)) {
            if (doc.owner == customer && doc.amount > 0) {
                payments.add(payment(doc));
            }
        }
        return payments;
    }

    private static Payment payment(Doc doc) {
        Payment payment = new Payment(null, doc.id, doc.date, doc.amount);
        payment.id = doc.id;
        payment.state = doc.state;
        payment.currency = doc.currency;
        payment.purpose = doc.purpose;
        payment.payer = new Payer();
        payment.payer.account = new Account(doc.payerAccount);
        payment.payee = new Payee();
        payment.payee.name = doc.payeeName;
        if (doc.payeeAccount != null && !doc.payeeAccount.isEmpty()) {
            payment.payee.account = new Account(doc.payeeAccount);
        }
        return payment;
    }
}
