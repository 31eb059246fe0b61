/*
 * Binds LoanCalcResultActivity's layoutFields to the view group with id layout_fields and clears
 * it on unbind, after which the base class releases its own bindings. A second unbind throws
 * IllegalStateException because target is already null.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;

public class LoanCalcResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoanCalcResultActivity target;

  public LoanCalcResultActivity_ViewBinding(LoanCalcResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanCalcResultActivity_ViewBinding(LoanCalcResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Any ViewGroup subtype matches here. A missing id, or a view that is not a ViewGroup, throws
    // with the quoted field name in the message.
    target.layoutFields = Utils.findRequiredViewAsType(source, R.id.layout_fields, "field 'layoutFields'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LoanCalcResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFields = null;

    super.unbind();
  }
}
