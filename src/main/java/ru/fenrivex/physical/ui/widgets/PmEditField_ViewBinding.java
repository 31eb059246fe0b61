/*
 * Fills PmEditField's six annotated view fields by finding each id in a source view with
 * ButterKnife's required-view lookup, which throws if an id is missing or has the wrong type.
 * unbind clears them again. The one-argument constructor uses the field itself as the source.
 */
package ru.fenrivex.physical.ui.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;


public class PmEditField_ViewBinding implements Unbinder {
  private PmEditField target;

  @UiThread
  public PmEditField_ViewBinding(PmEditField target) {
    this(target, target);
  }

  @UiThread
  public PmEditField_ViewBinding(PmEditField target, View source) {
    this.target = target;

    target.layoutHolder = Utils.findRequiredViewAsType(source, R.id.layout_holder, "field 'layoutHolder'", ViewGroup.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", CollapsingTextView.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
    target.textSub = Utils.findRequiredViewAsType(source, R.id.text_sub, "field 'textSub'", TextView.class);
    target.customButtons = Utils.findRequiredViewAsType(source, R.id.custom_buttons, "field 'customButtons'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PmEditField target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHolder = null;
    target.textTitle = null;
    target.textHint = null;
    target.textError = null;
    target.textSub = null;
    target.customButtons = null;
  }
}
