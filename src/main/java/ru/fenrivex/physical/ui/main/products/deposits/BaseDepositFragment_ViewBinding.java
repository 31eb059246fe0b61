/*
 * Looks up the three header text views of a deposit fragment in its view hierarchy and assigns
 * them, then clears them on unbind. It chains to the base binding for the views it inherits.
 */
package ru.fenrivex.physical.ui.main.products.deposits;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment_ViewBinding;

public class BaseDepositFragment_ViewBinding extends AbstractProductFragment_ViewBinding {
  private BaseDepositFragment target;

  public BaseDepositFragment_ViewBinding(BaseDepositFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails with a message naming the field if the view is absent or of another type.
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseDepositFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNumber = null;
    target.textName = null;
    target.textBalance = null;

    // This class clears its own fields before the base binding releases its part.
    super.unbind();
  }
}
