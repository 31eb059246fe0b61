/*
 * ButterKnife binding for the editor activity. The constructor finds the four PmEditField views by
 * id in the given root, by default the window's decor view, and assigns them to the activity's
 * fields; it throws if any view is missing or has another type. unbind clears those fields and the
 * stored target, then lets the base binding clear its own.
 */
package ru.fenrivex.physical.ui.main.webservices.edit;

import android.view.View;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class WebServiceEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebServiceEditorActivity target;

  public WebServiceEditorActivity_ViewBinding(WebServiceEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebServiceEditorActivity_ViewBinding(WebServiceEditorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fieldName = Utils.findRequiredViewAsType(source, R.id.field_name, "field 'fieldName'", PmEditField.class);
    target.fieldUrl = Utils.findRequiredViewAsType(source, R.id.field_url, "field 'fieldUrl'", PmEditField.class);
    target.fieldLogin = Utils.findRequiredViewAsType(source, R.id.field_login, "field 'fieldLogin'", PmEditField.class);
    target.fieldPassword = Utils.findRequiredViewAsType(source, R.id.field_password, "field 'fieldPassword'", PmEditField.class);
  }

  @Override
  public void unbind() {
    WebServiceEditorActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldName = null;
    target.fieldUrl = null;
    target.fieldLogin = null;
    target.fieldPassword = null;

    super.unbind();
  }
}
