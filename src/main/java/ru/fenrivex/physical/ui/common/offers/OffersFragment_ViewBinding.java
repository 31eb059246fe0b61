package ru.fenrivex.physical.ui.common.offers;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

/**
 * Binds OffersFragment's lce and layoutItems fields to views found by id under the given root,
 * failing at once if either is missing or of another type; unbind clears both fields and may be
 * called only once.
 */
public class OffersFragment_ViewBinding implements Unbinder {
  private OffersFragment target;

  public OffersFragment_ViewBinding(OffersFragment target, View source) {
    this.target = target;

    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.layoutItems = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'layoutItems'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    OffersFragment target = this.target;
    // A second unbind throws, because the target was already released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.layoutItems = null;
  }
}
