/*
 * Links AbstractNtfsActivity's annotated fields to views found under a root view and sends clicks
 * on the save button to onButtonSaveClick; unbind undoes all of this.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class AbstractNtfsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AbstractNtfsActivity target;

    private View btnSaveView;

    public AbstractNtfsActivity_ViewBinding(AbstractNtfsActivity target) {
        // With no root given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AbstractNtfsActivity_ViewBinding(final AbstractNtfsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if the id is missing or the view has the wrong type, so the
        // layout must contain all three ids.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onButtonSaveClick'");
        target.btnSave = view;
        btnSaveView = view;
        // The debouncing listener ignores repeat clicks that come too close together, which limits
        // duplicate save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        AbstractNtfsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind call fails the check above and throws.
        this.target = null;

        target.list = null;
        target.lce = null;
        target.btnSave = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        super.unbind();
    }
}
