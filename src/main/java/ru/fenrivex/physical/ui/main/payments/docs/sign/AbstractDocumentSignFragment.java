/*
 * Drives the document signing screen: it shows a draft's fields, amounts, fee and icon, requests a
 * pre-sign from the presenter, then collects a confirmation code and reports the outcome to the
 * host activity through Callbacks. Control runs from onCreateView, which restores the draft and
 * fills the views, to startRequest, which calls preSignDocument, and then back through the
 * presenter's callbacks onPreSignComplete, onSignComplete and the error methods. A Bundle captured
 * in onSaveInstanceState is shared across these callbacks, so results that arrive while state is
 * saved are stored there and replayed on the next resume instead of touching the UI.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.service.SmsRetrieverStarter;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.main.payments.docs.views.AmountFieldInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.AssetInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;
import ru.fenrivex.physical.ui.utils.CircleBitmapDrawable;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Fee;

import rx.Subscription;

import spike.views.Singletoast;

public abstract class AbstractDocumentSignFragment extends BaseFragment implements IDocumentSignFragment {

    /**
     * Bundle keys: HIDDEN marks that state has been saved, and the others record a sign result
     * that arrived while it was.
     */
    private static final String HIDDEN = "hidden";
    private static final String SIGN_DONE = "sign_done";
    private static final String SIGN_ERROR = "sign_error";
    private static final String SIGN_FATAL_ERROR = "sign_fatal_error";
    private static final String PRESIGN_WITH_FP = "presign_with_fp";

    /**
     * Must be implemented by the host activity, because onActivityAttach casts the activity to
     * this type.
     */
    public interface Callbacks {

        void restart();

        DocumentDraft restoreSignDocumentDraft();

        void onDocumentSigned(DocumentDraft documentDraft);

    }

    @BindView(R.id.lce)
    protected PmLceLayout lce;

    @BindView(R.id.field_name)
    protected FieldInfoView fieldName;
    @BindView(R.id.asset_info)
    protected AssetInfoView assetInfo;
    @BindView(R.id.layout_fields)
    protected ViewGroup layoutFields;

    @BindView(R.id.layout_periodic_fields)
    ViewGroup layoutPeriodicFields;

    @BindView(R.id.field_amount)
    protected AmountFieldInfoView fieldAmount;
    @BindView(R.id.field_fee)
    protected FieldInfoView fieldFee;
    @BindView(R.id.field_debit_amount)
    protected FieldInfoView fieldDebitAmount;
    @BindView(R.id.field_code)
    public PmEditField fieldCode;
    @BindView(R.id.field_agreement)
    FieldInfoView fieldAgreement;
    @BindView(R.id.btn_code_retry)
    protected TextView btnCodeRetry;

    @BindView(R.id.btn_pay)
    public Button btnPay;

    protected Callbacks callbacks;
    protected DocumentDraft documentDraft;

    @Inject Picasso picasso;
    @Inject SmsRetrieverStarter smsRetrieverStarter;

    private Bundle savedInstance;

    protected String codeNumber;
    private Subscription subscribeForCodes;
    private Target iconTarget;

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // A ClassCastException is thrown here if the activity does not implement Callbacks.
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels Picasso requests tagged with this fragment in setIcon, so no icon result arrives
        // after detaching.
        picasso.cancelTag(this);
        this.callbacks = null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        bind(view);

        this.savedInstance = savedInstanceState;

        // The draft is kept across view recreation and only fetched from the host when the
        // fragment has none yet.
        if (documentDraft == null) {
            documentDraft = callbacks.restoreSignDocumentDraft();
        }

        prepareUi();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The return value is ignored: the call is made so any result stored while hidden gets
        // replayed once the fragment is visible.
        canRestoreState();
    }

    @Override
    protected final void startRequest() {
        // Skips the pre-sign request when a stored state was just consumed, so a recreated screen
        // does not ask for a new pre-sign.
        if (!canRestoreState()) {
            onRequestWillStart();
            addSubscription(getPresenter().preSignDocument(documentDraft.paymentId, documentDraft));
        }
    }

    // Replays sign results that arrived while the fragment state was saved
    private boolean canRestoreState() {
        if (savedInstance == null) {
            return false;
        }

        if (!savedInstance.containsKey(HIDDEN)) {
            // A bundle without HIDDEN holds nothing to replay, so it is discarded.
            savedInstance = null;

            return false;
        }

        savedInstance.remove(HIDDEN);

        if (savedInstance.containsKey(SIGN_DONE)) {
            new Handler(Looper.getMainLooper()).post(this::onSignComplete);
        } else if (savedInstance.containsKey(SIGN_ERROR)) {
            String message = savedInstance.getString(SIGN_ERROR);

            new Handler(Looper.getMainLooper()).post(() -> onSignError(message));
        } else if (savedInstance.containsKey(SIGN_FATAL_ERROR)) {
            String message = savedInstance.getString(SIGN_FATAL_ERROR);
            boolean errorWithFp = savedInstance.getBoolean(PRESIGN_WITH_FP, false);

            new Handler(Looper.getMainLooper()).post(() -> onSignFatalError(message, errorWithFp));
        }

        savedInstance = null;

        return true;
    }

    protected void prepareUi() {
        // prepare fields
        final PmLayoutBuilder builder = new PmLayoutBuilder(layoutFields);
        populateSignFields(builder);
        // The schedule date row is always added after all draft fields.
        builder.add(R.string.payments_schedule_date, Format.toHumanDate(documentDraft.scheduleDate));
        builder.build();

        setAmountViews();

        if (!documentDraft.isShowFee) {
            fieldFee.setVisibility(View.GONE);
        }

        if (!documentDraft.isShowDocumentName) {
            fieldName.setVisibility(View.GONE);
        }

        // The fee value is filled in even when the fee row is hidden, and onPreSignComplete may
        // overwrite it later.
        fieldFee.setFieldValue(Format.amount(documentDraft.fee, documentDraft.feeCurrency));

        // Each periodic field adds a new row, and the container is shown only when the list is
        // non-null.
        if (documentDraft.periodicFields != null) {
            layoutPeriodicFields.setVisibility(View.VISIBLE);

            for (DocumentDraft.Field field : documentDraft.periodicFields) {
                FieldInfoView infoView = new FieldInfoView(getContext());
                infoView.setFieldTitle(field.label);
                infoView.setFieldValue(field.prettyValue);
                infoView.setIcon(R.drawable.ic_info_fee);
                layoutPeriodicFields.addView(infoView);
            }
        }

        prepareUiFromDocument();
        setIcon();
    }

    protected void setAmountViews() {
        // Without a payer asset both the asset and amount rows are hidden.
        if (documentDraft.payerAsset != null) {
            assetInfo.setAsset(documentDraft.payerAsset);
            fieldAmount.setAmountValue(documentDraft.amount, documentDraft.payerAsset.currency());

            // A draft field named "currency" overrides the asset's currency; for example, an asset
            // in RUB with a currency field of USD shows the amount in USD, and only the first such
            // field is used.
            for (DocumentDraft.Field field : documentDraft.fields) {
                if ("currency".equals(field.name)) {
                    fieldAmount.setAmountValue(documentDraft.amount, field.value);
                    break;
                }
            }
        } else {
            assetInfo.setVisibility(View.GONE);
            fieldAmount.setVisibility(View.GONE);
        }
        if (documentDraft.debitAmount != null) {
            // The debit amount is always formatted as RUB, whatever the asset currency is.
            fieldDebitAmount.setFieldValue(Format.amount(documentDraft.debitAmount, "RUB"));
        } else {
            fieldDebitAmount.setVisibility(View.GONE);
        }
    }

    protected void setIcon() {
        RequestCreator creator = null;

        // A URL takes priority over a resource id, a resource id of 0 counts as no icon, and with
        // neither the icon is left unset.
        if (documentDraft.icon.url != null) {
            creator = picasso.load(documentDraft.icon.url);
        } else if (documentDraft.icon.resource != 0) {
            creator = picasso.load(documentDraft.icon.resource);
        }

        if (creator != null) {
            // The Target is kept in iconTarget because Picasso holds targets only weakly, and an
            // anonymous target with no other reference could be collected before it delivers the
            // bitmap.
            creator.resizeDimen(R.dimen.payment_icon_size, R.dimen.payment_icon_size).centerCrop().tag(this).into(
                    iconTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap,
                                                   Picasso.LoadedFrom from) {
                            // Loaded bitmaps are wrapped in a CircleBitmapDrawable, while the
                            // placeholder and error drawables are set as they are.
                            fieldName.setIcon(new CircleBitmapDrawable(bitmap));
                        }

                        @Override
                        public void onBitmapFailed(Exception e,
                                                   Drawable errorDrawable) {
                            fieldName.setIcon(errorDrawable);
                        }

                        @Override
                        public void onPrepareLoad(Drawable loadDrawable) {
                            fieldName.setIcon(loadDrawable);
                        }
                    });
        }

        // Only non-demo users have the code input limited to 4 characters.
        if (!getPresenter().isDemoUser()) {
            fieldCode.setMaxLength(4);
        }
    }

    protected void populateSignFields(PmLayoutBuilder builder) {
        if (documentDraft != null) {
            for (DocumentDraft.Field field : documentDraft.fields) {
                // The field named "agreements" is rendered as HTML in its own view instead of
                // being added as a plain row; the null check allows fields without a name.
                if (field.name != null && field.name.equals("agreements")) {
                    fieldAgreement.setVisibility(View.VISIBLE);
                    fieldAgreement.setFieldValue(Html.fromHtml(field.value));
                } else {
                    builder.add(field.label, field.prettyValue);
                }
            }
        }
    }

    protected void prepareUiFromDocument() {
        fieldName.setFieldValue(documentDraft.document.getTitle(getContext()));
        btnPay.setText(documentDraft.document.getActionTitle());
    }

    /**
     * Called by the presenter when pre-sign succeeds; a non-null fee replaces the draft fee,
     * otherwise the earlier value is shown again.
     */
    public void onPreSignComplete(Fee fee, String codeNumber) {
        hideProgress();

        setupCodeField(codeNumber);

        if (fee != null) {
            documentDraft.fee = fee.amount;
        }
        fieldFee.setFieldValue(Format.amount(documentDraft.fee, documentDraft.feeCurrency));

        lce.showContent();
    }

    protected void setupCodeField(final String codeNumber) {
        // The SMS retriever starts even when no code number is given, but the code field and retry
        // button appear only when there is one.
        smsRetrieverStarter.startSmsRetriever(requireActivity());
        this.codeNumber = codeNumber;

        if (codeNumber != null) {
            subscribeForCodes();

            fieldCode.setVisibility(View.VISIBLE);
            fieldCode.setTitle(getString(R.string.payments_sms_code, codeNumber));

            btnCodeRetry.setVisibility(View.VISIBLE);
        }
    }

    protected void subscribeForCodes() {
        // Keeps at most one active code subscription, so repeated setup does not subscribe twice.
        if (subscribeForCodes == null || subscribeForCodes.isUnsubscribed()) {
            addSubscription(
                    subscribeForCodes = getPresenter().subscribeForCodes()
            );
        }
    }

    public void onSubstituteCode(AuthCodeManager.Code code) {
        // A code is accepted only when its number matches the one given at pre-sign, and taking
        // its value consumes it.
        if (codeNumber != null && codeNumber.equals(code.getNumber())) {
            fieldCode.setCurrentValue(code.getValueAndConsume());
        }
    }

    public void onSignComplete() {
        // While state is saved, the success is only recorded and is delivered later by
        // canRestoreState.
        if (savedInstance != null && savedInstance.containsKey(HIDDEN)) {
            savedInstance.putBoolean(SIGN_DONE, true);

            return;
        }

        hideProgress();

        callbacks.onDocumentSigned(documentDraft);
    }

    public void onPreSignError(String message) {
        lce.showError(message);
    }

    public void onSignError(String error) {
        // While state is saved, the message is stored under SIGN_ERROR and shown after the next
        // resume.
        if (savedInstance != null && savedInstance.containsKey(HIDDEN)) {
            savedInstance.putString(SIGN_ERROR, error);

            return;
        }

        hideProgress();
        Singletoast.show(getContext(), error);
    }

    /**
     * Clears the entered code and shows the error on the code field; when errorWithFp is true it
     * runs pre-sign again through startRequest.
     */
    public void onSignFatalError(String error, boolean errorWithFp) {
        if (savedInstance != null && savedInstance.containsKey(HIDDEN)) {
            savedInstance.putString(SIGN_FATAL_ERROR, error);

            savedInstance.putBoolean(PRESIGN_WITH_FP, errorWithFp);
            return;
        }

        hideProgress();

        fieldCode.setCurrentValue("");
        fieldCode.setError(error);

        if (errorWithFp) {
            startRequest();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeps a reference to the outgoing bundle so callbacks that arrive after this point can
        // write results into it.
        savedInstance = outState;
        outState.putBoolean(HIDDEN, true);
    }

    /**
     * Subclasses may override this to inflate a different layout, but it must contain every view
     * id bound here.
     */
    protected int getLayout() {
        return R.layout.fragment_document_sign;
    }

    /**
     * Hook run just before the pre-sign request is sent.
     */
    protected void onRequestWillStart() {
        // do nothing by default
    }

    /**
     * Subclasses supply the click handling, and the view binding wires it to the button.
     */
    @OnClick(R.id.btn_code_retry)
    protected abstract void onButtonCodeRetryClick();

    @OnClick(R.id.btn_pay)
    protected abstract void onButtonPayClick();

    /**
     * Every pre-sign, code subscription and demo-user check goes through this presenter.
     */
    protected abstract AbstractDocumentSignPresenter<?> getPresenter();
}
