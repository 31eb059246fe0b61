/*
 * Butter Knife binding that finds the lce layout and the list by id in the given root view and
 * assigns them to the fragment; unbind clears both fields and the stored target.
 */
package ru.fenrivex.physical.ui.main.payments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class PaymentListFragment_ViewBinding implements Unbinder {
  private PaymentListFragment target;

  public PaymentListFragment_ViewBinding(PaymentListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;
  }
}
