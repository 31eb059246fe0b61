/*
 * Screen for an SBP transfer form: the default values given to newInstance are kept in the
 * arguments and handed to the presenter when the template loads. The model the presenter builds
 * comes back through onReceiveModel. The create button follows that model: it appears when the
 * "button" field changes, stays disabled while the payee bank is the user's own bank, and is
 * hidden again on reset. Cancel and settings requests go to the host activity, which must
 * implement SbpCallbacks, so those calls work only between attach and detach.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.Reset;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;
import spike.i.I;

public class SbpTransferFragment extends AbstractDocumentFragment<SbpTransferPresenter> implements Reset, PhoneVerifiedCallback {

    @Inject
    SbpTransferPresenter presenter;

    private SbpCallbacks sbpCallbacks;

    /**
     * The bundle is nested under "default_values" so that loadTemplate can read it back; a null
     * bundle is allowed, and the presenter then starts from an empty one.
     */
    public static SbpTransferFragment newInstance(Bundle values) {
        Bundle args = new Bundle();
        args.putBundle("default_values", values);
        SbpTransferFragment fragment = new SbpTransferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
        // The cast throws ClassCastException when the host activity does not implement
        // SbpCallbacks.
        sbpCallbacks = (SbpCallbacks) activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceiveModel(AbstractTemplateModel model) {
        super.onReceiveModel(model);

        // The payee bank field must be rendered as a TCombo; each change re-checks the bank, so
        // the create button is disabled while the user's own bank is picked.
        final TCombo payeeBankCombo = (TCombo) presenter.model.getViewByFieldName("sbpPayeeBankId");
        payeeBankCombo.addValueChangedListener(s -> btnCreatePayment.setEnabled(!presenter.isMyBankSelected()));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        sbpCallbacks = null;
    }

    /**
     * Shows the create payment button for the next local step.
     */
    void localNextStep() {
        btnCreatePayment.setVisibility(View.VISIBLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreatePaymentError(String message) {
        onCreatePaymentError(message, false);
    }

    /**
     * Show error message in error dialog.
     * @param message error message.
     * @param reset if true - reset state on alert Ok click.
     */
    public void onCreatePaymentError(String message, boolean reset) {
        hideProgress();
        // The dialog cannot be cancelled, so the OK button is the only way out and the only place
        // where the optional reset runs.
        showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.sbp_error_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (reset) {
                        reset();
                    }
                }));
    }

    /**
     * Passes cancel to the host activity.
     */
    void cancel() {
        sbpCallbacks.cancel();
    }

    /**
     * Opens SBP settings via the host activity.
     */
    void showSettings() {
        sbpCallbacks.showSettings();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Subscription loadTemplate() {
        Bundle values = getArguments().getBundle("default_values");
        return presenter.loadTemplate(values);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sbp_transfer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SbpTransferPresenter getPresenter() {
        return presenter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean reset() {
        // Puts the button back to its first-step label and hides it until the model reports the
        // "button" field again; the result is false when no model has loaded.
        btnCreatePayment.setText(R.string.next);
        btnCreatePayment.setVisibility(View.GONE);
        return presenter.restart();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPhoneVerified(DocumentDraft draft) {
        String guid = I.of(draft.fields).filter(f -> "guid".equals(f.name)).first().value;
        // The verified guid goes to the presenter, which subscribes with it and locks the
        // first-step fields.
        presenter.phoneConfirmResult(guid);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPhoneVerificationError(Throwable error) {
    }
}
