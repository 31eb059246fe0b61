/*
 * Finds lce and webView under a root view and assigns them to the activity. The one-argument
 * constructor uses the window's decor view as that root. unbind clears both fields before the base
 * unbind runs.
 */
package ru.fenrivex.physical.ui.banknotes;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class BanknotesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BanknotesActivity target;

  public BanknotesActivity_ViewBinding(BanknotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BanknotesActivity_ViewBinding(BanknotesActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails at bind time if the id is absent or the view has the wrong type,
    // instead of leaving a null field.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BanknotesActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.webView = null;

    super.unbind();
  }
}
