/*
 * Request for a transfer: an amount and a currency as root attributes, plus nested payer and payee
 * elements. Builder fills one instance field by field, and build returns that same instance, so
 * setters called after build still change it and repeated builds share it.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

@Root
public class CreateAccountTransferRequest implements Serializable {
    /**
     * Boxed, so an unset amount stays null and is omitted; the double passed to setAmount is
     * autoboxed into it.
     */
    @Attribute(name = "amount", required = false)
    public Double amount;

    @Attribute(name = "currency", required = false)
    public String currency;

    @Element(name = "payer", required = false)
    public Payer payer;

    @Element(name = "payee", required = false)
    public Payee payee;

    public static class Builder {
        private final CreateAccountTransferRequest request = new CreateAccountTransferRequest();

        public Builder setAmount(double amount) {
            request.amount = amount;
            return this;
        }

        public Builder setCurrency(String currency) {
            request.currency = currency;
            return this;
        }

        public Builder setPayer(Payer payer) {
            request.payer = payer;
            return this;
        }

        public Builder setPayee(Payee payee) {
            request.payee = payee;
            return this;
        }

        public CreateAccountTransferRequest build() {
            return request;
        }
    }
}
