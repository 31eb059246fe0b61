/*
 * Connects AbstractSbpSubscriptionSignedFragment to its views. The constructor looks up the
 * redirect block, the countdown text and the redirect button in the source view, and attaches a
 * debounced click listener that calls the fragment's onClick. unbind reverses this, clearing the
 * fragment's view fields and the button listener before the base bindings are released.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment_ViewBinding;

public class AbstractSbpSubscriptionSignedFragment_ViewBinding extends AbstractSignedDocumentFragment_ViewBinding {
    private AbstractSbpSubscriptionSignedFragment target;

    private View view7f0902b9;

    public AbstractSbpSubscriptionSignedFragment_ViewBinding(final AbstractSbpSubscriptionSignedFragment target, View source) {
        super(target, source);

        this.target = target;

        target.redirectBlock = Utils.findRequiredView(source, R.id.redirect_block, "field 'redirectBlock'");
        target.tvRedirectTimeout = Utils.findRequiredViewAsType(source, R.id.redirect_timeout, "field 'tvRedirectTimeout'", TextView.class);
        // The required lookups throw if the layout lacks an id, so the layout must contain all
        // three views.
        view7f0902b9 = Utils.findRequiredView(source, R.id.redirect_button, "method 'onClick'");
        view7f0902b9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        AbstractSbpSubscriptionSignedFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.redirectBlock = null;
        target.tvRedirectTimeout = null;

        view7f0902b9.setOnClickListener(null);
        view7f0902b9 = null;

        super.unbind();
    }
}
