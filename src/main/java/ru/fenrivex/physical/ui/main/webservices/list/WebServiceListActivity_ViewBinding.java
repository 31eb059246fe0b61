/*
 * Binds the list screen's views for ButterKnife. The constructor looks up lce, list and the add
 * button in the source view and throws if one is missing or of the wrong type, naming the field in
 * the message. It also wires the button to onFabAddClick. unbind reverses this by clearing the
 * fields and the click listener, and it can run only once.
 */
package ru.fenrivex.physical.ui.main.webservices.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class WebServiceListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebServiceListActivity target;

    private View fabAddView;

    public WebServiceListActivity_ViewBinding(WebServiceListActivity target) {
        // This one-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WebServiceListActivity_ViewBinding(WebServiceListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fab_add, "method 'onFabAddClick'");
        fabAddView = view;
        // Taps go through ButterKnife's debouncing listener, which drops quick repeated clicks, so
        // a double tap opens the editor once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabAddClick();
            }
        });
    }

    @Override
    public void unbind() {
        WebServiceListActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lce = null;
        target.list = null;

        // Removing the listener stops the button from keeping a reference to the activity after
        // unbinding.
        fabAddView.setOnClickListener(null);
        fabAddView = null;

        super.unbind();
    }
}
