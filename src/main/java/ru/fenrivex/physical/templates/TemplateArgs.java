/*
 * Builds the argument Bundle that prefills a payment template, keyed by field names such as
 * payer.account, payee.name or tax_info.kbk. Instance methods write string values into one shared
 * Bundle and return this for chaining, so a later write to a key replaces the earlier one. build
 * returns that same Bundle, not a copy. put fills keys from an existing payment or a GisgmpCharge,
 * putPayment and putCharge add their own markers on top, and the static helpers create a fresh
 * builder for a single payer or payee.
 */
package ru.fenrivex.physical.templates;

import android.os.Bundle;
import android.text.TextUtils;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.utils.JsonToXmlMapping;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;

public class TemplateArgs {
    private final Bundle mBundle = new Bundle();

    public TemplateArgs() {
        this(null);
    }

    /**
     * Copies every key of args into the new Bundle; the no-argument constructor passes null, which
     * copies nothing.
     */
    public TemplateArgs(Bundle args) {
        putBundle(args);
    }

    public TemplateArgs putBundle(Bundle args) {
        if (args != null) mBundle.putAll(args);
        return this;
    }

    /**
     * Each typed payer overload reduces to one string stored under payer.account: an account's
     * number, a card's id or a deposit's account.
     */
    public TemplateArgs putPayer(Account account) {
        return putPayer(account.number);
    }

    public TemplateArgs putPayer(Card card) {
        return putPayer(card.id);
    }

    public TemplateArgs putPayer(Deposit deposit) {
        return putPayer(deposit.account);
    }

    public TemplateArgs putPayee(Account account) {
        return putPayee(account.number);
    }

    public TemplateArgs putPayee(Card card) {
        return putPayee(card.id);
    }

    public TemplateArgs putValue(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public TemplateArgs putAmount(String amount) {
        return putValue("amount", amount);
    }

    /**
     * The Double is stored through String.valueOf, so 1500.5 becomes "1500.5", 0 becomes "0.0",
     * and a null Double becomes the text "null".
     */
    public TemplateArgs putAmount(Double amount) {
        return putValue("amount", String.valueOf(amount));
    }

    public TemplateArgs putPayee(String account) {
        return putValue("payee.account", account);
    }

    public TemplateArgs putPayer(String account) {
        return putValue("payer.account", account);
    }

    public TemplateArgs put(AbstractPayment payment) {
        final Payer payer = payment.payer;

        // The parent payment id is recorded only for a Payment whose id is not empty.
        if (payment instanceof Payment) {
            Payment parentPayment = (Payment) payment;
            if (!TextUtils.isEmpty(parentPayment.id)){
                putValue("@@parent_payment_id", parentPayment.id);
            }
        }
        if (payer != null) {
            // An account takes precedence over a card as the payer; with neither, payer.account
            // keeps whatever value it already had.
            if (payer.account != null) {
                putPayer(payer.account.number);
            } else if (payer.card != null) {
                putPayer(payer.card.id);
            }
            if (payer.inn != null) {
                putValue("payer.inn", payer.inn);
            }
            if (payer.kpp != null) {
                putValue("payer.kpp", payer.kpp);
            }
        }

        final Payee payee = payment.payee;
        if (payee != null) {
            // A payee card id takes precedence over the account. Only the account branch adds the
            // bank BIC and correspondent account, and that branch expects payee.account.bank to be
            // set.
            if ((payee.card != null) && !TextUtils.isEmpty(payee.card.maskedPan)) {
                putValue("payee.card.maskedPan", payee.card.maskedPan);
            }
            if ((payee.card != null) && (payee.card.id != null) && !payee.card.id.isEmpty()) {
                putPayee(payee.card.id);
            } else if (payee.account != null) {
                putPayee(payee.account.number);
                putValue("payee.account.bank.bic", payee.account.bank.bic);
                putValue("payee.bankCorrespondentAccount", payee.account.bank.getCorrAccount());
            }

            // Name, INN and KPP are written even when null, so a null value replaces any earlier
            // entry under those keys.
            putValue("payee.name", payee.name);
            putValue("payee.inn", payee.inn);
            putValue("payee.kpp", payee.kpp);
            if (!TextUtils.isEmpty(payee.phone)) {
                putValue("payeePhone", payee.phone);
            }
        }

        if (payment.taxInfo != null) {
            putValue("tax_info.status", payment.taxInfo.status);
            putValue("tax_info.kbk", payment.taxInfo.kbk);
            putValue("tax_info.okato", payment.taxInfo.okato);
            putValue("tax_info.reason_code", payment.taxInfo.reasonCode);
            putValue("tax_info.document_number", payment.taxInfo.documentNumber);
            putValue("tax_info.document_date", payment.taxInfo.documentDate);
            putValue("tax_info.period", payment.taxInfo.period);
        }

        // SBP fields are read only when the payment is a Payment.
        Payment pCast = (payment instanceof Payment) ? (Payment) payment : null;
        // The origin field picks the key set: a qr origin copies QR code, merchant and
        // subscription details, while any other origin fills phone, message and payee bank id.
        if (pCast != null && pCast.sbpData != null) {
            if (!TextUtils.isEmpty(pCast.sbpData.legalEntityId)) {
                putValue("legalEntityId", pCast.sbpData.legalEntityId);
            }
            if (!TextUtils.isEmpty(pCast.sbpData.subscriptionServiceId)) {
                putValue("subscriptionServiceId", pCast.sbpData.subscriptionServiceId);
            }
            if (!TextUtils.isEmpty(pCast.sbpData.subscriptionServiceName)) {
                putValue("subscriptionServiceName", pCast.sbpData.subscriptionServiceName);
            }
            if ("qr".equalsIgnoreCase(pCast.origin)) {
                putValue("payeeName", pCast.sbpData.counterpartyName);
                putValue("legalName", pCast.sbpData.merchantName);
                putValue("bankName", pCast.bankSystemId);
                putValue("message", payment.purpose);
                putValue("qrcId", pCast.sbpData.typeValue);
                putValue("qrcType", pCast.sbpData.typeId);
                putValue("redirectUrl", pCast.sbpData.redirectUrl);
                putValue("subscriptionPurpose", pCast.sbpData.subscriptionPurpose);
                putValue("payerIdValue", pCast.sbpData.payerIdValue);
            } else {
                putValue("purpose", "");
                String typeValue = pCast.sbpData.typeValue;
                // A leading 00 is stripped from typeValue, so "0012" becomes "12". replaceFirst
                // treats 00 as a regex, which matches it literally. typeValue must not be null on
                // this branch.
                putValue("phone", typeValue.startsWith("00") ? typeValue.replaceFirst("00", "") : typeValue);
                putValue("purpose", pCast.sbpData.message);
                putValue("sbpPayeeBankId", pCast.sbpData.counterpartyBankSbpId);
            }
        }

        // Amount, UIN and purpose are written last, so they replace any values an earlier step
        // stored under the same keys.
        putAmount(payment.amount);
        putValue("uin", payment.uin);
        putValue("purpose", payment.purpose);

        return this;
    }

    /**
     * Fills the same payer, payee and tax keys from a charge. The payer is a fresh Payer that
     * carries only the current customer's INN and KPP, with an empty INN and a KPP of "0" when
     * these are missing. This requires the session to have a current customer.
     */
    public TemplateArgs put(GisgmpCharge charge) {
        final Payer payer = new Payer();
        Customer customer = App.core().getSession().getCurrentCustomer();
        payer.inn = !TextUtils.isEmpty(customer.inn) ? customer.inn : "";
        payer.kpp = !TextUtils.isEmpty(customer.kpp) ? customer.kpp : "0";

        if (payer.account != null) {
            putPayer(payer.account.number);
        } else if (payer.card != null) {
            putPayer(payer.card.id);
        }

        putValue("payer.inn", payer.inn);
        putValue("payer.kpp", payer.kpp);

        final Payee payee = JsonToXmlMapping.jsonCounterpartyToPaymentPayee(charge.payee);

        // The charge's counterparty is first converted to a Payee, and then the same
        // card-over-account rule as in put applies.
        if ((payee.card != null) && (payee.card.id != null) && !payee.card.id.isEmpty()) {
            putPayee(payee.card.id);
        } else if (payee.account != null) {
            putPayee(payee.account.number);
            putValue("payee.account.bank.bic", payee.account.bank.bic);
            putValue("payee.bankCorrespondentAccount", payee.account.bank.getCorrAccount());
        }

        putValue("payee.name", payee.name);
        putValue("payee.inn", payee.inn);
        putValue("payee.kpp", payee.kpp);
        if (!TextUtils.isEmpty(payee.phone)) {
            putValue("payeePhone", payee.phone);
        }

        if (charge.tax != null) {
            putValue("tax_info.status", charge.tax.status);
            putValue("tax_info.kbk", charge.tax.kbk);
            putValue("tax_info.okato", charge.tax.okato);
            putValue("tax_info.reason_code", charge.tax.reasonCode);
            putValue("tax_info.document_number", charge.tax.documentNumber);
            putValue("tax_info.document_date", charge.tax.documentDate);
            putValue("tax_info.period", charge.tax.period);
        }

        // A discount amount, when present, is used instead of the full amount to pay.
        if (charge.discountAmount != null ) {
            putAmount(charge.discountAmount);
        } else {
            putAmount(charge.amountToPay);
        }

        putValue("uin", charge.uin);
        putValue("purpose", charge.purpose);

        return this;
    }

    public TemplateArgs putPayment(Payment payment) {
        put(payment);

        // The payment id is added only when the payment can be signed or is in the editable state;
        // canSign is a Boolean, so null counts as not signable.
        if (payment.canSign != null && payment.canSign ||
                "editable".equals(payment.state)) {
            putValue("@@payment_id", payment.id);
        }

        // Each payment field is stored under its own name, so a field whose name matches a key set
        // earlier replaces that value.
        if (payment.paymentFields != null) {
            for (Field field : payment.paymentFields){
                putValue(field.name, field.text);
            }
        }

        // uin is finally set from payment.uip, replacing the value put stored from payment.uin.
        putValue("uin", payment.uip);

        return this;
    }

    public TemplateArgs putCharge(GisgmpCharge charge) {
        put(charge);
        // Marks the bundle as coming from a charge by storing the text "true" under @@charge.
        putValue("@@charge", "true");
        return this;
    }

    public Bundle build() {
        return mBundle;
    }

    public static Bundle payer(Account account) {
        return new TemplateArgs().putPayer(account).build();
    }

    public static Bundle payer(Card card) {
        return new TemplateArgs().putPayer(card).build();
    }

    public static Bundle payer(Deposit deposit) {
        return new TemplateArgs().putPayer(deposit).build();
    }

    public static Bundle payee(Account account) {
        return new TemplateArgs().putPayee(account).build();
    }

    public static Bundle payee(Card card) {
        return new TemplateArgs().putPayee(card).build();
    }

    /**
     * Возвращает аргументы для передачи в шаблон для перечисления денежных средств на счёт вклада
     *
     * @param deposit вклад
     * @return аргументы
     */
    public static Bundle payee(Deposit deposit) {
        return new TemplateArgs().putPayee(deposit.account).build();
    }

    /**
     * A loan card is credited by its PAN, which is stored as payee.account.
     */
    public static Bundle payee(LoanCard loanCard) {
        return new TemplateArgs().putPayee(loanCard.pan).build();
    }

    /**
     * Создает аргументы для частичного или полного погашения кредита
     *
     * @param loan кредит
     * @return аргументы
     */
    public static Bundle payee(Loan loan) {
        TemplateArgs result = new TemplateArgs()
                .putPayee(loan.account);
        // Without a partial payment amount the bundle gets 0, stored as "0.0"; otherwise it gets
        // the partial amount, so 2500 becomes "2500.0".
        double amount = 0;
        if (loan.partialPayment != null && loan.partialPayment.amount != null) {
            amount = loan.partialPayment.amount.doubleValue();
        }
        result.putAmount(amount);

        result.putValue("is_loan_repayment", "true");
        return result.build();
    }
}
