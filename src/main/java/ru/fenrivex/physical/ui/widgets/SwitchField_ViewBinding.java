/*
 * Fills SwitchField's view fields by looking up each id in a source view, and clears them again on
 * unbind. The one-argument constructor uses the widget itself as the source, which matches
 * ButterKnife.bind(this) in the widget.
 */
package ru.fenrivex.physical.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class SwitchField_ViewBinding implements Unbinder {
  private SwitchField target;

  public SwitchField_ViewBinding(SwitchField target) {
    this(target, target);
  }

  public SwitchField_ViewBinding(SwitchField target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type, so the layout must contain all six views.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.switchSelector = Utils.findRequiredViewAsType(source, R.id.switch_selector, "field 'switchSelector'", SwitchCompat.class);
    target.hintInfo = Utils.findRequiredViewAsType(source, R.id.text_hint_info, "field 'hintInfo'", TextView.class);
    target.imageInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imageInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SwitchField target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textError = null;
    target.imageIcon = null;
    target.switchSelector = null;
    target.hintInfo = null;
    target.imageInfo = null;
  }
}
