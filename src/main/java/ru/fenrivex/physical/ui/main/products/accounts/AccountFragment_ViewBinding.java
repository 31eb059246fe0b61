/*
 * Connects AccountFragment's three text fields to views found by id under the given root, after
 * the base binding has bound its own fields, and clears them again on unbind.
 * findRequiredViewAsType fails if a view is missing or has the wrong type, and names the field in
 * its message.
 */
package ru.fenrivex.physical.ui.main.products.accounts;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment_ViewBinding;

public class AccountFragment_ViewBinding extends AbstractProductFragment_ViewBinding {
  private AccountFragment target;

  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    super(target, source);

    this.target = target;

    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // unbind may run only once. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNumber = null;
    target.textName = null;
    target.textBalance = null;

    // This class clears its own fields before the base class clears its fields.
    super.unbind();
  }
}
