/*
 * Finds the required LinearLayout with id content under source, which is the tab itself when only
 * the tab is given, and stores it in the tab's content field. unbind clears the field and throws
 * IllegalStateException if called a second time.
 */
package ru.fenrivex.physical.ui.main.products.loans.tabs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class LoanStatementTab_ViewBinding implements Unbinder {
  private LoanStatementTab target;

  public LoanStatementTab_ViewBinding(LoanStatementTab target) {
    this(target, target);
  }

  public LoanStatementTab_ViewBinding(LoanStatementTab target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoanStatementTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
