/*
 * Binds LoanPlanPaymentActivity's lce, list and refresh fields to views found by id under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root, so it only works once the content view has been set. The base class binds and
 * unbinds its own fields through the super calls, after this class's fields are handled.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class LoanPlanPaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoanPlanPaymentActivity target;

  public LoanPlanPaymentActivity_ViewBinding(LoanPlanPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanPlanPaymentActivity_ViewBinding(LoanPlanPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error message.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LoanPlanPaymentActivity target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;
    target.refresh = null;

    super.unbind();
  }
}
