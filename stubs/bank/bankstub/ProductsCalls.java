// A stand-in of the bank's servers for running the app here: the calls of the main screen and the
// client's products (statements, requisites, renaming, foreign cards, MCC groups, banners,
// calculator settings, the main screen's counters and required bank message, the loan petitions),
// answered from the bank's state. Its seed data is the <products> element of stubs/bank/bank-data.xml.
package bankstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

import ru.cytanex.api.http.AccountRequisitesResponse;
import ru.cytanex.api.http.AccountStatementResponse;
import ru.cytanex.api.http.BannersResponse;
import ru.cytanex.api.http.CardStatementResponse;
import ru.cytanex.api.http.DepositCalcSettingsResponse;
import ru.cytanex.api.http.GetCustomerDetailsResponse;
import ru.cytanex.api.http.LoanCalcSettingsResponse;
import ru.cytanex.api.http.MakeAccountStatementResponse;
import ru.cytanex.api.http.MakeCardStatementResponse;
import ru.cytanex.api.http.MccGroupsResponse;
import ru.cytanex.api.http.RenameAccountRequest;
import ru.cytanex.api.http.SetCardNameRequest;
import ru.cytanex.api.http.TemplateFromAccountStatementRequest;
import ru.cytanex.api.http.UnreadMessagesAndQuestionariesCountResponse;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.Banner;
import ru.cytanex.api.model.Branch;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.DepositCalcSettings;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanSettings;
import ru.cytanex.api.model.MccGroup;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Transaction;
import ru.cytanex.apijson.banner.requests.BannersRequest;
import ru.cytanex.apijson.loan.http.dto.LoanPaymentPlanPayment;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.dto.CustomPetitionHistory;
import ru.cytanex.apijson.petitions.http.dto.DocumentState;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;
import ru.cytanex.apijson.loan.http.responses.LoanPaymentsPlanResponse;
import ru.cytanex.apijson.loan.http.responses.Statement;
import ru.cytanex.apijson.loan.http.responses.StatementExportResponse;

public final class ProductsCalls {

    /** The seed: the products' operations and the bank's lists the product screens show. */
    public static class Data {
        @ElementList(name = "operations", entry = "operation", required = false)
        public List<Operation> operations = new ArrayList<>();
        @ElementList(name = "mcc_groups", entry = "group", required = false)
        public List<MccGroup> mccGroups = new ArrayList<>();
        @ElementList(name = "banners", entry = "banner", required = false)
        public List<Banner> banners = new ArrayList<>();
        @ElementList(name = "deposit_calc_settings", entry = "settings", required = false)
        public List<DepositCalcSettings> depositCalcSettings = new ArrayList<>();
        @ElementList(name = "loan_calc_settings", entry = "loan", required = false)
        public List<LoanSettings> loanCalcSettings = new ArrayList<>();
        /** Templates saved from statements (template_from_account_statement). */
        public final List<TemplateFromAccountStatementRequest> savedTemplates = new ArrayList<>();
    }

    /** An operation on an account (its number) or a card (its id), days_ago days before the bank's start. */
    public static class Operation extends Transaction {
        @Attribute(name = "product")
        public String product;
        @Attribute(name = "days_ago", required = false)
        public int daysAgo;
        @Attribute(name = "time", required = false)
        public String time = "12:00:00+0300";

        @org.simpleframework.xml.core.Commit
        void dated() {
            txTime = java.time.LocalDate.now().minusDays(daysAgo) + "T" + time;
        }
    }

    /** Loan statements by ticket, for their export. */
    private static final Map<String, Statement> loanStatements = new ConcurrentHashMap<>();

    /** Ordered statements: ticket → the operations. */
    private final Map<String, AccountStatementResponse> tickets = new ConcurrentHashMap<>();

    void registerXml(Map<String, Function<Call, Xml>> calls) {
        calls.put("account_requisites", this::accountRequisites);
        calls.put("get_customer_details", c -> {
            GetCustomerDetailsResponse response = new GetCustomerDetailsResponse();
            response.englishName = latin(c.bank.currentCustomer(c.active()).info.name);
            return Xml.of(response);
        });
        calls.put("make_account_statement", c -> {
            Account account = account(c, c.need("account"));
            MakeAccountStatementResponse response = new MakeAccountStatementResponse();
            response.ticket = ticket(c, account.number, account);
            return Xml.of(response);
        });
        calls.put("account_statement", c -> Xml.of(statement(c)));
        calls.put("make_card_statement", c -> {
            Card card = cardByPan(c, c.need("pan"));
            MakeCardStatementResponse response = new MakeCardStatementResponse();
            response.ticket = ticket(c, card.id, null);
            return Xml.of(response);
        });
        calls.put("card_statement", c -> {
            CardStatementResponse response = new CardStatementResponse();
            response.transactions = statement(c).transactions;
            return Xml.of(response);
        });
        calls.put("mcc_groups", c -> {
            MccGroupsResponse response = new MccGroupsResponse();
            response.groups = data(c).mccGroups;
            return Xml.of(response);
        });
        calls.put("rename_account", c -> {
            RenameAccountRequest request = c.xml(RenameAccountRequest.class);
            String name = checkName(request.name);
            account(c, request.account).name = name;
            for (Deposit deposit : c.bank.currentCustomer(c.active()).deposits) {
                if (request.account.equals(deposit.account)) {
                    // the client's own name of the deposit (the product's name stays)
                    deposit.customName = name;
                }
            }
            return Xml.ok();
        });
        calls.put("set_card_name", c -> {
            SetCardNameRequest request = c.xml(SetCardNameRequest.class);
            card(c, request.cardId).name = checkName(request.name);
            return Xml.ok();
        });
        calls.put("save_foreign_card", c -> {
            // A card of another bank used in a payment, kept among the customer's cards; the
            // stand-in knows such a card by its number (type "pan").
            Seed.CustomerData customer = c.bank.currentCustomer(c.active());
            String pan = c.need("id");
            if (!"pan".equals(c.need("type")) || !pan.matches("\\d{16,19}")) {
                throw new BankError(400, "INVALID_FIELD", "Неверный номер карты", "id");
            }
            Card card = new Card();
            card.id = "F-" + pan.substring(pan.length() - 4) + "-" + customer.cards.size();
            card.pan = pan;
            card.maskedPan = pan.substring(0, 4) + " " + pan.substring(4, 6) + "** **** " + pan.substring(pan.length() - 4);
            card.name = checkName(c.need("card_name"));
            card.foreignCard = true;
            card.accessMode = "rw";
            card.state = "active";
            customer.cards.add(card);
            return Xml.ok();
        });
        calls.put("remove_foreign_card", c -> {
            Card card = card(c, c.need("id"));
            if (!card.foreignCard) {
                throw new BankError(403, "NOT_FOREIGN_CARD", "Удалить можно только карту другого банка", "id");
            }
            c.bank.currentCustomer(c.active()).cards.remove(card);
            return Xml.ok();
        });
        calls.put("template_from_account_statement", c -> {
            TemplateFromAccountStatementRequest request = c.xml(TemplateFromAccountStatementRequest.class);
            if (request.name == null || request.name.trim().isEmpty()) {
                throw new BankError(400, "FIELD_REQUIRED", "Введите название шаблона", "name");
            }
            account(c, request.payer == null ? null : request.payer.account);
            synchronized (data(c).savedTemplates) {
                data(c).savedTemplates.add(request);
            }
            return Xml.ok();
        });
        calls.put("banners", c -> {
            c.active();
            BannersResponse response = new BannersResponse();
            response.banners = data(c).banners;
            return Xml.of(response);
        });
        calls.put("unread_messages_and_questionaries_count", c -> {
            c.active();
            int unread = 0;
            for (ru.cytanex.api.model.BankMessage message : c.bank.seed.bankMessages) {
                if (message.unread) {
                    unread++;
                }
            }
            UnreadMessagesAndQuestionariesCountResponse response = new UnreadMessagesAndQuestionariesCountResponse();
            response.bankMessagesCount = unread;
            long customer = c.bank.currentCustomer(c.active()).info.id;
            response.questionaryCount = (int) c.bank.seed.settings.questionnaires.stream()
                    .filter(q -> q.customer == customer && q.answer == null).count();
            return Xml.of(response);
        });
        calls.put("deposit_calc_settings", c -> {
            c.active();
            DepositCalcSettingsResponse response = new DepositCalcSettingsResponse();
            response.settings = data(c).depositCalcSettings;
            return Xml.of(response);
        });
        calls.put("loan_calc_settings", c -> {
            LoanCalcSettingsResponse response = new LoanCalcSettingsResponse();
            response.loans = new LoanCalcSettingsResponse.Loans();
            response.loans.loans = data(c).loanCalcSettings;
            return Xml.of(response);
        });
    }

    static void registerJson(Map<String, Function<Call, Object>> calls) {
        calls.put("GET messages/required", c -> {
            // The client's oldest unread bank message that must be read and that was not put off
            // since this log-in (messages/{id}/read-later); none: MESSAGE_NOT_FOUND.
            Seed.Client client = c.active().client;
            BankMessage first = null;
            for (BankMessage m : c.bank.seed.bankMessages) {
                boolean putOff;
                synchronized (client.readLater) {
                    putOff = client.readLater.contains(m.id);
                }
                if (m.unread && m.requiresToBeRead && !putOff && (first == null || m.createDate.compareTo(first.createDate) < 0)) {
                    first = m;
                }
            }
            if (first == null) {
                throw new BankError(404, "MESSAGE_NOT_FOUND", "Нет обязательных сообщений");
            }
            PetitionInfoResponse response = new PetitionInfoResponse();
            response.fields = new LinkedHashMap<>();
            DocumentsCalls.field(response, "id", first.id);
            DocumentsCalls.field(response, "subject", first.subject);
            DocumentsCalls.field(response, "message", first.content);
            DocumentsCalls.field(response, "dateCreated", first.createDate);
            return response;
        });
        calls.put("POST banners", c -> {
            // The banners of the app's place (the products list asks for "mp_main").
            c.active();
            String place = c.json(BannersRequest.class).place;
            List<ru.cytanex.apijson.banner.responses.BannersResponse> banners = new ArrayList<>();
            for (Seed.PlaceBanner seeded : c.bank.seed.placeBanners) {
                if (seeded.place.equals(place)) {
                    ru.cytanex.apijson.banner.responses.BannersResponse banner =
                            new ru.cytanex.apijson.banner.responses.BannersResponse();
                    banner.imageLink = seeded.imageLink;
                    banner.url = seeded.url;
                    banner.switchIntervalSeconds = seeded.switchIntervalSeconds;
                    banners.add(banner);
                }
            }
            return banners;
        });
        calls.put("GET warnings", SettingsCalls::openWarnings);
        calls.put("GET requisites/account/{id}", c -> {
            Account account = account(c, c.url.pathSegments().get(3));
            return pdf("Account " + account.number, "Currency " + account.currency,
                    "Contract " + account.contractNumber, "BIC " + account.branchBic);
        });
        calls.put("GET requisites/card/{id}", c -> {
            Card card = card(c, c.url.pathSegments().get(3));
            return pdf("Card " + card.maskedPan, "Account " + card.mainAccount, "Valid thru " + card.validThru);
        });
        calls.put("GET loans/{id}/payments-plan", c -> {
            // The annuity schedule: the monthly payment from the payment date on until the rest
            // of the debt, with the month's interest, is repaid.
            Loan loan = loan(c, c.url.pathSegments().get(2));
            LoanPaymentsPlanResponse response = new LoanPaymentsPlanResponse();
            response.payments = new ArrayList<>();
            double rest = loan.restAmount;
            double monthly = loan.partialPayment.amount;
            java.time.LocalDate date = java.time.LocalDate.parse(loan.partialPayment.date);
            while (rest > 0.005 && response.payments.size() < 600) {
                rest += rest * loan.rate / 1200;
                LoanPaymentPlanPayment payment = new LoanPaymentPlanPayment();
                payment.date = date.toString();
                payment.totalAmount = Math.round(Math.min(monthly, rest) * 100) / 100.0;
                payment.currency = loan.currency;
                response.payments.add(payment);
                rest -= payment.totalAmount;
                date = date.plusMonths(1);
            }
            return response;
        });
        calls.put("GET loans/{id}/statement", c -> {
            Loan loan = loan(c, c.url.pathSegments().get(2));
            Statement statement = new Statement();
            statement.ticket = UUID.randomUUID().toString();
            statement.transactions = new ArrayList<>();
            for (Operation operation : data(c).operations) {
                String day = operation.txTime.substring(0, 10);
                if (loan.id.equals(operation.product) && (c.q("from") == null || day.compareTo(c.q("from")) >= 0)
                        && (c.q("to") == null || day.compareTo(c.q("to")) <= 0)) {
                    ru.cytanex.apijson.loan.http.responses.Transaction tx = new ru.cytanex.apijson.loan.http.responses.Transaction();
                    tx.transactionDate = operation.txTime;
                    tx.operationInfo = operation.information;
                    tx.debtRepaid = Double.valueOf(operation.amount);
                    statement.transactions.add(tx);
                }
            }
            loanStatements.put(statement.ticket, statement);
            return statement;
        });
        calls.put("POST loans/statement/export", c -> {
            c.active();
            if (!loanStatements.containsKey(c.need("ticket"))) {
                throw new BankError(404, "TICKET_NOT_FOUND", "Выписка не найдена", "ticket");
            }
            StatementExportResponse response = new StatementExportResponse();
            // a path under the bank's address, naming the file the app saves it as
            response.link = "/api_json/loans/statement/file/" + c.q("ticket") + "?fileName=loan_statement.pdf";
            return response;
        });
        calls.put("GET loans/statement/file/{id}", c -> {
            Statement statement = loanStatements.get(c.url.pathSegments().get(4));
            if (statement == null) {
                throw new BankError(404, "TICKET_NOT_FOUND", "Выписка не найдена", "ticket");
            }
            List<String> lines = new ArrayList<>();
            for (ru.cytanex.apijson.loan.http.responses.Transaction tx : statement.transactions) {
                lines.add(tx.transactionDate + " " + tx.debtRepaid);
            }
            return pdf(lines.toArray(new String[0]));
        });
        calls.put("POST petitions/custom-history", c -> {
            // The customer's loan petitions (their codes start with "loan_"), newest first.
            ru.cytanex.apijson.petitions.http.requests.PetitionHistoryRequest r =
                    c.json(ru.cytanex.apijson.petitions.http.requests.PetitionHistoryRequest.class);
            Seed.CustomerData customer = c.bank.currentCustomer(c.active());
            List<CustomPetitionHistory> list = new ArrayList<>();
            for (DocumentsCalls.Doc doc : DocumentsCalls.documents(c.bank)) {
                if (doc.owner != customer || doc.kind == null || !doc.kind.startsWith("loan_")
                        || Payment.STATE_DELETED.equals(doc.state)) {
                    continue;
                }
                CustomPetitionHistory h = new CustomPetitionHistory();
                h.id = Long.valueOf(doc.id);
                h.number = doc.id;
                h.date = doc.date.substring(0, 10);
                h.type = doc.kind;
                h.name = doc.kind.contains("repayment") ? "Заявление на досрочное погашение" : "Заявление по кредиту";
                // saved and not signed, a petition is a draft
                String docState = Payment.STATE_NEW.equals(doc.state) ? Payment.STATE_DRAFT : doc.state;
                for (DocumentState state : DocumentState.values()) {
                    if (state.id.equals(docState)) {
                        h.state = state;
                    }
                }
                h.fieldValues = new ArrayList<>();
                doc.fields.forEach((name, value) -> {
                    CustomDocumentField field = new CustomDocumentField();
                    field.name = name;
                    field.value = value;
                    h.fieldValues.add(field);
                });
                list.add(0, h);
            }
            int from = Math.min(r.offset == null ? 0 : r.offset, list.size());
            int to = r.max == null ? list.size() : Math.min(list.size(), from + r.max);
            return new ArrayList<>(list.subList(from, to));
        });
    }

    /** A one-page PDF document with these lines of text. */
    static MockResponse pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                    + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return new MockResponse().setHeader("Content-Type", "application/pdf").setBody(pdf.toString());
    }

    private Xml accountRequisites(Call c) {
        Seed.CustomerData customer = c.bank.currentCustomer(c.active());
        Account account = account(c, c.need("account"));
        AccountRequisitesResponse response = new AccountRequisitesResponse();
        response.customerName = customer.info.name;
        response.inn = customer.info.inn;
        response.accountName = account.name;
        response.settlementAccount = account.number;
        for (Branch branch : c.bank.seed.branches) {
            if (branch.id != null && branch.id.equals(account.branchId)) {
                response.bank = branch.name;
                response.bic = branch.bic;
                response.corrAccount = branch.corrAccount;
            }
        }
        return Xml.of(response);
    }

    /** Orders a statement of the product's operations between start and end (inclusive days). */
    private String ticket(Call c, String product, Account account) {
        String start = c.q("start");
        String end = c.q("end");
        if (start != null && end != null && start.compareTo(end) > 0) {
            throw new BankError(400, "INVALID_PERIOD", "Неверный период", "start");
        }
        AccountStatementResponse statement = new AccountStatementResponse();
        statement.account = account;
        statement.transactions = new ArrayList<>();
        for (Operation operation : data(c).operations) {
            String day = operation.txTime == null ? "" : operation.txTime.substring(0, Math.min(10, operation.txTime.length()));
            if (product.equals(operation.product) && (start == null || day.compareTo(start) >= 0)
                    && (end == null || day.compareTo(end) <= 0)) {
                Transaction tx = new Transaction();
                tx.amount = operation.amount;
                tx.currency = operation.currency;
                tx.txTime = operation.txTime;
                tx.information = operation.information;
                tx.tranNum = operation.tranNum;
                tx.mcc = operation.mcc;
                tx.counterparty = operation.counterparty;
                statement.transactions.add(tx);
            }
        }
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, statement);
        return ticket;
    }

    private AccountStatementResponse statement(Call c) {
        c.active();
        AccountStatementResponse statement = tickets.remove(c.need("ticket"));
        if (statement == null) {
            throw new BankError(404, "TICKET_NOT_FOUND", "Выписка не найдена", "ticket");
        }
        return statement;
    }

    /** The name in Latin letters (the passport transliteration). */
    static String latin(String name) {
        String[] letters = {"a", "b", "v", "g", "d", "e", "e", "zh", "z", "i", "i", "k", "l", "m", "n", "o", "p", "r",
            "s", "t", "u", "f", "kh", "ts", "ch", "sh", "shch", "ie", "y", "", "e", "iu", "ia"};
        StringBuilder latin = new StringBuilder();
        for (char ch : name.toCharArray()) {
            char lower = Character.toLowerCase(ch);
            int i = lower == 'ё' ? 6 : lower >= 'а' && lower <= 'я' ? (lower <= 'е' ? lower - 'а' : lower - 'а' + 1) : -1;
            String part = i < 0 ? String.valueOf(ch) : letters[i];
            latin.append(ch != lower && !part.isEmpty() ? Character.toUpperCase(part.charAt(0)) + part.substring(1) : part);
        }
        return latin.toString();
    }

    private static String checkName(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new BankError(400, "FIELD_REQUIRED", "Введите название", "name");
        }
        if (name.trim().length() > 50) {
            throw new BankError(400, "INVALID_FIELD", "Название длиннее 50 символов", "name");
        }
        return name.trim();
    }

    private static Data data(Call c) {
        return c.bank.seed.products;
    }

    private static Account account(Call c, String number) {
        for (Account account : c.bank.currentCustomer(c.active()).accounts) {
            if (account.number.equals(number)) {
                return account;
            }
        }
        throw new BankError(404, "ACCOUNT_NOT_FOUND", "Счёт не найден", "account");
    }

    private static Card card(Call c, String id) {
        for (Card card : c.bank.currentCustomer(c.active()).cards) {
            if (card.id.equals(id)) {
                return card;
            }
        }
        throw new BankError(404, "CARD_NOT_FOUND", "Карта не найдена", "id");
    }

    private static Loan loan(Call c, String id) {
        for (Loan loan : c.bank.currentCustomer(c.active()).loans) {
            if (loan.id.equals(id)) {
                return loan;
            }
        }
        throw new BankError(404, "LOAN_NOT_FOUND", "Кредит не найден", "id");
    }

    private static Card cardByPan(Call c, String pan) {
        for (Card card : c.bank.currentCustomer(c.active()).cards) {
            if (pan.equals(card.pan)) {
                return card;
            }
        }
        throw new BankError(404, "CARD_NOT_FOUND", "Карта не найдена", "pan");
    }
}
