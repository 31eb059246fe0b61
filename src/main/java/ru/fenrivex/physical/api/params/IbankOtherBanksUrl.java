/*
 * Binds the parameter named IbankOtherBanksUrl and returns its raw text unchanged.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("IbankOtherBanksUrl")
public class IbankOtherBanksUrl extends IsFrontParam<String> {

    @Override
    public String value() {
        return text;
    }
}
