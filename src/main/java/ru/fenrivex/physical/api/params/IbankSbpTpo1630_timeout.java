/*
 * Returns the text of IbankSbpTpo1630_timeout converted to a Long by the inherited number helper,
 * with no default of its own.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("IbankSbpTpo1630_timeout")
public class IbankSbpTpo1630_timeout extends IsFrontParam<Long> {

    @Override
    public Long value() {
        return number(text);
    }
}
