// A stand-in of the bank's servers for running the app here: the payments area of the XML API
// (the bank's payment templates and their hash, the customer's saved templates) and of the JSON
// API (periodic payments by list), answered from
// the bank's state with the app's own classes.
package bankstub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import ru.cytanex.api.http.BankPaymentTemplatesHashResponse;
import ru.cytanex.api.http.BankPaymentTemplatesResponse;
import ru.cytanex.api.http.PaymentTemplatesResponse;
import ru.cytanex.api.model.Template;
import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;

final class PaymentsCalls {

    static void register(Map<String, Function<Call, Xml>> calls) {
        calls.put("bank_payment_templates_hash", c -> {
            c.active();
            BankPaymentTemplatesHashResponse response = new BankPaymentTemplatesHashResponse();
            response.hash = hash(Xml.of(bankTemplates(c.bank, null)).text());
            return Xml.of(response);
        });
        calls.put("bank_payment_templates", c -> {
            c.active();
            return Xml.of(bankTemplates(c.bank, c.q("cat_id")));
        });
        calls.put("payment_templates", c -> {
            List<Template> templates = c.bank.currentCustomer(c.active()).paymentTemplates;
            PaymentTemplatesResponse response = new PaymentTemplatesResponse();
            synchronized (templates) {
                response.templates = new ArrayList<>(templates);
            }
            response.hash = hash(Xml.of(response).text());
            if (response.hash.equals(c.q("hash"))) {
                // unchanged since the app's copy: the hash alone
                response.templates = null;
            }
            return Xml.of(response);
        });
        calls.put("delete_payment_template", c -> {
            List<Template> templates = c.bank.currentCustomer(c.active()).paymentTemplates;
            String id = c.need("id");
            synchronized (templates) {
                if (!templates.removeIf(t -> id.equals(t.id))) {
                    throw new BankError(404, "TEMPLATE_NOT_FOUND", "Шаблон не найден", "id");
                }
            }
            return Xml.ok();
        });
    }

    static void registerJson(Map<String, Function<Call, Object>> calls) {
        calls.put("GET periodic-payments", c -> {
            // "type" names the list the app asks for: active, editable or inactive
            String list = c.q("type");
            List<PeriodicPayment> page = new ArrayList<>();
            List<Seed.Periodic> all = c.bank.currentCustomer(c.active()).periodicPayments;
            int offset = c.qInt("offset") == null ? 0 : c.qInt("offset");
            int limit = c.qInt("limit") == null ? Integer.MAX_VALUE : c.qInt("limit");
            all.stream().filter(p -> list == null || list.equals(p.state)).skip(offset).limit(limit).forEach(p -> {
                PeriodicPayment payment = new PeriodicPayment();
                payment.id = p.id;
                payment.state = p.state;
                payment.type = p.type;
                payment.paymentType = p.paymentType;
                payment.payerAccount = p.payerAccount;
                payment.amount = p.amount;
                payment.currency = p.currency;
                payment.payeeName = p.payeeName;
                payment.intervalType = p.intervalType;
                payment.runsCount = p.runsCount;
                payment.startDate = p.startDate;
                payment.purpose = p.purpose;
                page.add(payment);
            });
            return page;
        });
    }

    /** The bank's templates, of one category (and its templates) when catId is given. */
    private static BankPaymentTemplatesResponse bankTemplates(Bank bank, String catId) {
        BankPaymentTemplatesResponse all = bank.seed.bankPaymentTemplates;
        if (catId == null || all == null) {
            return all != null ? all : new BankPaymentTemplatesResponse();
        }
        BankPaymentTemplatesResponse response = new BankPaymentTemplatesResponse();
        response.categories = new ArrayList<>();
        all.categories.stream().filter(cat -> catId.equals(cat.id) || catId.equals(cat.parentCategoryId))
                .forEach(response.categories::add);
        response.templates = new BankPaymentTemplatesResponse.Templates();
        response.templates.blocks = all.templates.blocks;
        response.templates.templates = new ArrayList<>();
        all.templates.templates.stream().filter(t -> catId.equals(t.categoryId))
                .forEach(response.templates.templates::add);
        return response;
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                sb.append(String.format("%02x", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
