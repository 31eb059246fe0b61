/*
 * Holds the start and end of a transaction date range and formats each end for display. Both
 * setters keep the start no later than the end by swapping when a new value crosses the other end.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Список операций — выбор даты транзакции
 */
public class DateSelectorItem implements ITransactionItem {
    /**
     * Prints a quoted literal prefix, then the day of month and the month name in the device's
     * default locale.
     */
    private static final DateFormat START_DATE = new SimpleDateFormat("'С' d MMMM", Locale.getDefault());
    private static final DateFormat END_DATE   = new SimpleDateFormat("'По' d MMMM", Locale.getDefault());

    public Date startDate;
    public Date endDate;

    public DateSelectorItem(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void setStartDate(Date date) {
        // A start later than the current end becomes the new end, and the old end becomes the
        // start, so the range stays ordered; endDate must be non-null here.
        if (date.after(endDate)) {
            startDate = endDate;
            endDate = date;
        } else {
            startDate = date;
        }
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getStartDateString() {
        return START_DATE.format(startDate);
    }

    public void setEndDate(Date date) {
        // A mirror of setStartDate: an end earlier than the current start becomes the start, and
        // the old start becomes the end.
        if (date.before(startDate)) {
            endDate = startDate;
            startDate = date;
        } else {
            endDate = date;
        }
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getEndDateString() {
        return END_DATE.format(endDate);
    }

}
