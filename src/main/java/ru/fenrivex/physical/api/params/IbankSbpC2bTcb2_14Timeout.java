/*
 * Returns the text of IbankSbpC2bTcb2_14Timeout converted to a Long by the inherited number
 * helper, with no default of its own.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("IbankSbpC2bTcb2_14Timeout")
public class IbankSbpC2bTcb2_14Timeout extends IsFrontParam<Long> {

    @Override
    public Long value() {
        return number(text);
    }
}
