/*
 * Simple XML model for one payment method entry inside SbpData: a service id, a version and
 * optional additional data, all of which may be absent.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class PaymentMethodData implements Serializable {

    @Attribute(name = "paymentServiceId", required = false)
    public String paymentServiceId;

    @Attribute(name = "version", required = false)
    public String version;

    @Element(name = "additionalData", required = false)
    public AdditionalData additionalData;
}
