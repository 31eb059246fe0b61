/*
 * Hosts the SBP subscription document flow, with intent factories that can hide the toolbar icon
 * and custom back handling. On back, a completed flow asks the signed fragment, and an unfinished
 * one on step 0 asks the create fragment, for a done intent; a non-null intent goes to
 * sessionController.stop instead of normal back. Phone verification is shown over the create
 * fragment on the back stack and popped when it succeeds or fails, with the result passed to the
 * create fragment.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.PhoneVerifiedCallback;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.PhoneVerifiyCallback;

public class SbpSubscriptionActivity extends DocumentActivity implements PhoneVerifiyCallback {
    @BindView(R.id.toolbar_icon)
    ImageView toolbarIcon;

    private static final String EXTRA_HIDE_ICON = "extra_hide_icon";

    @Inject
    SessionController sessionController;

    public static Intent fromDocument(Context context, IDocument iDocument) {
        // The icon stays visible by default.
        return fromDocument(context, iDocument, false);
    }

    public static Intent fromDocument(Context context, IDocument iDocument, boolean hideIcon) {
        Intent intent = new Intent(context, SbpSubscriptionActivity.class);
        intent.putExtra("document", iDocument);
        intent.putExtra(EXTRA_HIDE_ICON, hideIcon);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs during onCreate, so sessionController is set before any back press can
        // use it.
        App.injector().inject(this);
        if (getIntent().getBooleanExtra(EXTRA_HIDE_ICON, false)) {
            toolbarIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (completed) {
            // When the fragment is not a DestroyListener or its done returns null, control falls
            // through to the base back handling.
            if (signedDocumentFragment instanceof DestroyListener) {
                Intent intent = ((DestroyListener) signedDocumentFragment).done();
                if (intent != null) {
                    sessionController.stop(null, intent);
                    return;
                }
            }
        } else {
            // Only the first step can leave through done; later steps go back through the base
            // handling.
            if (createDocumentFragment instanceof DestroyListener && stepper.getCurrentStep() == 0) {
                Intent intent = ((DestroyListener) createDocumentFragment).done();
                if (intent != null) {
                    sessionController.stop(null, intent);
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sbp_subscription;
    }

    @Override
    public void onPaymentCompleteClick() {
        // Completion is routed through back handling so the redirect intent from done is used when
        // present.
        onBackPressed();
    }

    @Override
    public void onVerifyNeeded(String phone, DocumentDraft draft) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        applyAnimations(transaction);
        // The create fragment is hidden rather than removed so its state remains, and the back
        // stack entry lets popBackStackImmediate bring it back.
        transaction.hide((Fragment) createDocumentFragment)
                .add(R.id.container, draft.getPhoneVerifyFragment(phone))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onPhoneVerified(DocumentDraft draft) {
        // Popping first makes the create fragment visible again before it receives the verified
        // draft.
        fragmentManager.popBackStackImmediate();
        if (createDocumentFragment instanceof PhoneVerifiedCallback) {
            ((PhoneVerifiedCallback) createDocumentFragment).onPhoneVerified(draft);
        }
    }

    @Override
    public void onPhoneVerificationError(Throwable error) {
        // Here the verification fragment is popped only when the create fragment can take the
        // callback.
        if (createDocumentFragment instanceof PhoneVerifiedCallback) {
            fragmentManager.popBackStackImmediate();
            ((PhoneVerifiedCallback) createDocumentFragment).onPhoneVerificationError(error);
        }
    }

}
