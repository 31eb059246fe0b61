// A stand-in of the bank's servers for running the app here: the loan and service petitions. It
// wraps the calls of DocumentsCalls (registered after them):
// - petitions/info without a petition id answers the form of a loan repayment (its defaults from
//   the loan: the amount of the next or the early payment, the repayment types and options) and of
//   the signing method change (the client's current method, whether a mobile signature is issued);
//   with a petition id of an early repayment it adds the bank's answer: the next payment's amount.
// - petitions/save of a loan repayment payment and create_custom_petition of an early repayment
//   check the payer, the amount and the money and make the document move that money to the loan;
// - sign_document, once such a document is processed, lowers the loan's rest (a full repayment
//   closes the loan: rest 0, state "pogashen", the loan account at 0);
// - a loan application is checked against the loan calculator's products and kept;
// - the loyalty programme (loyalty_data, get_custom_combo_field of "LOYALTY"): a signed LOYALTY
//   petition joins the customer with a cashback category, changes it or leaves.
package bankstub;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import ru.cytanex.api.http.CreateCustomPetitionResponse;
import ru.cytanex.api.http.GetCustomComboFieldRequest;
import ru.cytanex.api.http.GetCustomComboFieldResponse;
import ru.cytanex.api.http.LoyaltyDataResponse;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanSettings;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.asyncfunc.http.requests.AsyncFuncRequest;
import ru.cytanex.apijson.asyncfunc.http.responses.AsyncFuncResponse;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;
import ru.cytanex.apijson.petitions.http.responses.PetitionsSaveResponse;

public final class LoanDocumentsCalls {

    private static final List<String> PARTIAL = Arrays.asList("loan_repayment", "loan_repayment_type1");
    private static final List<String> FULL = Arrays.asList("loan_full_repayment", "loan_full_repayment_type1");
    private static final String PAYMENT = "loan_repayment_payment";
    private static final String SIGN_TYPE = "change_doc_sign_type";
    private static final String APPLICATION = "loan_application";

    private LoanDocumentsCalls() {
    }

    /** The loyalty programme's categories of cashback, key to name. */
    private static final String[][] CATEGORIES = {{"1", "Супермаркеты"}, {"2", "АЗС"}, {"3", "Кафе и рестораны"}};

    /** A customer's loyalty programme category ("joined"), or none. */
    private static final Map<Seed.CustomerData, String> LOYALTY = Collections.synchronizedMap(new WeakHashMap<>());

    /** The category of the loyalty programme the customer joined, or null. */
    public static String loyaltyCategory(Seed.CustomerData customer) {
        return LOYALTY.get(customer);
    }

    /** Wraps the XML calls that DocumentsCalls registered; adds the loyalty programme's. */
    static void xml(Map<String, Function<Call, Xml>> calls) {
        calls.put("loyalty_data", c -> {
            LoyaltyDataResponse response = new LoyaltyDataResponse();
            response.available = true;
            response.loyaltyCategory = LOYALTY.get(c.bank.currentCustomer(c.active()));
            response.isJoined = response.loyaltyCategory != null;
            return Xml.of(response);
        });
        calls.put("get_custom_combo_field", c -> {
            c.active();
            GetCustomComboFieldRequest r = c.xml(GetCustomComboFieldRequest.class);
            String[][] values = !"LOYALTY".equals(r.documentType) ? new String[0][]
                    : "category".equals(r.fieldName) ? CATEGORIES
                    : "actionType".equals(r.fieldName) ? new String[][] {{"подключение", "подключаюсь к Программе"},
                            {"изменение", "меняю любимую категорию"}, {"отключение", "отключаюсь от Программы"}}
                    : new String[0][];
            GetCustomComboFieldResponse response = new GetCustomComboFieldResponse();
            response.comboField = new GetCustomComboFieldResponse.ComboField();
            response.comboField.values = new ArrayList<>();
            for (String[] v : values) {
                GetCustomComboFieldResponse.ComboField.Value value = new GetCustomComboFieldResponse.ComboField.Value();
                value.key = v[0];
                value.value = v[1];
                response.comboField.values.add(value);
            }
            return Xml.of(response);
        });
        Function<Call, Xml> create = calls.get("create_custom_petition");
        calls.put("create_custom_petition", c -> {
            Xml answer = create.apply(c);
            List<DocumentsCalls.Doc> docs = DocumentsCalls.documents(c.bank);
            DocumentsCalls.Doc doc = docs.get(docs.size() - 1);
            if (APPLICATION.equals(doc.kind)) {
                application(c, doc);
            }
            if ("LOYALTY".equals(doc.kind)) {
                loyalty(c, doc);
            }
            if (PARTIAL.contains(doc.kind) || FULL.contains(doc.kind)) {
                repayment(c, doc);
                CreateCustomPetitionResponse response = new CreateCustomPetitionResponse();
                response.document = new Document(doc.id, doc.type);
                response.document.state = doc.state;
                response.document.debitAmount = doc.amount;
                answer = Xml.of(response);
            }
            return answer;
        });
        DocumentsCalls.whenProcessed(calls, (bank, doc) -> {
            if (doc.fields.containsKey("loanId")) {
                repaid(bank, doc);
            }
            if ("LOYALTY".equals(doc.kind)) {
                if ("отключение".equals(doc.fields.get("actionType"))) {
                    LOYALTY.remove(doc.owner);
                } else {
                    LOYALTY.put(doc.owner, doc.fields.get("category"));
                }
            }
        });
    }

    /** Wraps the JSON calls that DocumentsCalls registered; adds the full repayment's amount by date. */
    static void json(Map<String, Function<Call, Object>> calls) {
        calls.put("POST async-func/full-repayment-amount", c -> {
            // parameters: the loan's contract number, the repayment date (dd.MM.yyyy), the date before
            AsyncFuncRequest r = c.json(AsyncFuncRequest.class);
            Seed.CustomerData owner = c.bank.currentCustomer(c.active());
            AsyncFuncResponse response = new AsyncFuncResponse();
            Loan loan = null;
            for (Loan l : owner.loans) {
                if (r.parameters != null && !r.parameters.isEmpty() && l.contractNumber.equals(r.parameters.get(0))) {
                    loan = l;
                }
            }
            if (loan == null) {
                response.errors = "Кредит не найден";
                return response;
            }
            LocalDate date;
            try {
                date = LocalDate.parse(r.parameters.get(1), DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            } catch (RuntimeException e) {
                response.invalidDateError = "Укажите дату погашения";
                return response;
            }
            long days = ChronoUnit.DAYS.between(LocalDate.now(), date);
            if (days < 0) {
                response.invalidDateError = "Дата погашения не может быть раньше сегодняшней";
                return response;
            }
            // The early payment of today and the interest on the rest until that day.
            response.result = money(loan.earlyPayment + loan.restAmount * loan.rate / 36500 * days);
            return response;
        });
        Function<Call, Object> info = calls.get("POST petitions/info");
        calls.put("POST petitions/info", c -> {
            PetitionInfoRequest r = c.json(PetitionInfoRequest.class);
            if (r.petitionId == null && (PARTIAL.contains(r.itemCode) || FULL.contains(r.itemCode))) {
                return form(c, r);
            }
            if (r.petitionId == null && APPLICATION.equals(r.itemCode)) {
                return applicationForm(c);
            }
            if (r.petitionId == null && SIGN_TYPE.equals(r.itemCode)) {
                return signTypeForm(c);
            }
            Object answer = info.apply(c);
            if (!(answer instanceof PetitionInfoResponse)) {
                return answer; // a form given as a list (DocumentsCalls)
            }
            PetitionInfoResponse response = (PetitionInfoResponse) answer;
            DocumentsCalls.Doc doc = r.petitionId == null ? null : DocumentsCalls.state(c.bank).docs.get(r.petitionId);
            if (doc != null && (PARTIAL.contains(doc.kind) || FULL.contains(doc.kind))) {
                Loan loan = loan(doc.owner, doc.fields.get("loanId"));
                field(response, "stateInfo", Payment.STATE_REJECTED.equals(doc.state) ? "Заявление отклонено банком" : "");
                field(response, "prediction", loan.partialPayment == null ? "0"
                        : money(Math.min(loan.partialPayment.amount, loan.restAmount)));
                field(response, "partialPaymentDate", loan.partialPayment == null ? "" : loan.partialPayment.date);
            }
            return response;
        });
        Function<Call, Object> save = calls.get("POST petitions/save");
        calls.put("POST petitions/save", c -> {
            PetitionsSaveResponse response = (PetitionsSaveResponse) save.apply(c);
            DocumentsCalls.Doc doc = DocumentsCalls.state(c.bank).docs.get(response.petitionId);
            if (doc != null && PAYMENT.equals(doc.kind)) {
                Loan loan = null;
                for (Loan l : doc.owner.loans) {
                    if (l.account.equals(doc.fields.get("payeeAccount"))) {
                        loan = l;
                    }
                }
                if (loan == null) {
                    DocumentsCalls.state(c.bank).docs.remove(doc.id);
                    throw new BankError(400, "INVALID_FIELD", "Укажите счёт своего кредита", "payeeAccount");
                }
                doc.fields.put("loanId", loan.id);
                String payer = doc.fields.get("payerAccount");
                if ((payer == null || payer.isEmpty()) && doc.fields.get("payerCard") != null) {
                    payer = cardAccount(doc.owner, doc.fields.get("payerCard"));
                }
                charge(c, doc, payer, loan);
                doc.payeeName = loan.name;
            }
            return response;
        });
    }

    // ---- forms -------------------------------------------------------------------------------

    private static PetitionInfoResponse form(Call c, PetitionInfoRequest r) {
        Seed.CustomerData owner = c.bank.currentCustomer(c.active());
        Loan loan = null;
        for (Loan l : owner.loans) {
            if (("loanContractNumber_" + l.contractNumber).equals(r.linkedId) || l.id.equals(r.linkedId)) {
                loan = l;
            }
        }
        if (loan == null) {
            throw new BankError(404, "LOAN_NOT_FOUND", "Кредит не найден", "linkedId");
        }
        PetitionInfoResponse response = new PetitionInfoResponse();
        response.state = Payment.STATE_NEW;
        response.fields = new LinkedHashMap<>();
        boolean full = FULL.contains(r.itemCode);
        field(response, "loanId", loan.id);
        field(response, "amount", money(full ? loan.earlyPayment
                : loan.partialPayment == null ? 0 : loan.partialPayment.amount));
        combo(response, "repaymentType", full ? "1" : "0", "0", "Частичное досрочное погашение", "1", "Полное досрочное погашение");
        if (!full) {
            combo(response, "repaymentOption", "1", "1", "Уменьшение ежемесячного платежа", "2", "Уменьшение срока кредита");
            field(response, "petitionCommitAlertText", "Срок кредита сократится, платёж останется прежним");
            field(response, "petitionProcessAlertText", "Сумма спишется в дату ближайшего платежа по графику");
        }
        return response;
    }

    /** The client's signing method ("sms" until a petition changed it) and whether a mobile signature is issued. */
    private static PetitionInfoResponse signTypeForm(Call c) {
        Bank.Session session = c.active();
        Seed.CustomerData owner = c.bank.currentCustomer(session);
        String type = DocumentsCalls.signType(c.bank, session.client.login);
        boolean issued = false;
        for (DocumentsCalls.Doc doc : DocumentsCalls.documents(c.bank)) {
            issued |= doc.owner == owner && SIGN_TYPE.equals(doc.kind) && Payment.STATE_PROCESSED.equals(doc.state)
                    && "true".equals(doc.fields.get("issueMobileSign"));
        }
        PetitionInfoResponse response = new PetitionInfoResponse();
        response.state = Payment.STATE_NEW;
        response.fields = new LinkedHashMap<>();
        field(response, "signType", type == null ? "sms" : type);
        field(response, "hasMobileSign", String.valueOf(issued));
        return response;
    }

    /** The loan application's form: the applicant as the bank knows the client, and its choices. */
    private static PetitionInfoResponse applicationForm(Call c) {
        Bank.Session session = c.active();
        Seed.CustomerData owner = c.bank.currentCustomer(session);
        PetitionInfoResponse response = new PetitionInfoResponse();
        response.state = Payment.STATE_NEW;
        response.fields = new LinkedHashMap<>();
        field(response, "fullName", owner.info.name);
        field(response, "mobilePhone", session.client.phone);
        field(response, "snls", owner.info.snils);
        combo(response, "employment", null, "employed", "Работаю по найму", "business", "Предприниматель",
                "pensioner", "Пенсионер");
        combo(response, "familyStatus", null, "single", "Не состою в браке", "married", "Состою в браке");
        return response;
    }

    // ---- documents ---------------------------------------------------------------------------

    /** An early repayment: the loan by its contract, the paying account, the amount (the early payment in full). */
    private static void repayment(Call c, DocumentsCalls.Doc doc) {
        try {
            Loan loan = null;
            for (Loan l : doc.owner.loans) {
                if (l.id.equals(doc.fields.get("loanId")) || l.contractNumber.equals(doc.fields.get("kreditAccount"))) {
                    loan = l;
                }
            }
            if (loan == null || "pogashen".equals(loan.state)) {
                throw new BankError(400, "INVALID_FIELD", "Кредит не найден или уже погашен", "kreditAccount");
            }
            doc.fields.put("loanId", loan.id);
            String payer = doc.fields.containsKey("debitAccount") ? doc.fields.get("debitAccount") : doc.fields.get("debitProduct");
            if (payer == null || payer.isEmpty() || payer.equals(loan.account)) {
                // The loan's own account named: the bank debits the account the loan is serviced from.
                payer = servicing(doc.owner, loan);
            }
            if (FULL.contains(doc.kind)) {
                doc.fields.put("amount", money(loan.earlyPayment));
            }
            charge(c, doc, payer, loan);
            doc.payeeName = loan.name;
            doc.purpose = (FULL.contains(doc.kind) ? "Полное" : "Частичное") + " досрочное погашение по договору " + loan.contractNumber;
        } catch (BankError e) {
            DocumentsCalls.state(c.bank).docs.remove(doc.id);
            throw e;
        }
    }

    /**
     * A loan application: a product of the loan calculator's settings, the amount and the term in
     * its bounds, the passport, the applicant's consents.
     */
    private static void application(Call c, DocumentsCalls.Doc doc) {
        try {
            LoanSettings product = null;
            for (LoanSettings s : c.bank.seed.products.loanCalcSettings) {
                if (s.name.equals(doc.fields.get("name")) || s.id.equals(doc.fields.get("name"))) {
                    product = s;
                }
            }
            if (product == null) {
                throw new BankError(400, "FIELD_REQUIRED", "Выберите кредит", "name");
            }
            double amount = number(doc.fields.get("amount"));
            double term = number(doc.fields.get("loanTime"));
            boolean fits = false;
            for (LoanSettings.Time time : product.times) {
                for (LoanSettings.Time.Amount bounds : time.amounts) {
                    fits |= (time.valueFrom == null || term >= time.valueFrom) && (time.valueTo == null || term <= time.valueTo)
                            && (bounds.min == null || amount >= bounds.min) && (bounds.max == null || amount <= bounds.max);
                }
            }
            if (!fits) {
                throw new BankError(400, "INVALID_AMOUNT", "Сумма или срок вне условий кредита", "amount");
            }
            for (String name : new String[] {"fullName", "passportSeries", "passportNumber", "employment", "familyStatus"}) {
                String value = doc.fields.get(name);
                if (value == null || value.trim().isEmpty()) {
                    throw new BankError(400, "FIELD_REQUIRED", "Заполните поле", name);
                }
            }
            if (!"true".equals(doc.fields.get("personalConfirmation"))
                    || !doc.fields.containsKey("creditReportAccept") && !doc.fields.containsKey("creditReportDisable")) {
                throw new BankError(400, "FIELD_REQUIRED", "Нужно согласие на обработку данных", "personalConfirmation");
            }
            doc.currency = product.currency;
        } catch (BankError e) {
            DocumentsCalls.state(c.bank).docs.remove(doc.id);
            throw e;
        }
    }

    /** Joining needs a category and the customer outside the programme; changing or leaving, inside it. */
    private static void loyalty(Call c, DocumentsCalls.Doc doc) {
        String type = doc.fields.get("actionType");
        boolean joined = LOYALTY.containsKey(doc.owner);
        String error = !"true".equals(doc.fields.get("agreement")) ? "Ознакомьтесь с условиями Программы"
                : "подключение".equals(type) ? (joined ? "Вы уже подключены к Программе" : null)
                : "изменение".equals(type) || "отключение".equals(type) ? (joined ? null : "Вы не подключены к Программе")
                : "Выберите действие";
        boolean known = false;
        for (String[] category : CATEGORIES) {
            known |= category[0].equals(doc.fields.get("category"));
        }
        if (error == null && !"отключение".equals(type) && !known) {
            error = "Выберите категорию";
        }
        if (error != null) {
            DocumentsCalls.state(c.bank).docs.remove(doc.id);
            throw new BankError(400, "INVALID_FIELD", error, "actionType");
        }
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.replace(',', '.').replace(" ", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The payer, the amount (more than zero, not over the rest nor the money) and the loan account as payee. */
    private static void charge(Call c, DocumentsCalls.Doc doc, String payer, Loan loan) {
        Account from = null;
        for (Account a : doc.owner.accounts) {
            if (a.number.equals(payer)) {
                from = a;
            }
        }
        if (from == null) {
            DocumentsCalls.state(c.bank).docs.remove(doc.id);
            throw new BankError(400, "FIELD_REQUIRED", "Выберите счёт списания", "payerAccount");
        }
        double amount;
        try {
            amount = Double.parseDouble(String.valueOf(doc.fields.get("amount")).replace(',', '.').replace(" ", ""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        String error = amount <= 0 ? "Укажите сумму больше нуля"
                : amount > loan.earlyPayment + 1e-9 ? "Сумма больше задолженности по кредиту"
                : from.availableBalance != null && amount > from.availableBalance + 1e-9 ? "Недостаточно средств на счёте"
                : null;
        if (error != null) {
            DocumentsCalls.state(c.bank).docs.remove(doc.id);
            throw new BankError(400, "INVALID_AMOUNT", error, "amount");
        }
        doc.payerAccount = from.number;
        doc.payeeAccount = loan.account;
        doc.amount = amount;
        doc.currency = from.currency;
    }

    /** The processed repayment lowers the loan's rest; paid in full, the loan is closed. */
    private static void repaid(Bank bank, DocumentsCalls.Doc doc) {
        Loan loan = loan(doc.owner, doc.fields.get("loanId"));
        double rest = Math.max(0, Math.round((loan.restAmount - doc.amount) * 100) / 100.0);
        if (FULL.contains(doc.kind) || rest == 0) {
            rest = 0;
            loan.state = "pogashen";
            loan.partialPayment = null;
            Account account = DocumentsCalls.find(bank, loan.account);
            account.balance = 0.0;
            account.availableBalance = 0.0;
        } else if (loan.partialPayment != null && PARTIAL.contains(doc.kind) && !"2".equals(doc.fields.get("repaymentOption"))) {
            // The monthly payment shrinks with the rest (the term stays).
            loan.partialPayment.amount = Math.round(loan.partialPayment.amount * rest / loan.restAmount * 100) / 100.0;
        }
        loan.earlyPayment = Math.round((loan.earlyPayment - (loan.restAmount - rest)) * 100) / 100.0;
        loan.restAmount = rest;
    }

    private static String servicing(Seed.CustomerData owner, Loan loan) {
        for (Account a : owner.accounts) {
            if ("current".equals(a.type) && loan.currency.equals(a.currency) && !Boolean.FALSE.equals(a.allowOutPayments)) {
                return a.number;
            }
        }
        return null;
    }

    private static String cardAccount(Seed.CustomerData owner, String id) {
        for (Card card : owner.cards) {
            if (card.id.equals(id)) {
                return card.mainAccount;
            }
        }
        return null;
    }

    private static Loan loan(Seed.CustomerData owner, String id) {
        for (Loan loan : owner.loans) {
            if (loan.id.equals(id)) {
                return loan;
            }
        }
        throw new BankError(404, "LOAN_NOT_FOUND", "Кредит не найден", "loanId");
    }

    private static String money(Double value) {
        return value == null ? "0" : String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    private static void field(PetitionInfoResponse response, String name, String value) {
        CustomDocumentField field = new CustomDocumentField();
        field.name = name;
        field.value = value;
        field.isShow = true;
        response.fields.put(name, field);
    }

    private static void combo(PetitionInfoResponse response, String name, String value, String... choices) {
        field(response, name, value);
        CustomDocumentField field = response.fields.get(name);
        field.controlType = CustomDocumentField.ControlType.COMBO_NO_KEY;
        field.from = new LinkedHashMap<>();
        for (int i = 0; i < choices.length; i += 2) {
            field.from.put(choices[i], choices[i + 1]);
        }
    }
}
