/*
 * Binds the parameter named IbankPaymentServiceApKvcVendors and returns the strings the inherited
 * list helper reads from its text.
 */
package ru.fenrivex.physical.api.params;

import java.util.List;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("IbankPaymentServiceApKvcVendors")
public class IbankPaymentServiceApKvcVendors extends IsFrontParam<List<String>> {

    @Override
    public List<String> value() {
        return list(text);
    }
}
