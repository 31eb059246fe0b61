// A stand-in of the bank's servers for running the app here: the operation history calls of the XML
// API (last_payments, payments, view_payment, export_document), answered from the customer's
// operations in the bank's state, newest first, paged by max and offset as the app asks.
package bankstub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import ru.cytanex.api.http.ExportDocumentResponse;
import ru.cytanex.api.http.LastPaymentsResponse;
import ru.cytanex.api.http.PaymentsResponse;
import ru.cytanex.api.http.ViewPaymentResponse;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.http.JsonSuccessResponse;

final class HistoryCalls {

    static void register(Map<String, Function<Call, Xml>> calls) {
        calls.put("last_payments", c -> {
            // filter_ibank=true: only the documents made in the internet bank; else every operation.
            boolean ibank = Boolean.parseBoolean(c.q("filter_ibank"));
            boolean processed = Boolean.parseBoolean(c.q("processed_only"));
            LastPaymentsResponse response = new LastPaymentsResponse();
            response.payments = page(c, c.q("account"), p -> (!ibank || "ibank".equals(p.originSystem))
                    && (!processed || Payment.STATE_PROCESSED.equals(p.state)));
            return Xml.of(response);
        });
        calls.put("payments", c -> {
            PaymentsResponse response = new PaymentsResponse();
            response.payments = page(c, c.q("payer_account"), p -> true);
            return Xml.of(response);
        });
        calls.put("view_payment", c -> {
            ViewPaymentResponse response = new ViewPaymentResponse();
            response.payment = find(c, c.need("id"));
            return Xml.of(response);
        });
        calls.put("export_document", c -> {
            Payment p = find(c, c.need("id"));
            String text = "%PDF-1.4\n% " + c.need("type") + " No. " + p.number + " of " + p.date + ", "
                    + p.amount + " " + p.currency + ": " + p.purpose + "\n%%EOF\n";
            ExportDocumentResponse response = new ExportDocumentResponse();
            response.content = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
            return Xml.of(response);
        });
    }

    /**
     * petitions/remove-signature as the history's cancel action calls it (petitionId: the
     * document's type code, signatureId: its id): a scheduled document is cancelled.
     */
    static void registerJson(Map<String, Function<Call, Object>> calls) {
        calls.put("POST petitions/remove-signature", c -> {
            Payment p = find(c, c.need("signatureId"));
            if (!Payment.STATE_SCHEDULED.equals(p.state)) {
                throw new BankError(400, "CANNOT_CANCEL", "Документ нельзя отменить");
            }
            p.state = Payment.STATE_CANCELLED;
            JsonSuccessResponse response = new JsonSuccessResponse();
            response.success = true;
            return response;
        });
    }

    /** The customer's operations that pass the filters, newest first, from offset, at most max. */
    static List<Payment> page(Call c, String account, Predicate<Payment> filter) {
        String start = c.q("start_date");
        String end = c.q("end_date");
        List<Payment> all = new ArrayList<>();
        for (Payment p : payments(c)) {
            boolean ofAccount = account == null || (p.payer != null && p.payer.account != null
                    && account.equals(p.payer.account.number));
            if (ofAccount && filter.test(p) && (start == null || p.date.compareTo(start) >= 0)
                    && (end == null || p.date.compareTo(end) <= 0)) {
                all.add(p);
            }
        }
        all.sort(Comparator.comparing((Payment p) -> p.date)
                .thenComparing(p -> p.createDate == null ? "" : p.createDate).reversed());
        Integer offset = c.qInt("offset");
        Integer max = c.qInt("max");
        int from = Math.min(all.size(), offset == null ? 0 : offset);
        int to = max == null || max <= 0 ? all.size() : Math.min(all.size(), from + max);
        return new ArrayList<>(all.subList(from, to));
    }

    /** The client's history: the seeded operations and the documents made here. */
    static List<Payment> payments(Call c) {
        Seed.CustomerData customer = c.bank.currentCustomer(c.active());
        List<Payment> all = DocumentsCalls.payments(c.bank, customer);
        synchronized (customer.payments) {
            all.addAll(customer.payments);
        }
        return all;
    }

    static Payment find(Call c, String id) {
        for (Payment p : payments(c)) {
            if (id.equals(p.id)) {
                return p;
            }
        }
        throw new BankError(404, "PAYMENT_NOT_FOUND", "Документ не найден", "id");
    }
}
