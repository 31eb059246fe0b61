/*
 * Shows the details of a payment-gateway payment from the history and, once the payment is
 * processed, offers repeat, share, template and periodic-payment buttons. The presenter is
 * injected and attached in onCreate. Creating a periodic payment builds a document from the
 * payment's type id and a bundle of defaults, then passes it to the inherited router. That bundle
 * extends the base class's default values with a prefixed type id and every named payment field.
 */
package ru.fenrivex.physical.ui.main.history.details.paygate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.PaymentGateTemplateFieldsSpec;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.Payment;

public class PayGateHistoryDetailsFragment extends AbstractHistoryDetailsFragment {

    @Inject
    PayGateHistoryDetailsPresenter presenter;

    public static PayGateHistoryDetailsFragment newInstance(AbstractPayment payment, boolean finish) {
        return processCommonArguments(payment, finish, new PayGateHistoryDetailsFragment());
    }

    @Override
    protected PayGateHistoryDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        getPresenter().attach(this);
    }

    @Override
    protected void setupButtons(Payment payment) {
        if (!"processed".equalsIgnoreCase(payment.state)) {
            return;
        }

        // btnCreatePeriodic is null-checked here, unlike the other buttons. A null flag counts as
        // false, so it hides its button.
        if (Boolean.TRUE.equals(payment.canMakePeriodic) && btnCreatePeriodic != null) {
            btnCreatePeriodic.setVisibility(View.VISIBLE);
        }

        if (Boolean.TRUE.equals(payment.canMakeTemplate)) {
            btnCreateTemplate.setVisibility(View.VISIBLE);
        }

        btnRepeatAnswer.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreatePeriodic() {
        Payment payment = getPayment();
        if (payment == null) return;
        Bundle defaultValues = getDefaultValues(payment);
        IDocument document = new PaymentGateTemplateFieldsSpec(payment.paymentTypeId).createDocument(defaultValues);
        router.createPeriodic(document);
    }

    @Override
    protected Bundle getDefaultValues(Payment payment) {
        Bundle defaultValues = super.getDefaultValues(payment);

        if (!TextUtils.isEmpty(payment.paymentTypeId)) {
            // For example, a paymentTypeId of 42 stores type as pt_42.
            defaultValues.putString("type", "pt_" + payment.paymentTypeId);
        }

        if (payment.paymentFields != null && !payment.paymentFields.isEmpty()) {
            for (Field field : payment.paymentFields) {
                // Fields without a name are skipped, and a later field with the same name
                // overwrites an earlier one in the bundle.
                if (!TextUtils.isEmpty(field.name)) {
                    defaultValues.putString(field.name, field.text);
                }
            }
        }
        return defaultValues;
    }
}
