/*
 * Returns the items the inherited list helper reads as a LinkedHashSet, which drops duplicates and
 * keeps first-seen order.
 */
package ru.fenrivex.physical.api.params;

import java.util.LinkedHashSet;
import java.util.Set;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("IbankMetalAvailableCurrencies")
public class IbankMetalAvailableCurrencies extends IsFrontParam<Set<String>> {

    @Override
    public Set<String> value() {
        return new LinkedHashSet<>(list(text));
    }
}
