/*
 * Describes a payment template to save as a nested XML tree: a template element with identifying
 * and payment attributes, plus optional payer, payee, tax and fields children. Payer and payee can
 * each carry an account or a card, and payee adds bank details under a bank child. Every attribute
 * and element is optional, so a field left null is not written, and Tax keeps all its values as
 * strings.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Field;

@Root
public class EditPaymentTemplateRequest implements Serializable {
    /**
     * Root of the payload; a null template produces a request with no template element.
     */
    @Element(name = "template", required = false)
    public Template template;

    @Root
    public static class Template implements Serializable {
        @Attribute(name = "id", required = false)
        public String id;

        @Attribute(name = "group_id", required = false)
        public String groupId;

        @Attribute(name = "payment_id", required = false)
        public String paymentId;

        @Attribute(name = "code_petition", required = false)
        public String codePetition;

        @Attribute(name = "name", required = false)
        public String name;

        @Attribute(name = "payment_type_id", required = false)
        public String paymentTypeId;

        @Attribute(name = "purpose", required = false)
        public String purpose;

        /**
         * Boxed Double, so an absent amount reads as null rather than 0.0 and an unset amount is
         * left out when writing.
         */
        @Attribute(name = "amount", required = false)
        public Double amount;

        @Element(name = "payer", required = false)
        public Payer payer;

        @Element(name = "payee", required = false)
        public Payee payee;

        @Element(name = "tax", required = false)
        public Tax tax;

        /**
         * Each field entry under fields becomes a Field; the list is null when no fields element
         * is present.
         */
        @ElementList(name = "fields", entry = "field", required = false)
        public List<Field> fields;

        /**
         * Source side of the payment; account and card are both optional, and nothing here
         * prevents setting both.
         */
        @Root
        public static class Payer implements Serializable {
            @Element(name = "account", required = false)
            public Account account;

            @Element(name = "card", required = false)
            public Card card;
        }

        @Root
        public static class Payee implements Serializable {
            @Attribute(name = "name", required = false)
            public String name;

            @Attribute(name = "inn", required = false)
            public String inn;

            @Attribute(name = "kpp", required = false)
            public String kpp;

            @Attribute(name = "phone", required = false)
            public String phone;

            @Element(name = "account", required = false)
            public Account account;

            @Element(name = "card", required = false)
            public Card card;

            @Element(name = "bank", required = false)
            public Bank bank;

            /**
             * Payee bank given by the bic and corr_acc attributes, written as a bank child of
             * payee.
             */
            @Root
            public static class Bank implements Serializable {
                @Attribute(name = "bic", required = false)
                public String bic;

                @Attribute(name = "corr_acc", required = false)
                public String corrAcc;
            }
        }

        /**
         * All tax values are strings, so doc_date and period are sent in whatever text form the
         * caller sets, with no parsing here.
         */
        @Root
        public static class Tax implements Serializable {
            @Attribute(name = "status", required = false)
            public String status;

            @Attribute(name = "kbk", required = false)
            public String kbk;

            @Attribute(name = "oktmo", required = false)
            public String oktmo;

            @Attribute(name = "reason_code", required = false)
            public String reasonCode;

            @Attribute(name = "period", required = false)
            public String period;

            @Attribute(name = "doc_number", required = false)
            public String docNumber;

            @Attribute(name = "doc_date", required = false)
            public String docDate;
        }
    }
}
