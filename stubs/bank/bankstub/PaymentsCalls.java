// A stand-in of the bank's servers for running the app here: the payments area of the XML API
// (the bank's payment templates and their hash, the customer's saved templates, the budget
// payments' dictionaries of payer statuses and reasons, a payment read from
// a scanned payment QR code of the GOST R 56042 form "ST0001x|Name=...|PersonalAcc=...", the photo
// of a bill sent to be paid: an invoice_photo document in state "new" that pre_sign_document and
// sign_document then sign) and of the JSON API (periodic payments by list), answered from the
// bank's state with the app's own classes.
package bankstub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import ru.cytanex.api.http.BankPaymentTemplatesHashResponse;
import ru.cytanex.api.http.AvailableTaxReasonResponse;
import ru.cytanex.api.http.AvailableTaxStatusesResponse;
import ru.cytanex.api.http.BankPaymentTemplatesResponse;
import ru.cytanex.api.http.CreatePaymentFromRawQrRequest;
import ru.cytanex.api.http.CreatePaymentFromRawQrResponse;
import ru.cytanex.api.http.SendInvoicePhotoRequest;
import ru.cytanex.api.http.SendInvoicePhotoResponse;
import ru.cytanex.api.http.PaymentTemplatesResponse;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Invoice;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.TaxInfo;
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
        calls.put("available_tax_statuses", c -> {
            c.active();
            AvailableTaxStatusesResponse response = new AvailableTaxStatusesResponse();
            response.list = c.bank.seed.taxStatuses;
            return Xml.of(response);
        });
        calls.put("available_tax_reasons", c -> {
            c.active();
            AvailableTaxReasonResponse response = new AvailableTaxReasonResponse();
            response.list = c.bank.seed.taxReasons;
            return Xml.of(response);
        });
        calls.put("create_payment_from_raw_qr", c -> {
            c.active();
            CreatePaymentFromRawQrResponse response = new CreatePaymentFromRawQrResponse();
            response.payment = fromQr(c.xml(CreatePaymentFromRawQrRequest.class).text);
            return Xml.of(response);
        });
        calls.put("send_invoice_photo", c -> {
            Seed.CustomerData customer = c.bank.currentCustomer(c.active());
            SendInvoicePhotoRequest r = c.xml(SendInvoicePhotoRequest.class);
            String account = r.payer == null ? null : r.payer.account != null ? r.payer.account.number : null;
            for (Card card : customer.cards) {
                if (r.payer != null && r.payer.card != null && card.id.equals(r.payer.card.id)) {
                    account = card.mainAccount;
                }
            }
            String payer = account;
            if (payer == null || customer.accounts.stream().noneMatch(a -> a.number.equals(payer))) {
                throw new BankError(400, "FIELD_REQUIRED", "Выберите счёт списания", "payer");
            }
            byte[] image;
            try {
                image = r.data == null ? new byte[0] : Base64.getMimeDecoder().decode(r.data);
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0 || r.mimeType == null || !r.mimeType.startsWith("image/")) {
                throw new BankError(400, "INVALID_FIELD", "Нет изображения счёта", "data");
            }
            DocumentsCalls.Doc doc = new DocumentsCalls.Doc();
            doc.id = String.valueOf(DocumentsCalls.state(c.bank).ids.incrementAndGet());
            doc.type = "invoice_photo";
            doc.kind = "invoice_photo";
            doc.owner = customer;
            doc.payerAccount = payer;
            doc.purpose = r.comment;
            doc.fields.put("name", r.name);
            doc.fields.put("mimeType", r.mimeType);
            doc.fields.put("size", String.valueOf(image.length));
            DocumentsCalls.state(c.bank).docs.put(doc.id, doc);
            SendInvoicePhotoResponse response = new SendInvoicePhotoResponse();
            response.invoice = new Invoice();
            response.invoice.id = doc.id;
            response.invoice.state = doc.state;
            return Xml.of(response);
        });
    }

    /** The payment a GOST R 56042 payment code asks for; any other text is refused. */
    private static Payment fromQr(String text) {
        String[] parts = text == null ? new String[0] : text.split("\\|");
        if (parts.length < 2 || !parts[0].matches("ST0001[123]")) {
            throw new BankError(400, "INVALID_QR", "Код не является платёжным", "text");
        }
        Map<String, String> f = new LinkedHashMap<>();
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) {
                f.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            }
        }
        for (String required : new String[] {"Name", "PersonalAcc", "BankName", "BIC", "CorrespAcc"}) {
            if (f.get(required) == null || f.get(required).isEmpty()) {
                throw new BankError(400, "INVALID_QR", "В коде нет реквизита " + required, "text");
            }
        }
        Payment payment = new Payment();
        payment.origin = "qr";
        payment.currency = "RUB";
        payment.purpose = f.get("Purpose");
        if (f.get("Sum") != null) {
            try {
                payment.amount = Long.parseLong(f.get("Sum")) / 100.0;
            } catch (NumberFormatException e) {
                throw new BankError(400, "INVALID_QR", "Неверная сумма в коде", "text");
            }
        }
        payment.payee = new Payee();
        payment.payee.name = f.get("Name");
        payment.payee.inn = f.get("PayeeINN");
        payment.payee.kpp = f.get("KPP");
        payment.payee.account = new Account(f.get("PersonalAcc"));
        payment.payee.account.bank = new ru.cytanex.api.model.Bank(f.get("BIC"));
        payment.payee.account.bank.name = f.get("BankName");
        payment.payee.account.bank.corrAccount = f.get("CorrespAcc");
        payment.paymentOperationType = "external";
        if (f.get("CBC") != null) {
            // a payment to the budget: its tax fields
            payment.paymentOperationType = "budgetary";
            payment.uip = f.get("UIN");
            payment.taxInfo = new TaxInfo();
            payment.taxInfo.kbk = f.get("CBC");
            payment.taxInfo.okato = f.get("OKTMO");
            payment.taxInfo.status = f.get("DrawerStatus");
            payment.taxInfo.reasonCode = f.get("PaytReason");
            payment.taxInfo.period = f.get("TaxPeriod");
            payment.taxInfo.documentNumber = f.get("DocNo");
            payment.taxInfo.documentDate = f.get("DocDate");
        }
        return payment;
    }

    static void registerJson(Map<String, Function<Call, Object>> calls) {
        calls.put("GET periodic-payments", c -> {
            // "type" names the list the app asks for: active, editable or inactive (completed and cancelled)
            String list = c.q("type");
            List<PeriodicPayment> page = new ArrayList<>();
            List<Seed.Periodic> all = c.bank.currentCustomer(c.active()).periodicPayments;
            int offset = c.qInt("offset") == null ? 0 : c.qInt("offset");
            int limit = c.qInt("limit") == null ? Integer.MAX_VALUE : c.qInt("limit");
            all.stream().filter(p -> list == null || list.equals("completed".equals(p.state) || "cancelled".equals(p.state) ? "inactive" : p.state)).skip(offset).limit(limit).forEach(p -> {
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
