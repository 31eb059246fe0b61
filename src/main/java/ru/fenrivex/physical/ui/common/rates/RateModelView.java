/*
 * Holds one list row: a currency pair with an optional minimum and maximum range and its buy, sell
 * and cb values as display text. The constructor takes the pair and range from the first rate,
 * then merge places that rate's value; the presenter calls merge again for each later rate on the
 * same row.
 */
package ru.fenrivex.physical.ui.common.rates;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Rate;

public class RateModelView extends ModelView<Rate> {

    /**
     * Tap types sent by the adapter; the presenter acts only on BUY and SELL.
     */
    public static final int TYPE_BUY = 2;
    public static final int TYPE_SELL = 1;
    public static final int TYPE_CB = 3;
    public static final int TYPE_ROW = 0;

    String from;
    String to;
    String min;
    String name = null;
    String range = null;
    String buy;
    String sell;
    String cb;
    String max;
    boolean header;

    public RateModelView(Rate rate) {
        super(rate);
        from = rate.from;
        to = rate.to;
        try {
            // A missing or zero minimum marks a header row; if formatting throws, the row is also
            // treated as a header, with no minimum.
            header = rate.rangemin == null || rate.rangemin == 0;
            min = Format.amount(rate.rangemin);
        } catch (Exception e) {
            header = true;
            min = null;
        }

        try {
            max = Format.amount(rate.rangemax);
        } catch (Exception e) {
            max = null;
        }
        merge(rate);
    }

    public void merge(Rate rate) {
        String value;
        // RUB pairs use the amount format, all other pairs the long format.
        if ("RUB".equals(rate.from) || "RUB".equals(rate.to)) {
            value = Format.amount(rate.value);
        } else {
            value = Format.amountLong(rate.value);
        }

        // "sell" goes to sell, "buy" also goes to sell when the range currency equals this row's
        // from currency, any other "buy" goes to buy, and any other type goes to cb.
        if (rate.type.equals("sell") ||
                (rate.type.equals("buy") && from.equals(rate.rangeCurrency)))
            sell = value;
        else if (rate.type.equals("buy"))
            buy = value;
        else cb = value;

    }
}
