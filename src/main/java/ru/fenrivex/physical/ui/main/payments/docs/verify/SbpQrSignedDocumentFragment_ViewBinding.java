/*
 * Binds the two views that the signed SBP QR document screen adds to those its parent binding
 * already handles. It writes them into the fragment's fields and clears them again on unbind.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment_ViewBinding;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;

public class SbpQrSignedDocumentFragment_ViewBinding extends AbstractSbpSubscriptionSignedFragment_ViewBinding {
    private SbpQrSignedDocumentFragment target;

    public SbpQrSignedDocumentFragment_ViewBinding(SbpQrSignedDocumentFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is of
        // another type; the quoted field name only labels that error.
        target.tvResultSubscription = Utils.findRequiredViewAsType(source, R.id.result_subscription_text_view, "field 'tvResultSubscription'", TextView.class);
        target.fieldOperationDate = Utils.findRequiredViewAsType(source, R.id.field_operation_date, "field 'fieldOperationDate'", FieldInfoView.class);
    }

    @Override
    public void unbind() {
        SbpQrSignedDocumentFragment target = this.target;
        // A second unbind fails here, and this binding's own fields are cleared before the parent
        // clears its fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvResultSubscription = null;
        target.fieldOperationDate = null;

        super.unbind();
    }
}
