/*
 * Signed-document screen for an SBPay token intent that returns the user to the calling app
 * through an sbpay deep link when closed. The complete button and reset both end at
 * onSbpayRejected. A successful draft goes there at once. Any other draft first asks the presenter
 * to reject the intent, whose success calls back into onSbpayRejected. Injection and presenter
 * attach happen when the activity attaches, and the presenter is detached in onDetach.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.Reset;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpayDocumentDraft;

public class SbpaySettingsSignedDocumentFragment extends AbstractSignedDocumentFragment implements Reset {

    @Inject SbpaySettingsSignedDocumentPresenter presenter;

    public static SbpaySettingsSignedDocumentFragment newInstance(DocumentDraft documentDraft) {
        SbpaySettingsSignedDocumentFragment fragment = new SbpaySettingsSignedDocumentFragment();
        fragment.documentDraft = documentDraft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public SbpaySettingsSignedDocumentPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onButtonPaymentCompleteClick() {
        if (((SbpayDocumentDraft)documentDraft).isSuccessful) {
            onSbpayRejected();
        } else {
            showProgress(false, null);
            addSubscription(presenter.rejectIntent(((SbpayDocumentDraft)documentDraft).tokenIntentId));
        }
    }

    void onSbpayRejected() {
        Intent deepLink;
        if (((SbpayDocumentDraft)documentDraft).isSuccessful) {
            // закрываем успешно
            deepLink = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("%1$s://%2$s/%3$s/%4$s", "sbpay", "tokenIntent", ((SbpayDocumentDraft)documentDraft).tokenIntentId, "success")));
        } else {
            // закрываем канцеллером
            deepLink = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("%1$s://%2$s/%3$s/%4$s", "sbpay", "tokenIntent", ((SbpayDocumentDraft)documentDraft).tokenIntentId, "failed")));
        }
        // NEW_TASK is needed because the link is started from the application context rather than
        // from an activity.
        deepLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.core().getContext().startActivity(deepLink);
        }
        catch (ActivityNotFoundException e ) {
            // If no app handles the link, a short toast says so; finish still runs, so the screen
            // closes either way.
            Toast.makeText(requireContext(), R.string.sbpay_app_not_installed_error, Toast.LENGTH_SHORT)
					.show();
        }
        finish();
    }

    @Override
    public boolean reset() {
        // Reset takes the same close path as the button and reports it as handled by returning
        // true.
        onButtonPaymentCompleteClick();
        return true;
    }
}
