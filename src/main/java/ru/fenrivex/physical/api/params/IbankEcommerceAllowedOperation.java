/*
 * Reads the allowed operations through the inherited list helper and checks single operation names
 * against them.
 */
package ru.fenrivex.physical.api.params;

import java.util.List;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Operations the customer may make, e.g. "PaymentOrder,MobileCardTransfer".
 */
@ParamName("IbankEcommerceAllowedOperation")
public class IbankEcommerceAllowedOperation extends IsFrontParam<List<String>> {

    @Override
    public List<String> value() {
        return list(text);
    }

    public boolean isAllowed(String operation) {
        // Parses the text again on every call and matches by exact, case-sensitive equality.
        return value().contains(operation);
    }
}
