/*
 * Lets the user choose a date range: start and end are shown in two text views, and tapping either
 * opens a platform DatePickerDialog seeded with that date and capped at maxDate. The picked date
 * replaces start or end and both texts are refreshed. On OK the listener receives the range in
 * chronological order. A single shared Calendar is used both for the defaults in the constructor
 * and for every pick.
 */
package ru.fenrivex.physical.ui.common.pickers;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.utils.Format;

public class PmDatePickerDialog extends AlertDialog {

    public interface Listener {
        void onDateRangePicked(Date start, Date end);
    }

    @BindView(R.id.text_start) TextView textStart;
    @BindView(R.id.text_end) TextView textEnd;

    /**
     * Shared scratch calendar; each pick first sets it to the date being edited, so the time of
     * day carries over from that date.
     */
    private Calendar calendar = Calendar.getInstance();

    private Date start;
    private Date end;
    /**
     * Defaults to the moment of construction, so unless setMaxDate is called, no future day can be
     * picked.
     */
    private long maxDate = (new Date()).getTime();
    private Listener listener;
    private DatePickerDialog dialog;

    public PmDatePickerDialog(Context context, Date start, Date end) {
        super(context, R.style.Pervomay_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null, false);
        ButterKnife.bind(this, view);
        setView(view);
        setTitle(R.string.date_picker_title);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok),
                (dialog, which) ->
        {
            if (listener != null) {
                // A start later than end is not rejected; the two are passed swapped so the
                // listener gets them in order. E.g. start on the 10th and end on the 3rd yields
                // (3rd, 10th).
                if (this.start.after(this.end)) {
                    listener.onDateRangePicked(this.end, this.start);
                } else {
                    listener.onDateRangePicked(this.start, this.end);
                }
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel),
                (dialog, which) -> {
        });

        // The OK handler reads start and end only when clicked, so setting them after the buttons
        // is fine.
        if (end != null) {
            this.end = end;
        } else {
            this.end = calendar.getTime();
        }

        if (start != null) {
            this.start = start;
        } else {
            // Start falls back to seven days before now, not before end: if end was passed in, the
            // calendar still holds the current time. E.g. end given as a month ago and no start
            // gives a start after end, which the OK swap then reorders.
            calendar.add(Calendar.DATE, -7);
            this.start = calendar.getTime();
        }
        updateText();
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null argument keeps the previous cap.
     */
    public void setMaxDate(Date maxDate) {
        if (maxDate != null) {
            this.maxDate = maxDate.getTime();
        }
    }

    private void updateText() {
        textStart.setText(Format.toHumanDate(start));
        textEnd.setText(Format.toHumanDate(end));
    }

    /**
     * The clicked view decides which field is edited; the same view is captured by the date
     * callback so the result goes back to that field.
     */
    @OnClick({R.id.text_start, R.id.text_end})
    void onTextClick(final View view) {
        if (view == textStart) {
            calendar.setTime(start);
        } else {
            calendar.setTime(end);
        }
        DatePickerDialog.OnDateSetListener listener = (view1, year, monthOfYear, dayOfMonth) ->
        {
            // Only year, month and day are replaced, keeping the time of day of the date the
            // calendar was seeded with.
            calendar.set(year, monthOfYear, dayOfMonth);
            if (view == textStart) {
                start = calendar.getTime();
            } else {
                end = calendar.getTime();
            }
            updateText();
        };

        dialog = new DatePickerDialog(getContext(), R.style.Pervomay_Calendar, listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // The cap is applied each time a picker opens, so a later setMaxDate call affects later
        // picks only.
        dialog.getDatePicker().setMaxDate(this.maxDate);
        dialog.show();
    }

    /**
     * Closes a date picker that is still open when this dialog leaves its window, so the child is
     * not left showing on its own.
     */
    @Override
    public void onDetachedFromWindow() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
