/*
 * Hosts SBP document forms and stacks helper screens above the current form. Each helper is added
 * to the back stack with the form hidden, and the matching callback pops it and hands the result
 * to the form if the form implements the needed interface. Phone verification, setting or deleting
 * the default bank, and the pull-bank list all follow this path. Subscriptions and settings start
 * new activities instead.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.SbpSettingsSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.Reset;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.PhoneVerifiedCallback;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.PhoneVerifiyCallback;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpCallbacks;

/**
 * Host of the SBP documents (transfers, pulls, QR payments, settings). Besides the document steps
 * it shows, over the form, the phone verification, the default bank confirmation and the list of
 * banks allowed to pull; and it opens the SBP settings or the subscriptions.
 */
public class SbpActivity extends DocumentActivity implements PhoneVerifiyCallback,
        SbpSettingsFragment.Callbacks, SbpDefaultBankFragment.Callbacks, SbpCallbacks {

    /**
     * Operation codes passed to SbpDefaultBankFragment, so one fragment serves both setting and
     * deleting the default bank.
     */
    private static final String OPERATION_SET = "SET";
    private static final String OPERATION_DELETE = "DELETE";

    public static Intent getStartIntent(Context context, IDocument document) {
        Intent intent = new Intent(context, SbpActivity.class);
        intent.putExtra(EXTRA_DOCUMENT, document);
        return intent;
    }

    /**
     * Shows the fragment over the form; back (or popping) brings the form back with its state.
     */
    private void showOverForm(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        applyAnimations(transaction);
        // Hiding rather than replacing keeps the form's fragment, and the values entered in it,
        // alive under the helper screen.
        transaction.hide((Fragment) createDocumentFragment)
                .add(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onVerifyNeeded(String phone, DocumentDraft draft) {
        // The draft decides which verification fragment to build for the phone.
        showOverForm(draft.getPhoneVerifyFragment(phone));
    }

    @Override
    public void onPhoneVerified(DocumentDraft draft) {
        // The pop is synchronous, so the verification screen is gone and the form is showing again
        // before the form receives the verified draft.
        fragmentManager.popBackStackImmediate();
        if (createDocumentFragment instanceof PhoneVerifiedCallback) {
            ((PhoneVerifiedCallback) createDocumentFragment).onPhoneVerified(draft);
        }
    }

    @Override
    public void onPhoneVerificationError(Throwable error) {
        // The verification screen is popped only when the form can take the error; otherwise the
        // verification screen stays on top.
        if (createDocumentFragment instanceof PhoneVerifiedCallback) {
            fragmentManager.popBackStackImmediate();
            ((PhoneVerifiedCallback) createDocumentFragment).onPhoneVerificationError(error);
        }
    }

    @Override
    public void onSetDefaultBank(DocumentDraft dd) {
        showOverForm(SbpDefaultBankFragment.newInstance(dd, OPERATION_SET));
    }

    @Override
    public void onDeleteDefaultBank(DocumentDraft dd) {
        showOverForm(SbpDefaultBankFragment.newInstance(dd, OPERATION_DELETE));
    }

    @Override
    public void onUpdatePullBanks() {
        // A document form: it is signed as this screen's (settings) petition.
        SbpUpdatePullBankListFragment fragment = SbpUpdatePullBankListFragment.newInstance();
        // The pull-bank fragment gets the same document this activity was started with, read back
        // from the start intent.
        fragment.setDocument((IDocument) getIntent().getSerializableExtra(EXTRA_DOCUMENT));
        showOverForm(fragment);
    }

    @Override
    public void onSbpSubscriptionsClick() {
        startActivity(SbpSubscriptionsListActivity.getStartIntent(this));
    }

    /**
     * The default bank was set or deleted: back to the settings, which reload.
     */
    @Override
    public void onDefaultBankConfirmed(String operationSubType) {
        fragmentManager.popBackStackImmediate();
        // A form that cannot reset is simply shown again as it was after the pop.
        if (createDocumentFragment instanceof Reset) {
            ((Reset) createDocumentFragment).reset();
        }
    }

    @Override
    public void onDefaultBankError(String error) {
        // The default-bank screen is removed before the dialog appears, so closing the dialog
        // leaves the user on the form.
        fragmentManager.popBackStackImmediate();
        showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.sbp_error_title)
                .setMessage(error)
                .setPositiveButton(R.string.ok, null));
    }

    @Override
    public void cancel() {
        finish();
    }

    @Override
    public void showSettings() {
        // Starts a fresh settings document with no initial values and closes this screen, so going
        // back from settings does not return here.
        startActivity(getStartIntent(this, new SbpSettingsSpec().createDocument(null)));
        finish();
    }
}
