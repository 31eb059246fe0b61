/*
 * Wraps a date as a history list section header, precomputing its display text, which also drives
 * its hash and adapter item id.
 */
package ru.fenrivex.physical.ui.main.history;

import java.util.Date;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;

public class HeaderModelView extends ModelView<Date> {

    public final String text;

    public HeaderModelView(Date date) {
        super(date);
        text = Format.toHumanDate(date);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
