/*
 * Signed-document screen with its own presenter. It shows an optional hint taken from the
 * document's default values and reveals the auto-payment and save-template buttons according to
 * what the petition info allowed. The presenter records those permissions while loading dialogs,
 * so the buttons are adjusted in onDialogsLoaded before the base class handles the messages. The
 * complete button creates a periodic payment only when that is allowed and the box is checked.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;

public class PaymentGateTemplateSignedFragment extends AbstractSignedDocumentFragment {

    @Inject
    PaymentGateTemplateSignedPresenter presenter;

    @BindView(R.id.text_apKvcHint)
    TextView textApKvcHint;

    public static PaymentGateTemplateSignedFragment newInstance(DocumentDraft documentDraft) {
        PaymentGateTemplateSignedFragment fragment = new PaymentGateTemplateSignedFragment();
        fragment.documentDraft = documentDraft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, since it is what sets the presenter field used on the
        // next line.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_document_payment_gate_template_signed;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Only an AbstractDocument carries default values; for any other document the hint view
        // keeps its layout state.
        if (!(documentDraft.document instanceof AbstractDocument)) {
            return;
        }
        Bundle defaultValues = ((AbstractDocument) documentDraft.document).getDefaultValues();
        if (defaultValues.containsKey("apKvcHint")) {
            textApKvcHint.setVisibility(View.VISIBLE);
            textApKvcHint.setText(defaultValues.getString("apKvcHint"));
        }
    }

    @Override
    public void onDialogsLoaded(String limitMessage, String responseMessage) {
        // The flags are set by the presenter's getPetitionInfo before this callback runs. A
        // response without availableActions leaves them at their earlier values, false at first.
        if (presenter.canMakePeriodic()) {
            btnAutoPayment.setVisibility(View.VISIBLE);
        }
        // The auto-payment button is only ever shown here, while the template button is also
        // hidden when not allowed.
        if (presenter.canCreateTemplate()) {
            btnPaymentSaveTemplate.setVisibility(View.VISIBLE);
        } else {
            btnPaymentSaveTemplate.setVisibility(View.GONE);
        }
        super.onDialogsLoaded(limitMessage, responseMessage);
    }

    @Override
    protected void onButtonPaymentCompleteClick() {
        // A checked auto-payment box is ignored when the petition does not allow periodic
        // payments.
        if (presenter.canMakePeriodic() && btnAutoPayment.isChecked()) {
            createPeriodicPayment();
        } else {
            finish();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public PaymentGateTemplateSignedPresenter getPresenter() {
        return presenter;
    }

}
