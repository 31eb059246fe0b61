/*
 * Request with number and date string attributes and nested debit and credit elements. Builder
 * writes straight into one instance, and build hands back that same object, so every build call
 * returns it and later setter calls alter it. The date is kept as an unparsed string, and no
 * format is checked here.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Credit;
import ru.cytanex.api.model.Debit;

@Root
public class CreateCurrencyExchangeRequest implements Serializable {
    @Attribute(name = "number", required = false)
    public String number;

    @Attribute(name = "date", required = false)
    public String date;

    @Element(name = "debit", required = false)
    public Debit debit;

    @Element(name = "credit", required = false)
    public Credit credit;

    /**
     * Setters return the builder so calls can be chained in any order; any field never set stays
     * null.
     */
    public static class Builder {
        private final CreateCurrencyExchangeRequest request = new CreateCurrencyExchangeRequest();

        public Builder setNumber(String number) {
            request.number = number;
            return this;
        }

        public Builder setDate(String date) {
            request.date = date;
            return this;
        }

        public Builder setDebit(Debit debit) {
            request.debit = debit;
            return this;
        }

        public Builder setCredit(Credit credit) {
            request.credit = credit;
            return this;
        }

        public CreateCurrencyExchangeRequest build() {
            return request;
        }
    }
}
