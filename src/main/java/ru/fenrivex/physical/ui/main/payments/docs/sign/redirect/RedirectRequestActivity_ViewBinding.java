/*
 * Binds the activity's web view and LCE layout from the source view after the base class binding
 * runs, and clears both on unbind. The one-argument constructor uses the window's decor view as
 * the source.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign.redirect;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class RedirectRequestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RedirectRequestActivity target;

  public RedirectRequestActivity_ViewBinding(RedirectRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedirectRequestActivity_ViewBinding(RedirectRequestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webView'", WebView.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
  }

  @Override
  public void unbind() {
    RedirectRequestActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.lce = null;

    // This class's fields are cleared first, and then the base class releases its own bindings.
    super.unbind();
  }
}
