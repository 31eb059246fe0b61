/*
 * Binds the loan petitions screen by finding the required views lce (a PmLceLayout) and list (a
 * RecyclerView) under a root view and assigning them to the activity's fields, after the base
 * binding has run. When no root is given, the window's decor view is used. unbind nulls both
 * fields before the base unbind, and a second unbind throws IllegalStateException.
 */
package ru.fenrivex.physical.ui.main.products.loans.petitions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class LoanPetitionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoanPetitionsActivity target;

  public LoanPetitionsActivity_ViewBinding(LoanPetitionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanPetitionsActivity_ViewBinding(LoanPetitionsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, and names the
    // field in the message.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoanPetitionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;

    super.unbind();
  }
}
