/*
 * Tax payment details held as eight optional text attributes: status, kbk, okato, reason code,
 * document number and date, period and payment type. None of them is parsed or checked here; a
 * missing attribute is null, and the date stays as text.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class TaxInfo implements Serializable {
    @Attribute(name = "status", required = false)
    public String status;

    @Attribute(name = "kbk", required = false)
    public String kbk;

    @Attribute(name = "okato", required = false)
    public String okato;

    @Attribute(name = "reason_code", required = false)
    public String reasonCode;

    @Attribute(name = "document_number", required = false)
    public String documentNumber;

    @Attribute(name = "document_date", required = false)
    public String documentDate;

    @Attribute(name = "period", required = false)
    public String period;

    @Attribute(name = "payment_type", required = false)
    public String paymentType;
}
