// A stand-in of the bank's servers for running the app here: the Faster Payments System (SBP)
// calls of the JSON API (api_json/sbp/..., api_json/sbpay/...) and what signing an SBP petition
// does (signed(...), called by the petitions' signing), from the state: the <sbp> element of
// bank-data.xml (the system's banks, people reachable by phone, merchants' QR codes, the clients'
// SBP settings and incoming pull requests) and what the client changes.
package bankstub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Function;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.phoneCodes.PhoneCodesResponse;
import ru.cytanex.apijson.sbp.dto.QrSubscription;
import ru.cytanex.apijson.sbp.dto.QrSubscriptionState;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.http.requests.SbpPayeeDefaultBankRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpSetDefaultBankRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpValidateTransferRequest;
import ru.cytanex.apijson.sbp.http.responses.SbpConfirmDefaultBankResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpGetQrDataResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpPayeeDefaultBankResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpPullDataResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpSetDefaultBankResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpStatusResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpTransferStatusResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpValidateTransferResponse;
import ru.cytanex.apijson.user.http.responses.ConfirmNewPhonesResponse;

public final class SbpCalls {

    /** The <sbp> element of the seed. */
    public static class Data {
        @Attribute(name = "own_bank_id")
        public String ownBankId;
        /** Wrong codes in a row after which a default-bank operation is refused for good. */
        @Attribute(name = "otp_attempts", required = false)
        public int otpAttempts = 3;
        @ElementList(inline = true, entry = "bank", required = false)
        public List<BankEntry> banks = new ArrayList<>();
        @ElementList(inline = true, entry = "person", required = false)
        public List<Person> persons = new ArrayList<>();
        @ElementList(inline = true, entry = "qr", required = false)
        public List<Qr> qrs = new ArrayList<>();
        @ElementList(inline = true, entry = "client", required = false)
        public List<ClientSbp> clients = new ArrayList<>();
        /** The dictionary of countries' phone codes (the phone fields of SBP forms). */
        @ElementList(inline = true, entry = "phone_code", required = false)
        public List<PhoneCode> phoneCodes = new ArrayList<>();
    }

    public static class PhoneCode {
        @Attribute(name = "iso2") public String iso2;
        @Attribute(name = "name") public String name;
        @Attribute(name = "dial") public String dial;
        @Attribute(name = "priority", required = false) public Integer priority;
    }

    public static class BankEntry {
        @Attribute(name = "id") public String id;
        @Attribute(name = "name") public String name;
        /** The scenarios (SbpScenario names, comma-separated) the bank takes part in; all when absent. */
        @Attribute(name = "scenarios", required = false) public String scenarios;
    }

    /** Someone reachable by phone in a bank of the system. */
    public static class Person {
        @Attribute(name = "phone") public String phone;
        @Attribute(name = "name") public String name;
        @Attribute(name = "bank") public String bank;
        @Attribute(name = "default_bank", required = false) public boolean defaultBank;
        /** The payee's bank rejects transfers ("rjct"); "prcs" keeps them processing for ever. */
        @Attribute(name = "answer", required = false) public String answer = "acwp";
    }

    /** A merchant's QR code: type "qrstat" static (amount chosen by the payer), "qrdyn" dynamic. */
    public static class Qr {
        @Attribute(name = "url") public String url;
        @Attribute(name = "qrc_id") public String qrcId;
        @Attribute(name = "type") public String type;
        @Attribute(name = "payee") public String payee;
        @Attribute(name = "legal_name", required = false) public String legalName;
        @Attribute(name = "member_id", required = false) public String memberId;
        @Attribute(name = "purpose", required = false) public String purpose;
        @Attribute(name = "amount", required = false) public Double amount;
        @Attribute(name = "subscription_purpose", required = false) public String subscriptionPurpose;
        @Attribute(name = "subscription_service", required = false) public String subscriptionService;
        @Attribute(name = "redirect_url", required = false) public String redirectUrl;
    }

    /** A client's SBP settings, bank choices, subscriptions and incoming pull request. */
    public static class ClientSbp {
        @Attribute(name = "login") public String login;
        @Attribute(name = "allowed", required = false) public boolean allowed;
        @Attribute(name = "inpayments_allowed", required = false) public boolean inpaymentsAllowed;
        @Attribute(name = "default_account", required = false) public String defaultAccount;
        @Attribute(name = "default_pull_account", required = false) public String defaultPullAccount;
        @Attribute(name = "default_bank", required = false) public boolean defaultBank;
        /** Banks allowed to pull from this client's accounts, comma-separated ids. */
        @Attribute(name = "allowed_pull_banks", required = false) public String allowedPullBanks = "";
        @Attribute(name = "sbpay_accounts", required = false) public String sbpayAccounts = "";
        /** The phone for SBP once the client changed it; the log-in phone until then. */
        @Attribute(name = "phone", required = false) public String phone;
        /** Phones confirmed with a one-time code, which a settings petition may then name. */
        public final List<String> verifiedPhones = new ArrayList<>();
        @ElementList(inline = true, entry = "pull_request", required = false)
        public List<PullRequest> pullRequests = new ArrayList<>();
        public final List<QrSubscription> subscriptions = new ArrayList<>();
        /** SBPay token intents the client rejected, which can no longer be linked. */
        public final List<String> rejectedIntents = new ArrayList<>();
    }

    /** A request of another bank to pull money from this client (me2me). */
    public static class PullRequest {
        @Attribute(name = "bank") public String bank;
        @Attribute(name = "amount") public double amount;
        @Attribute(name = "name", required = false) public String name;
        @Attribute(name = "message", required = false) public String message;
        public String id = UUID.randomUUID().toString();
    }

    /** An operation of the system: a payee lookup, a transfer, a payment, a default-bank change. */
    static class Op {
        final String id = UUID.randomUUID().toString();
        final String login;
        String phone;
        Person payee;
        String status = "new";
        String subType;
        String account;
        double amount;
        int wrongCodes;
        int polls;

        Op(String login) {
            this.login = login;
        }
    }

    /** The phone each session asked a code for, until the code confirms it. */
    private static final Map<Bank.Session, String> PENDING_PHONES = Collections.synchronizedMap(new WeakHashMap<>());

    private static final Map<Bank, Map<String, Op>> OPS = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(Map<String, Function<Call, Object>> calls) {
        calls.put("GET sbp/status", c -> {
            ClientSbp sbp = sbp(c.bank, c.active().client);
            SbpStatusResponse response = new SbpStatusResponse();
            response.allowed = sbp.allowed;
            response.inpaymentsAllowed = sbp.inpaymentsAllowed;
            response.defaultAccountNumber = sbp.defaultAccount;
            response.defaultPullAccountNumber = sbp.defaultPullAccount;
            response.identifierType = "MTEL";
            response.identifierValue = sbp.phone != null ? sbp.phone : c.active().client.phone;
            return response;
        });
        calls.put("GET sbp/banks", c -> {
            c.active();
            List<SbpBankInfo> list = new ArrayList<>();
            for (BankEntry bank : data(c.bank).banks) {
                String scenario = c.q("scenario");
                if (scenario == null || bank.scenarios == null || bank.scenarios.contains(scenario)) {
                    list.add(info(bank));
                }
            }
            return list;
        });
        calls.put("POST sbp/payee-default-bank", c -> {
            Seed.Client client = c.active().client;
            SbpPayeeDefaultBankRequest request = c.json(SbpPayeeDefaultBankRequest.class);
            String phone = digits(request.phone);
            if (phone.length() < 10) {
                throw new BankError(400, "INVALID_FIELD", "Неверный номер телефона", "phone");
            }
            Op op = newOp(c.bank, client);
            op.phone = phone;
            SbpPayeeDefaultBankResponse response = new SbpPayeeDefaultBankResponse();
            response.operationId = op.id;
            for (Person person : data(c.bank).persons) {
                if (digits(person.phone).endsWith(last10(phone)) && person.defaultBank) {
                    response.sbpBankInfo = info(bank(c.bank, person.bank));
                }
            }
            for (Seed.Client other : c.bank.seed.clients) {
                if (last10(digits(other.phone)).equals(last10(phone)) && sbp(c.bank, other).defaultBank) {
                    response.sbpBankInfo = info(bank(c.bank, data(c.bank).ownBankId));
                }
            }
            return response;
        });
        calls.put("POST sbp/transfer/validate", c -> {
            Seed.Client client = c.active().client;
            SbpValidateTransferRequest request = c.json(SbpValidateTransferRequest.class);
            Op op = op(c.bank, client, request.sbpOperationId);
            if (bank(c.bank, request.sbpPayeeBankId) == null) {
                throw new BankError(400, "FIELD_REQUIRED", "Выберите банк получателя", "sbpPayeeBankId");
            }
            double amount = amount(request.amount, "amount");
            if (available(account(c.bank, client, request.number)) < amount) {
                throw new BankError(400, "NOT_ENOUGH_MONEY", "Недостаточно средств на счёте", "amount");
            }
            op.account = request.number;
            op.amount = amount;
            op.payee = null;
            for (Person person : data(c.bank).persons) {
                if (last10(digits(person.phone)).equals(last10(op.phone)) && person.bank.equals(request.sbpPayeeBankId)) {
                    op.payee = person;
                }
            }
            SbpValidateTransferResponse response = new SbpValidateTransferResponse();
            response.operationId = op.id;
            response.payeePam = op.payee == null ? null : op.payee.name;
            return response;
        });
        calls.put("GET sbp/qr/transfer-status", c -> {
            Op op = op(c.bank, c.active().client, c.need("petitionId"));
            op.polls++;
            if ("prcs".equals(op.status) && op.polls > 1) {
                // The payee's bank answers on the second poll.
                op.status = op.payee == null ? "acwp" : op.payee.answer;
                if ("rjct".equals(op.status)) {
                    refund(c.bank, op);
                }
            }
            SbpTransferStatusResponse response = new SbpTransferStatusResponse();
            response.status = op.status;
            return response;
        });
        calls.put("GET sbp/qr", c -> {
            c.active();
            String url = c.need("url");
            for (Qr qr : data(c.bank).qrs) {
                if (url.startsWith(qr.url)) {
                    SbpGetQrDataResponse response = new SbpGetQrDataResponse();
                    response.responseId = UUID.randomUUID().toString();
                    response.qrcId = qr.qrcId;
                    response.qrcType = qr.type;
                    response.payeeName = qr.payee;
                    response.legalName = qr.legalName;
                    response.memberId = qr.memberId;
                    response.paymentPurpose = qr.purpose;
                    response.amount = qr.amount;
                    response.currency = "RUB";
                    response.subscriptionPurpose = qr.subscriptionPurpose;
                    response.subscriptionServiceName = qr.subscriptionService;
                    response.redirectUrl = qr.redirectUrl;
                    return response;
                }
            }
            throw new BankError(404, "QR_NOT_FOUND", "QR-код не найден в СБП");
        });
        calls.put("GET sbp/pull/allowed-banks", c -> list(sbp(c.bank, c.active().client).allowedPullBanks));
        calls.put("GET sbp/pull/data", c -> {
            ClientSbp sbp = sbp(c.bank, c.active().client);
            SbpPullDataResponse response = new SbpPullDataResponse();
            if (!sbp.pullRequests.isEmpty()) {
                PullRequest request = sbp.pullRequests.get(0);
                response.refOperationId = request.id;
                response.amount = request.amount;
                response.currency = "RUB";
                response.fee = "0";
                response.counterpartyBankSbpId = request.bank;
                response.counterpartyName = request.name;
                response.message = request.message;
                response.idValue = c.active().client.phone;
            }
            return response;
        });
        calls.put("POST sbp/pull/reject", c -> {
            ClientSbp sbp = sbp(c.bank, c.active().client);
            if (sbp.pullRequests.isEmpty()) {
                throw new BankError(404, "NOT_FOUND", "Запрос на перевод не найден");
            }
            sbp.pullRequests.remove(0);
            return success();
        });
        calls.put("POST sbp/default-bank", c -> {
            Bank.Session session = c.active();
            SbpSetDefaultBankRequest request = c.body.isEmpty() ? null : c.json(SbpSetDefaultBankRequest.class);
            Op op = newOp(c.bank, session.client);
            op.subType = request == null || request.operationSubType == null ? "SET" : request.operationSubType;
            c.bank.issueCode(session, "sbp default bank " + op.subType);
            SbpSetDefaultBankResponse response = new SbpSetDefaultBankResponse();
            response.operationId = op.id;
            return response;
        });
        calls.put("POST sbp/default-bank/confirm", c -> {
            Bank.Session session = c.active();
            Op op = op(c.bank, session.client, c.need("operationId"));
            SbpConfirmDefaultBankResponse response = new SbpConfirmDefaultBankResponse();
            Bank.Code code = session.code;
            if (op.subType == null || !"new".equals(op.status) || code == null
                    || System.currentTimeMillis() > code.expiresAt) {
                response.status = "TIMEOUT";
            } else if (!code.value.equals(c.q("code"))) {
                response.status = ++op.wrongCodes >= data(c.bank).otpAttempts ? "INVALID_OTP_FINAL" : "INVALID_OTP";
                if (response.status.equals("INVALID_OTP_FINAL")) {
                    op.status = "rjct";
                }
            } else {
                session.code = null;
                op.status = "acwp";
                sbp(c.bank, session.client).defaultBank = !"DELETE".equalsIgnoreCase(op.subType);
                response.status = "SUCCESS";
            }
            return response;
        });
        // A new phone for SBP is confirmed with a one-time code sent to it (SbpVerifyPresenter).
        calls.put("POST user/phones/confirm", c -> {
            Bank.Session session = c.active();
            String phone = digits(c.need("phone"));
            if (phone.length() < 10) {
                throw new BankError(400, "INVALID_FIELD", "Неверный номер телефона", c.q("fieldName"));
            }
            ConfirmNewPhonesResponse response = new ConfirmNewPhonesResponse();
            response.otpNumber = c.bank.issueCode(session, "phone +" + phone).number;
            PENDING_PHONES.put(session, phone);
            return response;
        });
        calls.put("POST user/phones/verify", c -> {
            Bank.Session session = c.active();
            if (session.code == null || !session.code.number.equals(c.q("otpNumber"))) {
                throw new BankError(403, "INVALID_CODE", "Срок действия кода истёк, запросите новый код");
            }
            c.bank.checkCode(session, c.need("code"), "INVALID_CODE");
            ClientSbp sbp = sbp(c.bank, session.client);
            synchronized (sbp.verifiedPhones) {
                sbp.verifiedPhones.add(PENDING_PHONES.remove(session));
            }
            return success();
        });
        calls.put("GET dictionary/phone-codes", c -> {
            List<PhoneCodesResponse> list = new ArrayList<>();
            for (PhoneCode code : data(c.bank).phoneCodes) {
                PhoneCodesResponse response = new PhoneCodesResponse();
                response.iso2 = code.iso2;
                response.name = code.name;
                response.dialCode = code.dial;
                response.priority = code.priority;
                response.areaCodes = new ArrayList<>();
                list.add(response);
            }
            return list;
        });
        calls.put("GET sbpay/accounts", c -> {
            ClientSbp sbp = sbp(c.bank, c.active().client);
            List<String> accounts = new ArrayList<>(list(sbp.sbpayAccounts));
            if (sbp.defaultAccount != null && !accounts.contains(sbp.defaultAccount)) {
                accounts.add(0, sbp.defaultAccount);
            }
            return accounts;
        });
        calls.put("POST sbpay/intent/reject", c -> {
            ClientSbp sbp = sbp(c.bank, c.active().client);
            synchronized (sbp.rejectedIntents) {
                sbp.rejectedIntents.add(c.need("tokenIntentId"));
            }
            return success();
        });
    }

    /** Whether signing a petition of this item code is SBP's work (see signed). */
    public static boolean handles(String itemCode) {
        return itemCode != null && (itemCode.startsWith("sbp") || itemCode.equals("c2b_sbp")
                || itemCode.equals("update_sbp_settings"));
    }

    /**
     * Processes a signed SBP petition of the client: moves the money, changes the settings, the
     * allowed banks or the subscriptions. The transfer's status is then polled by the petition id.
     */
    public static void signed(Bank bank, Seed.CustomerData owner, String petitionId, String itemCode, Map<String, ?> fields) {
        Seed.Client client = null;
        for (Seed.Client each : bank.seed.clients) {
            if (each.customers.contains(owner)) {
                client = each;
            }
        }
        ClientSbp sbp = sbp(bank, client);
        Op op;
        switch (itemCode) {
            case "sbp": {
                op = op(bank, client, text(fields, "sbpOperationId"));
                debit(bank, client, op, op.account, op.amount);
                break;
            }
            case "c2b_sbp": {
                Qr qr = qr(bank, text(fields, "qrcId"));
                op = new Op(client.login);
                debit(bank, client, op, text(fields, "payerAccountNumber"), amount(text(fields, "amount"), "amount"));
                settings(client, sbp, map(fields.get("sbpSettings")));
                Map<?, ?> subscription = map(fields.get("qrSubscription"));
                if (subscription != null) {
                    subscribe(sbp, qr, text(fields, "payerAccountNumber"), subscription);
                }
                break;
            }
            case "sbp_pull": {
                op = new Op(client.login);
                credit(bank, client, op, text(fields, "account"), amount(text(fields, "amount"), "amount"));
                break;
            }
            case "sbp_me2me": {
                if (sbp.pullRequests.isEmpty()) {
                    throw new BankError(404, "NOT_FOUND", "Запрос на перевод не найден");
                }
                PullRequest request = sbp.pullRequests.get(0);
                op = new Op(client.login);
                debit(bank, client, op, text(fields, "payerAccountNumber"), request.amount);
                sbp.pullRequests.remove(0);
                if (Boolean.parseBoolean(text(fields, "addAllowed"))) {
                    sbp.allowedPullBanks = join(sbp.allowedPullBanks, request.bank);
                }
                break;
            }
            case "update_sbp_settings":
                settings(client, sbp, fields);
                op = new Op(client.login);
                op.status = "acwp";
                break;
            case "sbp_me2me_add_allowed_bank":
                sbp.allowedPullBanks = join(sbp.allowedPullBanks, text(fields, "bankId"));
                settings(client, sbp, fields);
                op = new Op(client.login);
                op.status = "acwp";
                break;
            case "sbp_me2me_update_allowed_banks":
                sbp.allowedPullBanks = String.join(",", list(text(fields, "bankIds")));
                op = new Op(client.login);
                op.status = "acwp";
                break;
            case "sbp_pay_add_wallet":
                synchronized (sbp.rejectedIntents) {
                    if (sbp.rejectedIntents.contains(text(fields, "tokenIntentId"))) {
                        throw new BankError(400, "INTENT_REJECTED", "Запрос на привязку кошелька отклонён", "tokenIntentId");
                    }
                }
                sbp.sbpayAccounts = join(sbp.sbpayAccounts, text(fields, "account"));
                op = new Op(client.login);
                op.status = "acwp";
                break;
            case "sbp_create_subscription":
                subscribe(sbp, qr(bank, text(fields, "qrcId")), text(fields, "account"), fields);
                op = new Op(client.login);
                op.status = "acwp";
                break;
            case "sbp_edit_subscription":
                editSubscription(sbp, fields);
                op = new Op(client.login);
                op.status = "acwp";
                break;
            default:
                throw new BankError(400, "UNKNOWN_PETITION", "Неизвестный тип заявления " + itemCode);
        }
        OPS.computeIfAbsent(bank, b -> new HashMap<>()).put(petitionId, op);
    }

    // ---- state

    static Data data(Bank bank) {
        if (bank.seed.sbp == null) {
            throw new BankError(503, "SBP_UNAVAILABLE", "СБП недоступна");
        }
        return bank.seed.sbp;
    }

    static ClientSbp sbp(Bank bank, Seed.Client client) {
        Data data = data(bank);
        synchronized (data) {
            for (ClientSbp sbp : data.clients) {
                if (sbp.login.equals(client.login)) {
                    return sbp;
                }
            }
            ClientSbp sbp = new ClientSbp();
            sbp.login = client.login;
            data.clients.add(sbp);
            return sbp;
        }
    }

    private static Op newOp(Bank bank, Seed.Client client) {
        Op op = new Op(client.login);
        OPS.computeIfAbsent(bank, b -> new HashMap<>()).put(op.id, op);
        return op;
    }

    private static Op op(Bank bank, Seed.Client client, String id) {
        Op op = id == null ? null : OPS.computeIfAbsent(bank, b -> new HashMap<>()).get(id);
        if (op == null || !op.login.equals(client.login)) {
            throw new BankError(404, "OPERATION_NOT_FOUND", "Операция СБП не найдена");
        }
        return op;
    }

    private static BankEntry bank(Bank bank, String id) {
        for (BankEntry entry : data(bank).banks) {
            if (entry.id.equals(id)) {
                return entry;
            }
        }
        return null;
    }

    private static Qr qr(Bank bank, String qrcId) {
        for (Qr qr : data(bank).qrs) {
            if (qr.qrcId.equals(qrcId)) {
                return qr;
            }
        }
        throw new BankError(404, "QR_NOT_FOUND", "QR-код не найден в СБП", "qrcId");
    }

    // ---- money

    private static Account account(Bank bank, Seed.Client client, String number) {
        for (Seed.CustomerData customer : client.customers) {
            for (Account account : customer.accounts) {
                if (account.number.equals(number)) {
                    return account;
                }
            }
        }
        throw new BankError(400, "INVALID_FIELD", "Счёт не найден", "payerAccountNumber");
    }

    private static double available(Account account) {
        return account.availableBalance == null ? 0 : account.availableBalance;
    }

    private static void debit(Bank bank, Seed.Client client, Op op, String number, double amount) {
        Account account = account(bank, client, number);
        synchronized (client) {
            if (available(account) < amount || Boolean.FALSE.equals(account.allowOutPayments)) {
                throw new BankError(400, "NOT_ENOUGH_MONEY", "Недостаточно средств на счёте", "amount");
            }
            change(client, number, -amount);
        }
        op.status = "prcs";
        op.account = number;
        op.amount = amount;
    }

    private static void credit(Bank bank, Seed.Client client, Op op, String number, double amount) {
        account(bank, client, number);
        synchronized (client) {
            change(client, number, amount);
        }
        op.status = "acwp";
    }

    private static void refund(Bank bank, Op op) {
        Seed.Client client = bank.client(op.login);
        synchronized (client) {
            change(client, op.account, op.amount);
        }
    }

    /** Adds the amount to the account and to the cards' copies of it; the customer's topic hears of it. */
    private static void change(Seed.Client client, String number, double amount) {
        for (Seed.CustomerData customer : client.customers) {
            for (Account account : customer.accounts) {
                if (account.number.equals(number)) {
                    account.balance = round(account.balance + amount);
                    account.availableBalance = round(available(account) + amount);
                }
            }
            for (Card card : customer.cards) {
                if (number.equals(card.mainAccount) && card.balance != null) {
                    card.balance.amount = round(card.balance.amount + amount);
                }
                for (Account account : card.accounts == null ? new ArrayList<Account>() : card.accounts) {
                    if (account.number.equals(number)) {
                        account.balance = round(account.balance + amount);
                        account.availableBalance = round(available(account) + amount);
                    }
                }
            }
        }
    }

    // ---- settings and subscriptions

    private static void settings(Seed.Client client, ClientSbp sbp, Map<?, ?> fields) {
        if (fields == null) {
            return;
        }
        String account = first(fields, "defaultAccountNumber", "account");
        if (account != null) {
            sbp.defaultAccount = account;
        }
        String pullAccount = first(fields, "defaultPullAccountNumber", "pullAccount");
        if (pullAccount != null) {
            sbp.defaultPullAccount = pullAccount;
        }
        String allowed = first(fields, "inpaymentsAllowed", "allowed", "enable");
        if (allowed != null) {
            sbp.inpaymentsAllowed = Boolean.parseBoolean(allowed);
        }
        String phone = digits(first(fields, "phone"));
        if (!phone.isEmpty() && !last10(phone).equals(last10(digits(sbp.phone != null ? sbp.phone : client.phone)))) {
            synchronized (sbp.verifiedPhones) {
                if (!sbp.verifiedPhones.contains(phone)) {
                    throw new BankError(400, "PHONE_NOT_VERIFIED", "Номер телефона не подтверждён", "phone");
                }
            }
            sbp.phone = "+" + phone;
        }
        sbp.allowed = true;
    }

    private static void subscribe(ClientSbp sbp, Qr qr, String account, Map<?, ?> fields) {
        QrSubscription subscription = new QrSubscription();
        subscription.id = UUID.randomUUID().toString();
        subscription.qrcId = qr.qrcId;
        subscription.subscriptionToken = UUID.randomUUID().toString();
        subscription.merchantName = qr.payee;
        subscription.legalName = qr.legalName;
        subscription.subscriptionServiceName = qr.subscriptionService;
        subscription.redirectUrl = qr.redirectUrl;
        String purpose = first(fields, "subscriptionPurpose");
        subscription.subscriptionPurpose = purpose != null ? purpose : qr.subscriptionPurpose;
        subscription.maxAmount = first(fields, "maxAmount");
        subscription.accountNumber = account != null ? account : first(fields, "account", "accountNumber");
        subscription.currency = "RUB";
        subscription.state = QrSubscriptionState.ACTIVE;
        synchronized (sbp.subscriptions) {
            for (QrSubscription other : sbp.subscriptions) {
                if (qr.qrcId.equals(other.qrcId) && subscription.accountNumber != null
                        && subscription.accountNumber.equals(other.accountNumber)) {
                    other.identical = true;
                    subscription.identical = true;
                }
            }
            sbp.subscriptions.add(subscription);
        }
    }

    private static void editSubscription(ClientSbp sbp, Map<String, ?> fields) {
        String id = first(fields, "subscriptionId", "id");
        synchronized (sbp.subscriptions) {
            for (QrSubscription subscription : sbp.subscriptions) {
                if (subscription.id.equals(id) || subscription.id.equals(first(fields, "subscriptionToken"))
                        || subscription.subscriptionToken.equals(first(fields, "subscriptionToken"))) {
                    // Switched off (the app's deletion) or deleted: the subscription ends.
                    if (Boolean.parseBoolean(first(fields, "delete")) || "DISABLED".equals(first(fields, "state"))) {
                        subscription.state = QrSubscriptionState.DISABLED;
                        sbp.subscriptions.remove(subscription);
                        return;
                    }
                    String account = first(fields, "account", "accountNumber");
                    if (account != null) {
                        subscription.accountNumber = account;
                    }
                    String maxAmount = first(fields, "maxAmount");
                    if (maxAmount != null) {
                        subscription.maxAmount = maxAmount;
                    }
                    return;
                }
            }
        }
        throw new BankError(404, "NOT_FOUND", "Подписка не найдена");
    }

    // ---- values

    private static SbpBankInfo info(BankEntry bank) {
        SbpBankInfo info = new SbpBankInfo();
        info.bankId = bank.id;
        info.bankName = bank.name;
        return info;
    }

    private static double amount(String text, String field) {
        try {
            double amount = Double.parseDouble(text.replace(',', '.').replace(" ", ""));
            if (amount > 0) {
                return amount;
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw new BankError(400, "INVALID_FIELD", "Укажите сумму больше нуля", field);
    }

    /** A nested field: a map, or its text "{name=value, ...}" as the petition stores it. */
    private static Map<?, ?> map(Object value) {
        if (value instanceof Map || value == null) {
            return (Map<?, ?>) value;
        }
        String text = value.toString().trim();
        if (!text.startsWith("{") || !text.endsWith("}")) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (String pair : text.substring(1, text.length() - 1).split(", ")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return map;
    }

    private static String text(Map<String, ?> fields, String name) {
        return first(fields, name);
    }

    private static String first(Map<?, ?> fields, String... names) {
        for (String name : names) {
            Object value = fields.get(name);
            if (value != null && !value.toString().isEmpty()) {
                return value.toString();
            }
        }
        return null;
    }

    private static List<String> list(String text) {
        List<String> list = new ArrayList<>();
        for (String item : (text == null ? "" : text.replaceAll("[\\[\\]\"]", "")).split("[,;]")) {
            if (!item.trim().isEmpty()) {
                list.add(item.trim());
            }
        }
        return list;
    }

    private static String join(String list, String item) {
        List<String> items = list(list);
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
        return String.join(",", items);
    }

    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    private static String last10(String digits) {
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static JsonSuccessResponse success() {
        JsonSuccessResponse response = new JsonSuccessResponse();
        response.success = true;
        return response;
    }

    /**
     * Another bank asks to pull money from the client: the request is queued and the bank's push
     * server tells the client's devices; returns their push tokens, to be woken with wake type "4".
     */
    public static List<String> requestPull(Bank bank, String login, PullRequest request) {
        for (Seed.Client client : bank.seed.clients) {
            if (client.login.equals(login)) {
                sbp(bank, client).pullRequests.add(request);
                ru.weldavel.push.Message message = new ru.weldavel.push.Message();
                message.title = "Запрос на перевод через СБП";
                message.tickerText = String.format(java.util.Locale.ROOT, "Запрос на перевод %.2f ₽ в другой банк", request.amount);
                message.type = "sbp";
                return bank.push.send(client.phone, message);
            }
        }
        throw new BankError(404, "NOT_FOUND", "Клиент не найден");
    }
}
