/*
 * Extends the parent activity's binding: the one-argument constructor binds against the window's
 * decor view, and the two-argument constructor binds the parent's views before adding sbpIcon.
 * unbind clears this class's field and then calls the parent's unbind.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.view.View;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity_ViewBinding;

public class SbpIdenticalSubscriptionActivity_ViewBinding extends SbpSubscriptionActivity_ViewBinding {
    private SbpIdenticalSubscriptionActivity target;

    public SbpIdenticalSubscriptionActivity_ViewBinding(SbpIdenticalSubscriptionActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public SbpIdenticalSubscriptionActivity_ViewBinding(SbpIdenticalSubscriptionActivity target, View source) {
        super(target, source);

        this.target = target;

        target.sbpIcon = Utils.findRequiredView(source, R.id.sbp_icon, "field 'sbpIcon'");
    }

    @Override
    public void unbind() {
        SbpIdenticalSubscriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbpIcon = null;

        // Own state is cleared first, and then the parent releases its bindings and runs its own
        // double-unbind check.
        super.unbind();
    }
}
