/*
 * Screen for the SBP pull form. It passes the "default_values" bundle to
 * SbpPullPresenter.loadTemplate, shows payment errors in a dialog, and forwards cancel and
 * showSettings to the host activity, which must implement SbpCallbacks. When a received
 * SbpPullModel is enabled, the create-payment button is shown with the "next" label before the
 * superclass handles the model.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.templates.models.SbpPullModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpPullFragment extends AbstractDocumentFragment {

    @Inject
    SbpPullPresenter presenter;

    private SbpCallbacks sbpCallbacks;

    /**
     * The given bundle is nested under "default_values", the key loadTemplate reads it back from.
     */
    public static SbpPullFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putBundle("default_values", bundle);

        SbpPullFragment paymentFragment = new SbpPullFragment();
        paymentFragment.setArguments(args);
        return paymentFragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);

        // Injection has to run before presenter.attach, because presenter is an injected field.
        App.injector().inject(this);
        presenter.attach(this);
        // Throws ClassCastException if the activity does not implement SbpCallbacks.
        sbpCallbacks = (SbpCallbacks)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        sbpCallbacks = null;
    }

    @Override
    public void onCreatePaymentError(String error) {
        onCreatePaymentError(error,false);
    }

    /**
     * clearInput is accepted but not read; the dialog cannot be cancelled, and its OK button only
     * closes it.
     */
    public void onCreatePaymentError(String error,boolean clearInput) {
        hideProgress();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.sbp_error_title)
                .setMessage(error)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {});

        showDialog(builder);
    }

    /**
     * sbpCallbacks is null after onDetach, so cancel and showSettings work only while the fragment
     * is attached.
     */
    void cancel() {
        sbpCallbacks.cancel();
    }

    void showSettings() {
        sbpCallbacks.showSettings();
    }

    @Override
    protected Subscription loadTemplate() {
        final Bundle defValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defValues);
    }

    @Override
    public void onReceiveModel(AbstractTemplateModel model) {

        // The cast requires an SbpPullModel and throws ClassCastException for any other model; for
        // a disabled model the button's visibility and text are left unchanged.
        if(((SbpPullModel)model).isEnabled()) {
            btnCreatePayment.setVisibility(View.VISIBLE);
            btnCreatePayment.setText(R.string.me2me_next);
        }

        super.onReceiveModel(model);
    }

    @Override
    public SbpPullPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sbp_transfer;
    }
}
