/*
 * Fills the label and rowsContainer fields of a TSelectableSpinner from the given view and clears
 * them again in unbind. Both lookups are required, so a layout without R.id.label or
 * R.id.container throws while binding.
 */
package ru.fenrivex.physical.templates.views.selectablespinner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import ru.fenrivex.physical.R;

public class TSelectableSpinner_ViewBinding implements Unbinder {
  private TSelectableSpinner target;

  public TSelectableSpinner_ViewBinding(TSelectableSpinner target) {
    // The one-argument form looks for the child views inside the spinner itself.
    this(target, target);
  }

  public TSelectableSpinner_ViewBinding(TSelectableSpinner target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rowsContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'rowsContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    TSelectableSpinner target = this.target;
    // unbind works only once: a second call throws, because target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.rowsContainer = null;
  }
}
