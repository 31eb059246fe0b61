/*
 * Fills BaseCardFragment's seven header view fields from the inflated source after the parent
 * binding has run, and clears them on unbind. Each lookup uses findRequiredViewAsType, which
 * throws an exception naming the field when the id is missing or the view has another type.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment_ViewBinding;

public class BaseCardFragment_ViewBinding extends AbstractProductFragment_ViewBinding {
  private BaseCardFragment target;

  public BaseCardFragment_ViewBinding(BaseCardFragment target, View source) {
    super(target, source);

    // Kept so that unbind can null the same fields later.
    this.target = target;

    target.pmLogo = Utils.findRequiredViewAsType(source, R.id.pm_logo, "field 'pmLogo'", ImageView.class);
    target.imageCardType = Utils.findRequiredViewAsType(source, R.id.image_card_type, "field 'imageCardType'", ImageView.class);
    target.textPan = Utils.findRequiredViewAsType(source, R.id.text_pan, "field 'textPan'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imageUnderCardType = Utils.findRequiredViewAsType(source, R.id.under_image_card_type, "field 'imageUnderCardType'", ImageView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.extraCardLogo = Utils.findRequiredViewAsType(source, R.id.extra_card_logo, "field 'extraCardLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseCardFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pmLogo = null;
    target.imageCardType = null;
    target.textPan = null;
    target.textName = null;
    target.imageUnderCardType = null;
    target.textBalance = null;
    target.extraCardLogo = null;

    // The parent's fields are released last, after this class's own.
    super.unbind();
  }
}
