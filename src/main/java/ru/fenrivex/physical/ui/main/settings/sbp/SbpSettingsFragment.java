/*
 * Drives the SBP settings screen: the presenter loads a settings model, this fragment shows it and
 * adds a child list of SBPay accounts, and button taps go to the hosting activity through
 * Callbacks. Saving goes through the parent document flow. When onPaymentCreated finds the
 * settings turned on or the phone changed, it hands the draft to the activity's
 * PhoneVerifiyCallback, and onPhoneVerified later resumes the parent flow. A created draft arms
 * reset(), which drops the first content view and reloads. Both activity callbacks are optional
 * and are cleared on detach.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.Reset;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.PhoneVerifiedCallback;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.PhoneVerifiyCallback;

import rx.Subscription;

public class SbpSettingsFragment extends AbstractDocumentFragment<SbpSettingsPresenter> implements Reset, PhoneVerifiedCallback {

    /**
     * Set only when the hosting activity implements Callbacks; while it is null, the bank buttons
     * do nothing, and the subscriptions button does nothing unless it shows the disabled dialog.
     */
    private Callbacks callbacks;
    private PhoneVerifiyCallback phoneVerifiyCallback;

    @Inject
    SbpSettingsPresenter presenter;

    @BindView(R.id.default_bank_block)
    View defBankBlock;

    @BindView(R.id.select_pull_banks_block)
    View pullBanksBlock;

    @BindView(R.id.sbpay_accounts_block)
    View sbpayAccountsBlock;

    @BindView(R.id.delimiter1)
    View delimiter1;

    @BindView(R.id.delimiter2)
    View delimiter2;

    @BindView(R.id.delimiter3)
    View delimiter3;

    @BindView(R.id.delimiter4)
    View delimeter4;

    @BindView(R.id.sbp_subscriptions_block)
    View sbpSubscriptionsBlock;

    /**
     * Set to true by onPaymentCreated and cleared by reset(), so each created draft allows one
     * reset.
     */
    private boolean canReset = false;

    public static SbpSettingsFragment newInstance() {
        return new SbpSettingsFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sbp_settings;
    }

    @Override
    protected Subscription loadTemplate() {
        return presenter.loadData();
    }

    @Override
    public SbpSettingsPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, because the presenter field is null until it runs.
        App.injector().inject(this);
        presenter.attach(this);
        if (activity instanceof Callbacks) {
            callbacks = (Callbacks) activity;
        }
        if (activity instanceof PhoneVerifiyCallback) {
            phoneVerifiyCallback = (PhoneVerifiyCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        callbacks = null;
        phoneVerifiyCallback = null;
    }

    @OnClick(R.id.btn_set_default_bank)
    void onSetDefaultBankClick() {
        if (callbacks != null) {
            // The presenter builds this draft locally with this caption and an SMS notice, then
            // hands it to the activity.
            DocumentDraft dd = presenter.defaultBankOperation("Установка Банка СБП по умолчанию");
            callbacks.onSetDefaultBank(dd);
        }
    }

    @OnClick(R.id.btn_delete_default_bank)
    void onDeleteDefaultBankClick() {
        if (callbacks != null) {
            DocumentDraft dd = presenter.defaultBankOperation("Удаление Банка СБП по умолчанию");
            callbacks.onDeleteDefaultBank(dd);
        }
    }

    @OnClick(R.id.btn_select_pull_banks)
    void onUpdatePullBankListClick() {
        if (callbacks != null) {
            callbacks.onUpdatePullBanks();
        }
    }

    @Override
    public void onReceiveModel(AbstractTemplateModel model) {
        super.onReceiveModel(model);
        // The SBPay accounts show in their block under the settings, once (a reset keeps them);
        // a hidden block (the agreement page) gets none. The child reads the settings' document
        // (its spec allows no scheduling) when its model arrives.
        if (sbpayAccountsBlock.getVisibility() == View.VISIBLE
                && getChildFragmentManager().findFragmentById(R.id.sbpay_accounts_block) == null) {
            SbpayAccountsFragment accounts = SbpayAccountsFragment.newInstance(null);
            accounts.setDocument(document);
            getChildFragmentManager().beginTransaction().add(R.id.sbpay_accounts_block, accounts).commit();
        }
    }

    @Override
    public boolean reset() {
        // Without a created draft nothing happens; false is returned in either case.
        if(canReset){
            canReset = false;
            layoutContent.removeViewAt(0);
            startRequest();
        }
        return false;
    }

    private void createDialog(String title, String message) {
        // A null listener on the OK button simply dismisses the dialog.
        showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
        );
    }

    @Override
    public void onPaymentCreated(DocumentDraft dd) {
        // Set before the branch, so reset() is armed on both the verification path and the direct
        // path.
        canReset = true;
        hideProgress();
        // Verification is asked for whenever settings are on, even with an unchanged phone, or
        // when the phone digits differ from the loaded ones; with settings off and the same
        // digits, the draft goes straight to the parent flow.
        if(presenter.isSettingsTurnedOn() || !presenter.isPhoneVerified()){
            // With no verifying activity, the draft goes no further on this path.
            if (phoneVerifiyCallback != null) {
                phoneVerifiyCallback.onVerifyNeeded(getPresenter().getPhoneFieldName(), dd);
            }
        } else {
            super.onPaymentCreated(dd);
        }
    }

    @OnClick(R.id.btn_sbp_subscriptions)
    void onSbpSubscriptionsClick() {
        // The flag comes from the last loaded status and stays false until the first model is
        // built, so an early tap shows the dialog.
        if (presenter.isSbpServerSideEnabled()) {
            if (callbacks != null) {
                callbacks.onSbpSubscriptionsClick();
            }
        } else {
            createDialog(getString(R.string.sbp_subscriptions_settings), getString(R.string.sbp_subscriptions_settings_not_allowed));
        }
    }

    @Override
    public void onCreatePaymentError(String error) {
        // Content is shown and progress hidden before the dialog, so the form is back on screen
        // behind it.
        lce.showContent();
        hideProgress();
        createDialog(getString(R.string.password_recovery_blocked_title), error);
    }

    @Override
    public void onPhoneVerified(DocumentDraft dd) {
        // Resumes the parent flow that onPaymentCreated held back, this time without the
        // verification check.
        super.onPaymentCreated(dd);
    }

    @Override
    public void onPhoneVerificationError(Throwable error) {
        // Verification errors go through the presenter's payment-error handling instead of opening
        // a dialog here.
        presenter.onCreatePaymentError(error);
    }

    /**
     * Implemented by the hosting activity to receive the drafts and navigation requests from this
     * screen's buttons.
     */
    public interface Callbacks {
        void onSetDefaultBank(DocumentDraft dd);
        void onDeleteDefaultBank(DocumentDraft dd);
        void onUpdatePullBanks();
        void onSbpSubscriptionsClick();
    }
}
