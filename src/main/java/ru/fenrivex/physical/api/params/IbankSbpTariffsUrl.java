/*
 * Binds the parameter named IbankSbpTariffsUrl and returns its raw text unchanged.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("IbankSbpTariffsUrl")
public class IbankSbpTariffsUrl extends IsFrontParam<String> {

    @Override
    public String value() {
        return text;
    }
}
