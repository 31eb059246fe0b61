// A stand-in of the bank's servers for running the app here: the state charges (GIS GMP) calls of
// the JSON API (api_json/gisgmp/...) from the state: the <gisgmp> element of bank-data.xml holds
// the charges the state system knows, each found by the document it is charged to (or its UIN); a
// search request finds them at once; a processed payment naming a charge's UIN for at least the
// sum due pays it (paid(...), called by the documents' signing).
package bankstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Function;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

import ru.cytanex.apijson.gisgmp.dto.Counterparty;
import ru.cytanex.apijson.gisgmp.dto.TaxData;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpCreateRequest;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpRequestListRequest;
import ru.cytanex.apijson.gisgmp.http.responses.GisGmpCreateResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpHistoryResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpRequest;

public final class GisgmpCalls {

    /** The <gisgmp> element of the seed. */
    public static class Data {
        @ElementList(inline = true, entry = "charge", required = false)
        public List<Charge> charges = new ArrayList<>();
    }

    /** A charge of the state system, found by its document (doc_type, doc_number) or its UIN. */
    public static class Charge {
        @Attribute(name = "id") public long id;
        @Attribute(name = "uin") public String uin;
        @Attribute(name = "doc_type") public String docType;
        @Attribute(name = "doc_number") public String docNumber;
        @Attribute(name = "amount") public double amount;
        @Attribute(name = "discount_amount", required = false) public Double discountAmount;
        @Attribute(name = "discount_expiry", required = false) public String discountExpiry;
        @Attribute(name = "bill_date") public String billDate;
        @Attribute(name = "purpose") public String purpose;
        @Attribute(name = "paid", required = false) public boolean paid;
        @Attribute(name = "payee_name") public String payeeName;
        @Attribute(name = "payee_inn") public String payeeInn;
        @Attribute(name = "payee_kpp") public String payeeKpp;
        @Attribute(name = "payee_account") public String payeeAccount;
        @Attribute(name = "payee_bic") public String payeeBic;
        @Attribute(name = "payee_corr") public String payeeCorr;
        @Attribute(name = "kbk") public String kbk;
        @Attribute(name = "oktmo") public String oktmo;
        @Attribute(name = "status", required = false) public String status = "01";
    }

    /** A customer's search request and the charges it found. */
    public static final class Request {
        public long id;
        public String date;
        public String documentType;
        public String document;
        public final List<Charge> found = new ArrayList<>();
    }

    private static final Set<String> TYPES = Set.of("inn", "snils", "driverLicense", "registrationNumber",
            "personDoc", "uinTax", "uinRoadRules", "uinOther");

    private static final Map<Bank, Map<Seed.CustomerData, List<Request>>> REQUESTS =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** The customer's search requests, oldest first. */
    public static List<Request> requests(Bank bank, Seed.CustomerData customer) {
        return REQUESTS.computeIfAbsent(bank, b -> Collections.synchronizedMap(new WeakHashMap<>()))
                .computeIfAbsent(customer, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    static void register(Map<String, Function<Call, Object>> calls) {
        calls.put("POST gisgmp/requests/create", c -> {
            Seed.CustomerData customer = c.bank.currentCustomer(c.active());
            GisgmpCreateRequest r = c.json(GisgmpCreateRequest.class);
            if (r.documentType == null || !TYPES.contains(r.documentType)) {
                throw new BankError(400, "INVALID_FIELD", "Неизвестный вид документа", "documentType");
            }
            String document = r.document == null ? "" : r.document.replaceAll("\\s", "");
            if (document.isEmpty()) {
                throw new BankError(400, "FIELD_REQUIRED", "Укажите номер документа", "document");
            }
            if (r.documentType.startsWith("uin") && document.length() != 20 && document.length() != 25) {
                throw new BankError(400, "INVALID_FIELD", "УИН: 20 или 25 знаков", "document");
            }
            if ("inn".equals(r.documentType) && !document.matches("\\d{10}|\\d{12}")) {
                throw new BankError(400, "INVALID_FIELD", "ИНН: 10 или 12 цифр", "document");
            }
            List<Request> list = requests(c.bank, customer);
            Request request = new Request();
            request.id = list.size() + 1;
            request.date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
            request.documentType = r.documentType;
            request.document = document;
            for (Charge charge : c.bank.seed.gisgmp == null ? List.<Charge>of() : c.bank.seed.gisgmp.charges) {
                boolean byUin = r.documentType.startsWith("uin") && document.equals(charge.uin);
                if (byUin || r.documentType.equals(charge.docType) && document.equals(charge.docNumber)) {
                    request.found.add(charge);
                }
            }
            list.add(request);
            GisGmpCreateResponse response = new GisGmpCreateResponse();
            response.id = request.id;
            response.state = "DONE";
            return response;
        });
        calls.put("POST gisgmp/requests", c -> {
            Seed.CustomerData customer = c.bank.currentCustomer(c.active());
            GisgmpRequestListRequest r = c.json(GisgmpRequestListRequest.class);
            List<GisgmpRequest> page = new ArrayList<>();
            List<Request> list = new ArrayList<>(requests(c.bank, customer));
            Collections.reverse(list);
            int offset = r.offset == null ? 0 : r.offset;
            list.stream().skip(offset).limit(r.max == null ? Integer.MAX_VALUE : r.max).forEach(q -> {
                GisgmpRequest request = new GisgmpRequest();
                request.id = q.id;
                request.dateCreated = q.date;
                request.state = "DONE";
                request.documentType = q.documentType;
                request.documentNumber = q.document;
                request.finesCount = q.found.isEmpty() ? null : q.found.size();
                page.add(request);
            });
            return page;
        });
        calls.put("GET gisgmp/charges", c -> {
            Seed.CustomerData customer = c.bank.currentCustomer(c.active());
            String id = c.q("requestId");
            Set<Charge> charges = new LinkedHashSet<>();
            for (Request request : new ArrayList<>(requests(c.bank, customer))) {
                if (id == null || id.equals(String.valueOf(request.id))) {
                    charges.addAll(request.found);
                }
            }
            List<GisgmpCharge> list = new ArrayList<>();
            charges.forEach(charge -> list.add(charge(charge)));
            return list;
        });
        calls.put("GET gisgmp/history", c -> {
            // the documents the customer searched by, per kind, newest first
            GisgmpHistoryResponse response = new GisgmpHistoryResponse();
            response.uinTax = new ArrayList<>();
            response.uinRoadRules = new ArrayList<>();
            response.inn = new ArrayList<>();
            response.driverLicense = new ArrayList<>();
            response.registrationNumber = new ArrayList<>();
            response.snils = new ArrayList<>();
            Map<String, List<String>> lists = Map.of("uinTax", response.uinTax, "uinRoadRules", response.uinRoadRules,
                    "inn", response.inn, "driverLicense", response.driverLicense,
                    "registrationNumber", response.registrationNumber, "snils", response.snils);
            for (Request request : new ArrayList<>(requests(c.bank, c.bank.currentCustomer(c.active())))) {
                List<String> list = lists.get(request.documentType);
                if (list != null && !list.contains(request.document)) {
                    list.add(0, request.document);
                }
            }
            return response;
        });
    }

    /** A processed payment naming the UIN of a charge pays it when it covers the sum due. */
    static void paid(Bank bank, String uin, double amount) {
        if (uin == null || bank.seed.gisgmp == null) {
            return;
        }
        for (Charge charge : bank.seed.gisgmp.charges) {
            double due = charge.discountAmount != null ? charge.discountAmount : charge.amount;
            if (uin.equals(charge.uin) && amount + 1e-9 >= due) {
                charge.paid = true;
            }
        }
    }

    private static GisgmpCharge charge(Charge charge) {
        GisgmpCharge result = new GisgmpCharge();
        result.id = charge.id;
        result.uin = charge.uin;
        result.totalAmount = charge.amount;
        result.amountToPay = charge.amount;
        result.discountAmount = charge.discountAmount;
        result.discountExpiry = charge.discountExpiry;
        result.billDate = charge.billDate;
        result.isPaid = charge.paid;
        result.purpose = charge.purpose;
        result.currency = "RUB";
        result.payee = new Counterparty();
        result.payee.name = charge.payeeName;
        result.payee.inn = charge.payeeInn;
        result.payee.kpp = charge.payeeKpp;
        result.payee.account = charge.payeeAccount;
        result.payee.bankBic = charge.payeeBic;
        result.payee.corr = charge.payeeCorr;
        result.tax = new TaxData();
        result.tax.kbk = charge.kbk;
        result.tax.okato = charge.oktmo;
        result.tax.status = charge.status;
        result.tax.reasonCode = "0";
        result.tax.period = "0";
        result.tax.documentNumber = "0";
        result.tax.documentDate = "0";
        return result;
    }
}
