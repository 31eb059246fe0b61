/*
 * Binds GisgmpChargeListActivity's three views by id and type from the given root, and nulls them
 * on unbind. No listeners are set here, since the activity attaches its own in onCreate.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class GisgmpChargeListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GisgmpChargeListActivity target;

    /**
     * With no root given, the window's decor view is searched.
     */
    public GisgmpChargeListActivity_ViewBinding(GisgmpChargeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GisgmpChargeListActivity_ViewBinding(GisgmpChargeListActivity target, View view) {
        super(target, view);
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another type.
        target.lce = Utils.findRequiredViewAsType(view, R.id.lce, "field 'lce'", PmLceLayout.class);
        target.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(view,R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GisgmpChargeListActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lce = null;
        target.list = null;
        target.refresh = null;
        super.unbind();
    }

}
