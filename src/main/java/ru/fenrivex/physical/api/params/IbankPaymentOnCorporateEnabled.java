/*
 * Reads the parameter as a Boolean that is true only for "true" in any letter case, and false for
 * null or any other text.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("IbankPaymentOnCorporateEnabled")
public class IbankPaymentOnCorporateEnabled extends IsFrontParam<Boolean> {

    @Override
    public Boolean value() {
        return Boolean.parseBoolean(text);
    }
}
