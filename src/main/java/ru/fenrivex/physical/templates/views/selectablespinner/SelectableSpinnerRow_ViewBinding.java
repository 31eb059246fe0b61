/*
 * Connects a SelectableSpinnerRow to its layout: the constructor fills the title and removeBtn
 * fields and sends clicks on the delete button to deleteClicked, and unbind undoes both. The
 * one-argument constructor searches the row itself for the views.
 */
package ru.fenrivex.physical.templates.views.selectablespinner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class SelectableSpinnerRow_ViewBinding implements Unbinder {
  private SelectableSpinnerRow target;

  private View view7f0900a6;

  @UiThread
  public SelectableSpinnerRow_ViewBinding(SelectableSpinnerRow target) {
    this(target, target);
  }

  @UiThread
  public SelectableSpinnerRow_ViewBinding(final SelectableSpinnerRow target, View source) {
    this.target = target;

    View view;
    // If a view is missing, binding stops with an error that names the field through the given
    // description string.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'removeBtn' and method 'deleteClicked'");
    target.removeBtn = view;
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectableSpinnerRow target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.removeBtn = null;

    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
