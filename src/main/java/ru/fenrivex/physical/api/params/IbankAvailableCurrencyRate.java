/*
 * Binds the parameter named IbankAvailableCurrencyRate and turns its text into a list of
 * string-to-string maps through the inherited maps helper.
 */
package ru.fenrivex.physical.api.params;

import java.util.List;
import java.util.Map;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("IbankAvailableCurrencyRate")
public class IbankAvailableCurrencyRate extends IsFrontParam<List<Map<String, String>>> {

    @Override
    public List<Map<String, String>> value() {
        return maps(text);
    }
}
