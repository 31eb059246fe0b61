/*
 * Shows an SBP subscription edit with parameters matching the existing ones, driven by its
 * presenter. startRequest asks for the template, and onTemplateLoaded then lays out the read-only
 * fields, adds the account picker and requests accounts. onAccountsLoaded fills the picker and
 * shows the content. The create button sends the chosen account and the arguments to save a
 * petition, and onPaymentCreated puts an account field into the draft before handing the draft to
 * the host activity. When a redirect URL is present, a countdown runs and calls
 * onButtonPaymentCompleteClick when it expires; its remaining time is kept in timeout, so the
 * countdown resumes rather than restarts.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment;
import ru.fenrivex.physical.templates.views.TCarouselAssetPicker;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.CreateDocumentCallbacks;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;

/**
 * Фрагмент редактирования СБП подписки с идентичными параметрами
 */
public class SbpEditIdenticalSubscriptionFragment extends AbstractSbpSubscriptionSignedFragment implements IDocumentFragment {
    /**
     * Host activity set on attach and cleared on detach. onPaymentCreated dereferences it, so
     * payment results are only handled while the fragment is attached.
     */
    private CreateDocumentCallbacks callbacks;

    @Inject
    SbpEditIdenticalSubscriptionPresenter presenter;
    /**
     * Must be set through setDocument before the template arrives, because onTemplateLoaded reads
     * its template icon.
     */
    private IDocument document;
    private TCarouselAssetPicker accountField;
    /**
     * Remaining countdown in milliseconds. It is null until the first timer takes redirectTimeout,
     * then updated on every tick, so a new timer continues from the last tick.
     */
    private Long timeout = null;
    /**
     * Position of the account field in documentDraft.fields. -1 means it has not been inserted
     * yet; after that the same slot is replaced, so repeated payment creation does not add
     * duplicate account fields.
     */
    private int accountIndex = -1;
    /**
     * Cleared once the document is signed, so showing the fragment again no longer restarts the
     * redirect countdown.
     */
    private boolean isActive = true;

    public static SbpEditIdenticalSubscriptionFragment newInstance(Bundle bundle) {
        SbpEditIdenticalSubscriptionFragment fragment = new SbpEditIdenticalSubscriptionFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to come first, because presenter is null until then.
        App.injector().inject(this);
        presenter.attach(this);
        // The host activity has to implement CreateDocumentCallbacks, otherwise this cast throws
        // ClassCastException.
        callbacks = (CreateDocumentCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        callbacks = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A placeholder draft lets setupTimer and onError cast and read redirectUrl before the
        // template arrives; onTemplateLoaded replaces it.
        documentDraft = new SbpDocumentDraft();
        documentDraft.document = document;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isActive) {
            setupTimer();
        }
    }

    @Override
    protected void startRequest() {
        lce.showProgress();
        // Sets the field container's left margin to zero before the fields are added.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutFields.getLayoutParams();
        params.leftMargin = 0;
        layoutFields.setLayoutParams(params);
        // Only starts loading; the base start step runs later in onTemplateLoaded, once the loaded
        // draft is in place.
        addSubscription(presenter.loadTemplate(requireArguments()));
    }

    @Override
    protected void setupTimer() {
        // Cancelling the old timer first keeps two countdowns from running and firing onFinish
        // twice.
        if (redirectTimer != null) {
            redirectTimer.cancel();
        }
        // Without a redirect URL the block is hidden and no countdown runs.
        if (TextUtils.isEmpty(((SbpDocumentDraft) documentDraft).redirectUrl)) {
            redirectBlock.setVisibility(View.GONE);
        } else {
            // With redirectTimeout 10000, the first run counts from 10 s. If the last tick left
            // 4000 and the fragment is shown again, the new timer starts at 4000.
            if (timeout == null) timeout = ((SbpDocumentDraft) documentDraft).redirectTimeout;
            redirectBlock.setVisibility(View.VISIBLE);
            redirectTimer = new CountDownTimer(timeout, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeout = millisUntilFinished;
                    // Shows whole seconds: any value from 9000 to 9999 ms displays 9.
                    tvRedirectTimeout.setText(getString(R.string.sbp_subscription_redirect, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    onButtonPaymentCompleteClick();
                }
            };
            redirectTimer.start();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_document_sbp_edit_identical;
    }

    void onTemplateLoaded(DocumentDraft documentDraft, List<DocumentDraft.Field> fields) {
        // The presenter's draft replaces the placeholder. The document and its icon are attached
        // here because the presenter does not set them.
        this.documentDraft = documentDraft;
        this.documentDraft.document = document;
        this.documentDraft.icon.resource = document.getTemplateIcon();
        super.startRequest();

        // The presenter creates the draft with these flags off; they are switched on only after
        // the base start step has run.
        this.documentDraft.isShowDocumentName = true;
        this.documentDraft.isShowFee = true;

        final PmLayoutBuilder layoutBuilder = new PmLayoutBuilder(layoutFields);
        for (DocumentDraft.Field field : fields) {
            populateSignedField(layoutBuilder, field);
        }
        layoutBuilder.build();
        setupAccountField();
        addSubscription(presenter.loadAccounts());
    }

    private void setupAccountField() {
        accountField = new TCarouselAssetPicker(requireContext(), null, null, null);
        accountField.setUpdaterEnabled(false);

        final String title = getAppString(R.string.sbp_subscription_account);
        accountField.setTitle(title);

        // поле счёта вставляется после полей получателя
        int index = 0;
        // Example: with both merchantName and legalName present, index is 2, so the account picker
        // becomes the third view, after the recipient fields.
        if (getArguments().containsKey("merchantName")) index++;
        if (getArguments().containsKey("legalName")) index++;
        layoutFields.addView(accountField, index);
    }

    /**
     * Called once the presenter's account request completes. The list can be empty when no SBP
     * accounts were found.
     */
    void onAccountsLoaded(List<Asset<?>> assets) {
        accountField.setAssets(assets);
        String account = requireArguments().getString("account");
        // Preselects the account passed in the arguments.
        accountField.setValue(account);
        lce.showContent();
    }

    @Override
    public void setDocument(IDocument document) {
        this.document = document;
    }

    @Override
    public void setResultText() {
        resultTextView.setText(R.string.sbp_subscription_already);
    }

    @Override
    public void setStateIcon(int state) {
        resultTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_complete, 0, 0, 0);
    }

    @OnClick(R.id.btn_create_payment)
    void onCreatePaymentClick() {
        showProgress();
        if (redirectTimer != null) {
            // Stops the redirect countdown so it cannot fire while the save request is running.
            redirectTimer.cancel(); // нажали кнопку, остановим таймер
        }
        addSubscription(presenter.createPayment(accountField.getValue(), requireArguments()));
    }

    void onPaymentCreated(String paymentId) {
        // On the first call the index is worked out the same way as in setupAccountField. On later
        // calls the account field added earlier is removed from that slot before the new one is
        // inserted.
        if (accountIndex == -1) {
            accountIndex = 0;
            if (getArguments().containsKey("merchantName")) accountIndex++;
            if (getArguments().containsKey("legalName")) accountIndex++;
        } else {
            documentDraft.fields.remove(accountIndex);
        }
        DocumentDraft.Field field = DocumentDraft.createField("account")
                .label(getAppString(R.string.sbp_subscription_account))
                .value(accountField.getValue())
                .prettyValue(accountField.getPrettyValue())
                .build();
        documentDraft.fields.add(accountIndex, field);

        documentDraft.paymentId = paymentId;
        // The draft now carries the petition id and the chosen account for the next screen.
        callbacks.onDocumentCreated(documentDraft);
    }

    @Override
    public void onError(String message) {
        hideProgress();
        super.onError(message);
        // Without a redirect URL the error is only shown.
        if (TextUtils.isEmpty(((SbpDocumentDraft) documentDraft).redirectUrl)) {
            return;
        }
        // If time remains, the countdown resumes from timeout; if it has run out, completion is
        // triggered at once.
        if (timeout > 0) {
            setupTimer();
        } else {
            onButtonPaymentCompleteClick();
        }
    }

    @Override
    public void onDocumentSigned() {
        isActive = false;
    }
}
