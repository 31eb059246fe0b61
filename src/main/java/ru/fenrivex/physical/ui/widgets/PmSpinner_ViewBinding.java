/*
 * Fills the six view fields of a PmSpinner from a source view by id, and nulls them again on
 * unbind. With ButterKnife, ButterKnife.bind(this) in the PmSpinner constructor ends up in the
 * one-argument constructor.
 */
package ru.fenrivex.physical.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class PmSpinner_ViewBinding implements Unbinder {
  private PmSpinner target;

  @UiThread
  public PmSpinner_ViewBinding(PmSpinner target) {
    // Uses the spinner itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public PmSpinner_ViewBinding(PmSpinner target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted field name goes into
    // the message.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textValue = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'textValue'", TextView.class);
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
    target.textSub = Utils.findRequiredViewAsType(source, R.id.text_sub, "field 'textSub'", TextView.class);
  }

  @Override
  public void unbind() {
    PmSpinner target = this.target;
    // Only one unbind per binding: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.imageIcon = null;
    target.textValue = null;
    target.textHint = null;
    target.textError = null;
    target.textSub = null;
  }
}
