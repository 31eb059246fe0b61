// A stand-in of the bank's servers for running the app here: the payment gate of the bank's
// templates whose account field is counter-aware (seed: <payment_gate>). A provider's account holds
// services with a meter: its last reading, the tariff and the debt.
// - payment_type_filter_accounts (XML): the customer's rouble accounts that may pay a template;
// - payment/counters-service-info (JSON): the provider's account of that template (the first stage);
// - payment/recalc-counters (JSON): the amount due for a new reading (debt + consumption × tariff);
// - petitions/save of a "pt_<template id>" petition (wrapping DocumentsCalls) makes the payment move
//   the amount from the payer's account; sign_document, once it is processed, records the new
//   readings on the provider's account and lowers its debt by the amount paid.
package bankstub;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import ru.cytanex.api.http.PaymentTypeFilterAccountsResponse;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.apijson.payment.http.request.RecalcCountersRequest;
import ru.cytanex.apijson.payment.http.responses.CounterServiceInfo;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionsSaveResponse;

public final class PaymentGateCalls {

    /** The <payment_gate> element of the seed: the providers' accounts. */
    public static class Data {
        @ElementList(inline = true, entry = "service_account", required = false)
        public List<ServiceAccount> accounts = new ArrayList<>();
    }

    /** A client's account at a provider, paid through one bank template. */
    public static class ServiceAccount {
        @Attribute(name = "template")
        public String template;
        @Attribute(name = "number")
        public String number;
        /** The provider's code (the app treats "ap…" as recalculated by the bank). */
        @Attribute(name = "code")
        public String code;
        @Attribute(name = "fio", required = false)
        public String fio;
        @Attribute(name = "address", required = false)
        public String address;
        @ElementList(inline = true, entry = "service", required = false)
        public List<Service> services = new ArrayList<>();
    }

    public static class Service {
        @Attribute(name = "code")
        public String code;
        @Attribute(name = "name")
        public String name;
        @Attribute(name = "counter_number", required = false)
        public String counterNumber;
        @Attribute(name = "counter_value")
        public String counterValue;
        @Attribute(name = "tariff")
        public String tariff;
        @Attribute(name = "debit")
        public String debit;
    }

    private PaymentGateCalls() {
    }

    /** The provider's account of that number paid by the template ("pt_<id>" or the id), or null. */
    public static ServiceAccount account(Bank bank, String template, String number) {
        String id = template != null && template.startsWith("pt_") ? template.substring(3) : template;
        if (bank.seed.paymentGate != null && number != null) {
            for (ServiceAccount a : bank.seed.paymentGate.accounts) {
                if (a.template.equals(id) && a.number.equals(number.trim())) {
                    return a;
                }
            }
        }
        return null;
    }

    static void xml(Map<String, Function<Call, Xml>> calls) {
        calls.put("payment_type_filter_accounts", c -> {
            Seed.CustomerData customer = c.bank.currentCustomer(c.active());
            c.need("id");
            PaymentTypeFilterAccountsResponse response = new PaymentTypeFilterAccountsResponse();
            response.accounts = new ArrayList<>();
            for (Account a : customer.accounts) {
                if ("RUB".equals(a.currency) && a.allowedOperations != null && a.allowedOperations.payment) {
                    response.accounts.add(a.number);
                }
            }
            return Xml.of(response);
        });
        DocumentsCalls.whenProcessed(calls, (bank, doc) -> {
            if (doc.kind.startsWith("pt_")) {
                paid(bank, doc);
            }
        });
    }

    static void json(Map<String, Function<Call, Object>> calls) {
        calls.put("GET payment/counters-service-info", c -> {
            c.active();
            ServiceAccount a = account(c.bank, c.need("template"), c.need("account"));
            if (a == null) {
                throw new BankError(400, "ACCOUNT_NOT_FOUND", "Лицевой счёт не найден", "account");
            }
            CounterServiceInfo info = new CounterServiceInfo();
            info.id = a.template + "-" + a.number;
            info.code = a.code;
            info.accountNumber = a.number;
            info.fio = a.fio;
            info.address = a.address;
            info.services = new ArrayList<>();
            for (Service s : a.services) {
                CounterServiceInfo.Service service = new CounterServiceInfo.Service();
                service.code = s.code;
                service.name = s.name;
                service.counterNumber = s.counterNumber;
                service.counterValue = s.counterValue;
                service.tariff = s.tariff;
                service.debit = s.debit;
                info.services.add(service);
            }
            return info;
        });
        calls.put("POST payment/recalc-counters", c -> {
            c.active();
            RecalcCountersRequest r = c.json(RecalcCountersRequest.class);
            ServiceAccount a = account(c.bank, r.typeCode, r.number);
            if (a == null || r.fields == null || r.fields.isEmpty()) {
                throw new BankError(400, "ACCOUNT_NOT_FOUND", "Лицевой счёт не найден", "number");
            }
            Service s = service(a, r.fields.get(0).code);
            CounterServiceInfo.Service response = new CounterServiceInfo.Service();
            response.code = s.code;
            response.recomAmount = due(s, r.fields.get(0).value).toPlainString();
            return response;
        });
        Function<Call, Object> save = calls.get("POST petitions/save");
        calls.put("POST petitions/save", c -> {
            PetitionsSaveRequest r = c.json(PetitionsSaveRequest.class);
            if (r.itemCode == null || !r.itemCode.startsWith("pt_") || r.fields == null) {
                return save.apply(c);
            }
            ServiceAccount a = account(c.bank, r.itemCode, String.valueOf(r.fields.get("accountNumber")));
            if (a == null) {
                throw new BankError(400, "ACCOUNT_NOT_FOUND", "Лицевой счёт не найден", "accountNumber");
            }
            Seed.CustomerData owner = c.bank.currentCustomer(c.active());
            String payer = payerAccount(owner, String.valueOf(r.fields.get("payerInfo")));
            double amount;
            try {
                amount = Double.parseDouble(String.valueOf(r.fields.get("amount")));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (payer == null) {
                throw new BankError(400, "FIELD_REQUIRED", "Выберите счёт списания", "payerInfo");
            }
            if (amount <= 0) {
                throw new BankError(400, "INVALID_AMOUNT", "Укажите сумму больше нуля", "amount");
            }
            PetitionsSaveResponse response = (PetitionsSaveResponse) save.apply(c);
            DocumentsCalls.Doc doc = DocumentsCalls.state(c.bank).docs.get(response.petitionId);
            doc.type = "payment";
            doc.payerAccount = payer;
            doc.amount = amount;
            doc.currency = "RUB";
            doc.payeeName = a.fio;
            doc.fields.put("accountNumber", a.number);
            Object counters = r.fields.get("counters");
            if (counters instanceof Map) {
                ((Map<?, ?>) counters).forEach((k, v) -> doc.fields.put("counters@@" + k, String.valueOf(v)));
            }
            return response;
        });
    }

    /** The signed payment: the new readings are the provider's, and its debt falls by the amount. */
    private static void paid(Bank bank, DocumentsCalls.Doc doc) {
        ServiceAccount a = account(bank, doc.kind, doc.fields.get("accountNumber"));
        BigDecimal rest = BigDecimal.valueOf(doc.amount);
        for (Service s : a.services) {
            String reading = doc.fields.get("counters@@" + s.code);
            BigDecimal due = due(s, reading);
            BigDecimal part = rest.min(due);
            rest = rest.subtract(part);
            s.debit = due.subtract(part).setScale(2, RoundingMode.HALF_UP).toPlainString();
            if (reading != null && new BigDecimal(reading).compareTo(new BigDecimal(s.counterValue)) > 0) {
                s.counterValue = reading;
            }
        }
    }

    /** The debt plus what was used since the last reading, at the tariff. */
    private static BigDecimal due(Service s, String reading) {
        BigDecimal used = reading == null || reading.isEmpty() ? BigDecimal.ZERO
                : new BigDecimal(reading).subtract(new BigDecimal(s.counterValue)).max(BigDecimal.ZERO);
        return new BigDecimal(s.debit).add(used.multiply(new BigDecimal(s.tariff)))
                .max(BigDecimal.ZERO).setScale(2, RoundingMode.UP);
    }

    private static Service service(ServiceAccount a, String code) {
        for (Service s : a.services) {
            if (s.code.equals(code)) {
                return s;
            }
        }
        throw new BankError(400, "SERVICE_NOT_FOUND", "Услуга не найдена", "fields");
    }

    /** The account of the payer's card (by id) or the account itself (by number). */
    private static String payerAccount(Seed.CustomerData owner, String id) {
        for (Card card : owner.cards) {
            if (id.equals(card.id)) {
                return card.mainAccount;
            }
        }
        for (Account a : owner.accounts) {
            if (id.equals(a.number)) {
                return a.number;
            }
        }
        return null;
    }
}
