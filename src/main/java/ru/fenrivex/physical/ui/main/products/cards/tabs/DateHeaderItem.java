/*
 * Header row for one day of the statement, holding the date already formatted by
 * Format.toHumanDate so binding only sets text.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import java.util.Date;

import ru.fenrivex.physical.utils.Format;

public class DateHeaderItem implements ITransactionItem {

    public final String date;

    public DateHeaderItem(Date date) {
        this.date = Format.toHumanDate(date);
    }
}
