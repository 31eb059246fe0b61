package ru.fenrivex.physical.ui.common.rates;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

/**
 * Binds CurrencyRatesFragment's lce and list fields to views found by id under the given root,
 * failing at once if either view is missing or not of the expected type; unbind clears both
 * fields.
 */
public class CurrencyRatesFragment_ViewBinding implements Unbinder {
  private CurrencyRatesFragment target;

  public CurrencyRatesFragment_ViewBinding(CurrencyRatesFragment target, View source) {
    this.target = target;

    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CurrencyRatesFragment target = this.target;
    // Unbinding twice throws, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;
  }
}
