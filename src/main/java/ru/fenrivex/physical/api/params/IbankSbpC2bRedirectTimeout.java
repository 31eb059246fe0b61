/*
 * Returns the text of IbankSbpC2bRedirectTimeout converted to a Long by the inherited number
 * helper, with no default of its own.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("IbankSbpC2bRedirectTimeout")
public class IbankSbpC2bRedirectTimeout extends IsFrontParam<Long> {

    @Override
    public Long value() {
        return number(text);
    }
}
