/*
 * Binds the three views of the request-list screen into fields of GisgmpRequestListActivity and
 * clears them again. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up each view by id, requires that it exists with the stated type,
 * and writes it into the target. unbind nulls those fields before running the parent's unbind.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class GisgmpRequestListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GisgmpRequestListActivity target;

  public GisgmpRequestListActivity_ViewBinding(GisgmpRequestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GisgmpRequestListActivity_ViewBinding(GisgmpRequestListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GisgmpRequestListActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;
    target.refresh = null;

    super.unbind();
  }
}
