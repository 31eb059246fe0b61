/*
 * Checks that a converter built from one buy rate and one sell rate, each priced per hundred
 * units, converts amounts in both directions.
 */
package ru.fenrivex.physical.utils;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import ru.cytanex.api.model.Rate;

/** The exchange's amounts by the bank's rates, where a rate is the price of a hundred units. */
public class RateConverterTest {

    /**
     * Every rate is priced per 100 units (scale 100) and applies from an amount of zero.
     */
    private static Rate rate(String type, String from, String to, double value) {
        Rate rate = new Rate();
        rate.type = type;
        rate.from = from;
        rate.to = to;
        rate.value = value;
        rate.scale = 100;
        rate.rangemin = 0.0;
        return rate;
    }

    @Test
    public void aRateForAHundredUnitsConvertsBothWays() {
        RateConverter converter = new RateConverter(List.of(rate("buy", "JPY", "RUB", 58), rate("sell", "RUB", "JPY", 60)), null);
        // 1000 JPY at 58 RUB per 100 JPY gives 1000 × 58 / 100 = 580 RUB.
        assertEquals(580.0, converter.convert("JPY", "RUB", 1000, false).amount, 0);
        // 1000 RUB at 60 RUB per 100 JPY gives 1000 × 100 / 60 = 1666.666…; with zero tolerance
        // the converter must itself round to 1666.67.
        assertEquals(1666.67, converter.convert("RUB", "JPY", 1000, false).amount, 0);
    }
}
