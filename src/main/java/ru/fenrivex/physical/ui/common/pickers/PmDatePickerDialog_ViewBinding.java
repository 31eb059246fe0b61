/*
 * Connects PmDatePickerDialog's annotated fields and click handler to its views. The constructor
 * looks up text_start and text_end under the source view, stores them in the dialog's fields and
 * routes clicks on both to onTextClick; unbind undoes all of this. A lookup or cast fails with an
 * exception naming the field or method when the view is missing or has the wrong type.
 */
package ru.fenrivex.physical.ui.common.pickers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class PmDatePickerDialog_ViewBinding implements Unbinder {
  private PmDatePickerDialog target;

  private View textStartView;
  private View textEndView;

  public PmDatePickerDialog_ViewBinding(PmDatePickerDialog target) {
    // The dialog window's decor view is used as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PmDatePickerDialog_ViewBinding(final PmDatePickerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_start, "field 'textStart' and method 'onTextClick'");
    target.textStart = Utils.castView(view, R.id.text_start, "field 'textStart'", TextView.class);
    textStartView = view;
    // Debouncing listener filters out repeated clicks in quick succession, so a double tap does
    // not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_end, "field 'textEnd' and method 'onTextClick'");
    target.textEnd = Utils.castView(view, R.id.text_end, "field 'textEnd'", TextView.class);
    textEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PmDatePickerDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textStart = null;
    target.textEnd = null;

    // Removing the listeners drops the views' references back to the dialog.
    textStartView.setOnClickListener(null);
    textStartView = null;
    textEndView.setOnClickListener(null);
    textEndView = null;
  }
}
