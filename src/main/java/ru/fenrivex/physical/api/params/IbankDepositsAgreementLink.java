/*
 * Binds the parameter named IbankDepositsAgreementLink and returns the string map the inherited
 * map helper reads from its text.
 */
package ru.fenrivex.physical.api.params;

import java.util.Map;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("IbankDepositsAgreementLink")
public class IbankDepositsAgreementLink extends IsFrontParam<Map<String, String>> {

    @Override
    public Map<String, String> value() {
        return map(text);
    }
}
