/*
 * ButterKnife view binding for BaseProductsFragment. The constructor finds the lce, list and
 * refresh views in source and assigns them to the fragment's fields; unbind sets those fields back
 * to null.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class BaseProductsFragment_ViewBinding implements Unbinder {
  private BaseProductsFragment target;

  public BaseProductsFragment_ViewBinding(BaseProductsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and names
    // the field in its message.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseProductsFragment target = this.target;
    // target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;
    target.refresh = null;
  }
}
