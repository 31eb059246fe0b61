/*
 * Turns the key and value pairs that the inherited map helper reads from the text into numbers,
 * keyed by currency code.
 */
package ru.fenrivex.physical.api.params;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Minimal amount of a currency exchange per currency, e.g. "USD=100;EUR=100".
 */
@ParamName("IbankCurrencyExchangeMinimalAmount")
public class IbankCurrencyExchangeMinimalAmount extends IsFrontParam<Map<String, Double>> {

    @Override
    public Map<String, Double> value() {
        // A LinkedHashMap keeps the pairs in the order the helper yields them.
        Map<String, Double> amounts = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : map(text).entrySet()) {
            // A value that is not a number makes Double.valueOf throw NumberFormatException, so
            // the whole call fails.
            amounts.put(entry.getKey(), Double.valueOf(entry.getValue()));
        }
        return amounts;
    }
}
