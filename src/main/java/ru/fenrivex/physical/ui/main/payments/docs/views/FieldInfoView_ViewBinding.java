/*
 * Binds the three child views of a FieldInfoView by id into its fields and clears them on unbind.
 * findRequiredViewAsType fails at bind time if a view is missing or has the wrong type.
 */
package ru.fenrivex.physical.ui.main.payments.docs.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import ru.fenrivex.physical.R;

public class FieldInfoView_ViewBinding implements Unbinder {
  private FieldInfoView target;

  /**
   * Uses the view itself as the source, so the ids are searched among the FieldInfoView's own
   * children.
   */
  public FieldInfoView_ViewBinding(FieldInfoView target) {
    this(target, target);
  }

  public FieldInfoView_ViewBinding(FieldInfoView target, View source) {
    this.target = target;

    target.textFieldTitle = Utils.findRequiredViewAsType(source, R.id.text_field_title, "field 'textFieldTitle'", TextView.class);
    target.textFieldValue = Utils.findRequiredViewAsType(source, R.id.text_field_value, "field 'textFieldValue'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FieldInfoView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFieldTitle = null;
    target.textFieldValue = null;
    target.imageIcon = null;
  }
}
