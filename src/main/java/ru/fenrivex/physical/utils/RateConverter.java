package ru.fenrivex.physical.utils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.cytanex.api.model.Rate;

import spike.i.I;

/**
 * Converts amounts between currencies using the rates passed to the constructor.
 */
public class RateConverter {
    public static final String RUB = "RUB";
    private final static String USD = "USD";
    private final static int ROUNDING_MODE = BigDecimal.ROUND_HALF_UP;

    private final List<Rate> rates;
    private final List<Map<String, String>> ratesMap;

    public static final Result RESULT_EMPTY = new Result();

    public RateConverter(final Collection<Rate> rates, final List<Map<String, String>> ratesMap) {
        // Rates of type "cb" are excluded. The rest are ordered by rangemin ascending, and equal
        // rangemin values compare as 0.
        this.rates = I.of(rates).filter(rate -> !"cb".equals(rate.type))
                .toSortedList((a, b) -> a.rangemin > b.rangemin ? 1 : a.rangemin >= b.rangemin ? 0 : -1);
        // A null map is replaced with an empty list.
        this.ratesMap = ratesMap == null ? Collections.emptyList() : ratesMap;
    }

    /**
     * Оценивает сумму amount currencyFrom в валюте currencyTo исходя из курсов валют, которые хранит конвертер.
     * @param currencyFrom Валюта, из которой конвертируем.
     * @param currencyTo Валюта, в которую конвертируем.
     * @param amount Сумма в валюте currencyFrom.
     * @param reverseRate Необходимо ли использовать курс, обратный основному. Основной курс назначается исходя из
     *                    типа конвертации (покупка / продажа).
     * @return Результат оценки.
     */
    public Result convert(String currencyFrom, String currencyTo, final double amount, final boolean reverseRate) {
        if (currencyFrom == null || currencyTo == null) {
            return RESULT_EMPTY;
        }
        final String type = resolveType(currencyFrom, currencyTo);
        // A rate matches in either direction (from/to or to/from) and must have the type chosen by
        // resolveType.
        return I.of(rates)
                .filter(rate -> (rate.from.equals(currencyFrom) && rate.to.equals(currencyTo))
                        || (rate.from.equals(currencyTo) && rate.to.equals(currencyFrom))).filter(rate -> type.equals(rate.type))
                .maybi()
                .mapFirst(rate -> {
                    final BigDecimal rateVal = BigDecimal.valueOf(rate.value);
                    // The rate is the price of rate.scale units. Multiplies for "sell" with
                    // reverseRate, or for "buy" without it, and divides by the scale. Otherwise it
                    // multiplies by the scale and divides, keeping two decimals with HALF_UP rounding.
                    final BigDecimal scale = BigDecimal.valueOf(rate.scale);
                    if ("sell".equals(type) == reverseRate) {
                        return new Result(new BigDecimal(amount).multiply(rateVal).divide(scale, ROUNDING_MODE), rate, type);
                    } else {
                        return new Result(new BigDecimal(amount).multiply(scale).divide(rateVal, 2, ROUNDING_MODE), rate, type);
                    }
                }).orReturn(RESULT_EMPTY);
    }

    public boolean has(String currencyFrom, String currencyTo) {
        // Amount 0 is only a probe. The result is true when a matching rate exists.
        return convert(currencyFrom, currencyTo, 0, false).rate != null;
    }

    /**
     * @param from Валюта, из которой конвертируем
     * @param to Валюта, в которую конвертируем
     * @return Тип конвертации (покупка / продажа)
     */
    public String resolveType(String from, String to) {
        // RUB as the source gives "sell" and RUB as the target gives "buy". Between two other
        // currencies, USD as the source gives "sell": USD→EUR is "sell", EUR→USD is "buy".
        if (from.equals(RUB)) {
            return "sell";
        } else if (to.equals(RUB)) {
            return "buy";
        } else if (from.equals(USD)) {
            return "sell";
        } else {
            return "buy";
        }
    }

    /**
     * По валюте, из которой выполняется конвертация определяет, какой тип конвертации будет
     * использоваться в converter'е.
     * @param from Валюта, из которой выполняется конвертация.
     * @return Тип конвертации (покупка / продажа)
     */
    public String resolveType(String from) {
        if (from.equals(RUB)) {
            return "sell";
        } else {
            return "buy";
        }
    }

    public static class Result {
        public final double amount;
        public final Rate rate;
        public final String type;

        Result(final BigDecimal amount, final Rate rate, final String type) {
            // Rounds HALF_UP first to 3 and then to 2 places: 1.2345 becomes 1.235, then 1.24.
            this.amount = amount.setScale(3, ROUNDING_MODE).setScale(2, ROUNDING_MODE).doubleValue();
            this.rate = rate;
            this.type = type;
        }

        /**
         * Конструктор результата по условию, когда конвертация невозможна.
         */
        Result() {
            // Empty result with amount 0, no rate and type "buy". has() tells it apart by its null
            // rate.
            this.amount = 0;
            rate = null;
            this.type = "buy";
        }

        @Override
        public String toString() {
            return "Result{" +
                    "amount=" + amount +
                    ", rate=" + (rate == null ? null : rate.value) +
                    '}';
        }
    }

    public List<Rate> getRates() {
        return rates;
    }
}
