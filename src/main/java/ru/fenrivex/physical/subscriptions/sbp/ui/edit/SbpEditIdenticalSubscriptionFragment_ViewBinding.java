/*
 * Binds the identical-edit fragment's create-payment button to onCreatePaymentClick, on top of the
 * base class bindings, and undoes that binding in unbind. The constructor finds the button, keeps
 * it in view7f09009f and sets a debouncing click listener; unbind clears the target and the
 * listener before calling the base unbind.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment_ViewBinding;

public class SbpEditIdenticalSubscriptionFragment_ViewBinding extends AbstractSbpSubscriptionSignedFragment_ViewBinding {
    private SbpEditIdenticalSubscriptionFragment target;

    private View view7f09009f;

    public SbpEditIdenticalSubscriptionFragment_ViewBinding(final SbpEditIdenticalSubscriptionFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Fails if the layout has no such button; the description string names the bound method
        // for the error message.
        view = Utils.findRequiredView(source, R.id.btn_create_payment, "method 'onCreatePaymentClick'");
        view7f09009f = view;
        // The debouncing listener ignores taps that follow one another too quickly, so a double
        // tap does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreatePaymentClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f09009f.setOnClickListener(null);
        view7f09009f = null;

        super.unbind();
    }
}
