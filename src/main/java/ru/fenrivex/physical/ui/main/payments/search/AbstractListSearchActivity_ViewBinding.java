/*
 * Binds the list screen's lce and list fields to their views on top of the base activity bindings,
 * and nulls them on unbind.
 */
package ru.fenrivex.physical.ui.main.payments.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class AbstractListSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AbstractListSearchActivity target;

    public AbstractListSearchActivity_ViewBinding(AbstractListSearchActivity target) {
        // Without an explicit root, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AbstractListSearchActivity_ViewBinding(AbstractListSearchActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails with an error naming the field if the view is missing or of another
        // type.
        target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AbstractListSearchActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.lce = null;
        target.list = null;

        super.unbind();
    }
}
