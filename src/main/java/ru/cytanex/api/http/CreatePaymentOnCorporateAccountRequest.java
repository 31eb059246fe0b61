/*
 * Wraps one Payment under a payment element, built up field by field by Builder. The builder edits
 * a Payment it owns, and build wraps that same Payment in a new request each time, so requests
 * from repeated builds share one Payment.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Nds;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Payment;

@Root
public class CreatePaymentOnCorporateAccountRequest implements Serializable {
    @Element(name = "payment", required = false)
    public Payment payment;

    public static class Builder {
        private final Payment payment = new Payment();

        public Builder setAmount(double amount) {
            payment.amount = amount;
            return this;
        }

        /**
         * Goes through nds(), so the Nds object exists only once an Nds setter is called;
         * otherwise payment.nds stays null.
         */
        public Builder setNdsValue(double value) {
            nds().value = value;
            return this;
        }

        public Builder setCalcNdsKind(String kind) {
            nds().calcKind = kind;
            return this;
        }

        /**
         * Replaces any earlier payee with a new Payee around a new Account for this number.
         */
        public Builder setPayeeAccount(String account) {
            payment.payee = new Payee(new Account(account));
            return this;
        }

        public Builder setPurpose(String purpose) {
            payment.purpose = purpose;
            return this;
        }

        /**
         * setPayerCardId and setPayerAccount both replace payment.payer, so whichever runs last
         * decides the payer.
         */
        public Builder setPayerCardId(String cardId) {
            payment.payer = new Payer(new Card(cardId));
            return this;
        }

        public Builder setPayerAccount(String account) {
            payment.payer = new Payer(new Account(account));
            return this;
        }

        public CreatePaymentOnCorporateAccountRequest build() {
            CreatePaymentOnCorporateAccountRequest request = new CreatePaymentOnCorporateAccountRequest();
            request.payment = payment;
            return request;
        }

        private Nds nds() {
            if (payment.nds == null) {
                payment.nds = new Nds();
            }
            return payment.nds;
        }
    }
}
