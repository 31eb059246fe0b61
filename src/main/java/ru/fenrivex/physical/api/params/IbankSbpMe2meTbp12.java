/*
 * Binds the parameter named IbankSbpMe2meTbp12 and returns its raw text unchanged.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("IbankSbpMe2meTbp12")
public class IbankSbpMe2meTbp12 extends IsFrontParam<String> {

    @Override
    public String value() {
        return text;
    }
}
