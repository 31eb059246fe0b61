/*
 * A date field built on PmEditField whose text cannot be typed or focused; releasing a touch on it
 * opens a DatePickerDialog limited by optional min and max dates. The chosen Date is kept in
 * selected, shown through Format.toHumanDate and returned as text through dateFormat. Setting
 * either bound reorders the two if needed and clamps the selection, and detaching from the window
 * dismisses an open dialog.
 */
package ru.fenrivex.physical.ui.widgets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.utils.Drawables;
import ru.fenrivex.physical.utils.Format;

@SuppressWarnings("unused")
public class PmDateField extends PmEditField {

  /**
   * Starts at the current moment and is displayed by the constructor's setDateValue call.
   */
  protected Date selected = new Date();
  private DateFormat dateFormat = Format.FORMAT_STANDARD;

  private Date minDate = null;
  private Date maxDate = null;

  private DatePickerDialog dialog;
  private final PmEditText editText;

  public PmDateField(Context context, AttributeSet attrs) {
    super(context, attrs);
    setIcon(R.drawable.ic_field_date);
    editText = getEditText();
    editText.setKeyListener(null);
    editText.setFocusable(false);
    editText.setFocusableInTouchMode(false);
    editText.setTextIsSelectable(false);
    editText.setLongClickable(false);
    editText.setBackgroundResource(Drawables.getSelectableItemBackground(getContext()));
    editText.setOnTouchListener((v, event) -> {
      // Only ACTION_UP opens the picker; returning false leaves the event to the view's own
      // handling.
      if (event.getAction() == MotionEvent.ACTION_UP) {
        showDatePicker();
      }
      return false;
    });
    setDateValue(selected);
  }

  public PmDateField(Context context) {
    this(context, null);
  }

  @Override
  public void setCurrentValue(String value) {
    // Text is parsed with dateFormat, then with Format.parseServerDate; null, or text that neither
    // accepts, leaves the date unchanged.
    if (value == null) return;
    Date date = null;
    try {
      date = dateFormat.parse(value);
    } catch (ParseException ignored) {
    }

    if (date == null) {
      date = Format.parseServerDate(value);
    }

    if (date != null) {
      setDateValue(date);
    }
  }

  public void setDateValue(Date date) {
    selected = date;
    updateView();
  }

  public Date getSelectedDate() {
    return selected;
  }

  public void setMinDate(Date minDate) {
    this.minDate = minDate;
    correctDateBounds();
  }

  public void setMaxDate(Date maxDate) {
    this.maxDate = maxDate;
    correctDateBounds();
  }

  public void setDateFormat(DateFormat dateFormat) {
    this.dateFormat = dateFormat;
  }

  public DateFormat getDateFormat() {
    return dateFormat;
  }

  @Override
  public String getCurrentValue() {
    // Uses dateFormat, while the visible text comes from Format.toHumanDate, so the two can
    // differ.
    return selected == null ? "" : dateFormat.format(selected);
  }

  @Override
  protected void onDetachedFromWindow() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    super.onDetachedFromWindow();
  }

  private void correctDateBounds() {
    if (maxDate != null && minDate != null && minDate.after(maxDate)) {
      // Swaps through setTime on the bound objects themselves, so Date instances passed to
      // setMinDate or setMaxDate are changed too.
      long date = minDate.getTime();
      minDate.setTime(maxDate.getTime());
      maxDate.setTime(date);
    }
    // Clamps the selection; selected then refers to the same Date object as the bound it was
    // clamped to.
    if (selected != null && minDate != null && selected.before(minDate)) {
      setDateValue(minDate);
    } else if (selected != null && maxDate != null && selected.after(maxDate)) {
      setDateValue(maxDate);
    }
  }

  private boolean showDatePicker() {
    Calendar calendar = Calendar.getInstance();
    if (selected != null) calendar.setTime(selected);
    DatePickerDialog.OnDateSetListener listener = (view, year, month, dayOfMonth) -> {
      // Only year, month and day change; the time of day carried over from selected stays.
      calendar.set(year, month, dayOfMonth);
      setDateValue(calendar.getTime());
    };
    // Stored so onDetachedFromWindow can dismiss it if it is still showing.
    dialog = new DatePickerDialog(getContext(),
        R.style.Pervomay_Calendar,
        listener,
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE));
    DatePicker picker = dialog.getDatePicker();
    if (minDate != null) {
      picker.setMinDate(minDate.getTime());
    }
    if (maxDate != null) {
      picker.setMaxDate(maxDate.getTime());
    }
    dialog.show();
    return false;
  }

  protected void updateView() {
    final String date = Format.toHumanDate(selected);
    editText.setText(date);
  }
}
