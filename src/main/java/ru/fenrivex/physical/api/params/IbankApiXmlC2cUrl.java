/*
 * Binds the parameter named IbankApiXmlC2cUrl and returns its raw text unchanged.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("IbankApiXmlC2cUrl")
public class IbankApiXmlC2cUrl extends IsFrontParam<String> {

    @Override
    public String value() {
        return text;
    }
}
