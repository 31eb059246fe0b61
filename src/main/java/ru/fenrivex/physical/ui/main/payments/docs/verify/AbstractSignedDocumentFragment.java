/*
 * Shows the result screen for a signed payment document held in a DocumentDraft, and lets the user
 * save it as a template, set it up as a periodic payment, or finish. onCreateView inflates and
 * binds the layout, takes the draft from the host's Callbacks when none is set, runs setupViews,
 * and may start loading limit and error dialogs through the presenter. startRequest fills the
 * field rows, amounts, fee and icon. Results come back through onDialogsLoaded, onDialogsError,
 * onSavePaymentTemplateCompleted and onPeriodicPaymentCreated, which update the views and call the
 * host. The host activity must implement Callbacks for restoring, completion and periodic creation
 * to reach it.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.documents.specs.PeriodicSignSpec;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.views.AmountFieldInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.AssetInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;
import ru.fenrivex.physical.ui.main.payments.periodic.PeriodicListActivity;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionListActivity;
import ru.fenrivex.physical.ui.utils.CircleBitmapDrawable;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.ui.widgets.PmDateField;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmEditTextDialog;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.IntentResource;

import spike.views.Singletoast;

public abstract class AbstractSignedDocumentFragment extends BaseFragment implements IDocumentSignedFragment {

    /**
     * The host activity implements this; onActivityAttach picks it up and onDetach drops it, so
     * each use checks callbacks for null.
     */
    public interface Callbacks {
        /**
         * Called from onCreateView only when this fragment has no draft or the draft has no
         * document.
         */
        DocumentDraft restoreSignedDocumentDraft();

        void onPaymentCompleteClick();  // завершить оплату

        /**
         * Receives the draft after onPeriodicPaymentCreated has rewritten it in place as a
         * periodic signing document.
         */
        void onPeriodicCreated(DocumentDraft documentDraft);
    }

    @BindView(R.id.layout_info)
    protected View layoutInfo;

    /**
     * The auto-payment views are optional in the layout, so binding leaves them null when the
     * layout returned by getLayout lacks them.
     */
    @Nullable
    @BindView(R.id.layout_auto_payment)
    LinearLayout layoutAutoPayment;

    @BindView(R.id.layout_fields)
    public ViewGroup layoutFields;

    @BindView(R.id.field_name)
    FieldInfoView fieldName;

    @BindView(R.id.asset_info)
    AssetInfoView assetInfo;

    @BindView(R.id.field_amount)
    AmountFieldInfoView fieldAmount;

    @BindView(R.id.field_fee)
    FieldInfoView fieldFee;

    @BindView(R.id.field_agreement)
    FieldInfoView fieldAgreement;

    @BindView(R.id.field_debit_amount)
    FieldInfoView fieldDebitAmount;

    @BindView(R.id.btn_payment_save_template)
    View btnPaymentSaveTemplate;

    @Nullable
    @BindView(R.id.btn_auto_payment)
    CheckBox btnAutoPayment;

    @Nullable
    @BindView(R.id.start_date)
    PmDateField startDateField;

    @Nullable
    @BindView(R.id.runs_count)
    PmEditField runsCountField;

    @Nullable
    @BindView(R.id.interval_type)
    PmSpinner<IntervalType> intervalTypeField;

    @BindView(R.id.result_text_view)
    protected TextView resultTextView;

    @Inject
    Picasso picasso;

    @BindView(R.id.lce)
    protected PmLceLayout lce;

    /**
     * The draft being shown. It may be set before onCreateView, is otherwise restored there
     * through Callbacks, and is changed in place by onPeriodicPaymentCreated.
     */
    protected DocumentDraft documentDraft;
    private Callbacks callbacks;
    /**
     * Kept in a field because Picasso holds targets only weakly, so an unreferenced target could
     * be collected before the icon arrives.
     */
    private Target iconTarget;

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);

        // A host that does not implement Callbacks leaves callbacks null, which turns restoring,
        // finishing and periodic notification into no-ops.
        if (activity instanceof Callbacks) {
            callbacks = (Callbacks) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment's container adds the view itself.
        View rootView = inflater.inflate(getLayout(), parent, false);
        bind(rootView);

        // The host's saved draft is used only when no usable draft has been set on this fragment.
        if (documentDraft == null || documentDraft.document == null) {
            if (callbacks != null) {
                documentDraft = callbacks.restoreSignedDocumentDraft();
            }
        }

        setupViews();

        // A title resource id of 0 means there is no sent title, so the layout's default text
        // stays.
        if (documentDraft.document.getDocumentSentTitle() != 0) {
            // Документ отправлен
            resultTextView.setText(documentDraft.document.getDocumentSentTitle());
        }

        // Progress stays on until onDialogsLoaded or onDialogsError switches the LCE layout back
        // to content.
        if (documentDraft.isRequestPetitionInfo || documentDraft.waitingResponse) {
            lce.showProgress();

            // Получить информацию по документу
            addSubscription(getPresenter().loadDialogs(documentDraft));
        }

        return rootView;
    }

    protected void setupViews() {
        // The earliest start date is tomorrow: opened on the 10th, the picker allows the 11th
        // onward, and Calendar rolls over the end of the month.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.DAY_OF_MONTH, 1);
        startDateField.setMinDate(minDate.getTime());
        // createPeriodicPayment sends the field's current value unchanged as "startDate", so the
        // value is kept in this format.
        startDateField.setDateFormat(Format.FORMAT_SERVER);

        intervalTypeField.setAdapter(new PmSpinner.Adapter<IntervalType>(getContext()) {
            @Override
            public CharSequence getItemTitle(IntervalType intervalType) {
                return intervalType.description;
            }
        });

        // The first item has an empty id, which validatePeriodicFields treats as not chosen. The
        // ids are sent as intervalType, and the descriptions are displayed and copied into the
        // periodic fields.
        intervalTypeField.setItems(new ArrayList<IntervalType>() {{
            add(new IntervalType("", "Не выбрано"));
            add(new IntervalType("days", "День"));
            add(new IntervalType("weeks", "Неделя"));
            add(new IntervalType("months", "Месяц"));
            add(new IntervalType("years", "Год"));
        }});

        // Nothing here hides the checkbox, so for specs without auto-payment it keeps whatever
        // visibility the layout gives it.
        if (documentDraft.document.getDocumentSpec().allowAutoPayment() ) {
            btnAutoPayment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void startRequest() {
        // A row for each signed field goes in first, then the optional schedule date; build() is
        // called once all rows are added.
        PmLayoutBuilder documentFieldsBuilder = new PmLayoutBuilder(layoutFields);
        populateSignedFields(documentFieldsBuilder);

        if (documentDraft.scheduleDate != null) {
            documentFieldsBuilder.add(R.string.payments_schedule_date, Format.toHumanDate(documentDraft.scheduleDate));
        }

        documentFieldsBuilder.build();

        // Without a payer asset, both the asset card and the amount are hidden. setAmountViews may
        // still write an amount from a "currency" field into the hidden view.
        if (documentDraft.payerAsset != null) {
            assetInfo.setAsset(documentDraft.payerAsset);

            String currency = documentDraft.payerAsset.currency();
            fieldAmount.setAmountValue(documentDraft.amount, currency);
        } else {
            assetInfo.setVisibility(View.GONE);
            fieldAmount.setVisibility(View.GONE);
        }
        // This runs after the payer-asset currency is set, so that a "currency" field can override
        // it.
        setAmountViews();

        if (!documentDraft.isShowFee) {
            fieldFee.setVisibility(View.GONE);
        }
        // The fee value is filled in even when the row is hidden.
        fieldFee.setFieldValue(Format.amount(documentDraft.fee, documentDraft.feeCurrency));

        // Saving a template needs a template to edit, a non-foreign user and a non-periodic draft.
        // onPeriodicPaymentCreated sets periodicFields and clears the template, which rules this
        // out afterwards.
        if (documentDraft.editPaymentTemplate != null && !getPresenter().isForeignUser()
                && documentDraft.periodicFields == null) {
            btnPaymentSaveTemplate.setVisibility(View.VISIBLE);
        }

        fieldName.setFieldValue(documentDraft.document.getTitle(getContext()));

        if (!documentDraft.isShowDocumentName) {
            fieldName.setVisibility(View.GONE);
        }

        setIcon();
    }

    protected void setIcon() {
        // Loads from the URL when there is one; otherwise it loads the local resource id.
        RequestCreator requestCreator = documentDraft.icon.url != null ?
                picasso.load(documentDraft.icon.url) :
                picasso.load(documentDraft.icon.resource);

        // The request is tagged with this fragment so that onDetach can cancel it through
        // cancelTag.
        requestCreator
                .resizeDimen(R.dimen.payment_icon_size, R.dimen.payment_icon_size)
                .centerCrop()
                .tag(this)
                .into(iconTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Loaded bitmaps are cropped to a circle, while placeholder and error
                        // drawables are used as they are.
                        fieldName.setIcon(new CircleBitmapDrawable(bitmap));
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        fieldName.setIcon(errorDrawable);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        fieldName.setIcon(placeHolderDrawable);
                    }
                });
    }

    protected void setAmountViews() {
        // Иногда валюта может приходить из поля валюты. Например перевод валют
        for (DocumentDraft.Field field : documentDraft.fields) {
            if ("currency".equals(field.name)) {
                fieldAmount.setAmountValue(documentDraft.amount, field.value);
                break;
            }
        }

        // The debit amount is always labelled "RUB", whatever the payer's currency.
        if (documentDraft.debitAmount != null) {
            fieldDebitAmount.setFieldValue(Format.amount(documentDraft.debitAmount, "RUB"));
        } else {
            fieldDebitAmount.setVisibility(View.GONE);
        }
    }

    // Заполнить подписанные поля
    protected void populateSignedFields(PmLayoutBuilder documentFieldsBuilder) {
        for (DocumentDraft.Field field : documentDraft.fields) {
            populateSignedField(documentFieldsBuilder, field);
        }
    }

    protected void populateSignedField(PmLayoutBuilder builder, DocumentDraft.Field field) {
        // Agreement text goes into its own view as HTML and is never added to the builder as a
        // row.
        if ("agreements".equals(field.name)) {
            fieldAgreement.setVisibility(View.VISIBLE);
            fieldAgreement.setFieldValue(Html.fromHtml(field.value));
            return;
        }

        // For currency exchange and account transfer specs that have a payee asset, the payee
        // account row is skipped.
        if (
            "payee.account".equals(field.name)
                    && documentDraft.payeeAsset != null
                    && (
                    documentDraft.document.getDocumentSpec() instanceof CurrencyExchangeSpec
                            || documentDraft.document.getDocumentSpec() instanceof AccountTransferSpec)
                ) return;

        // Rows show the formatted prettyValue rather than the raw value, and payee accounts also
        // get account-number formatting.
        String value = field.prettyValue;

        if (field.name.equals("payee.account")) {
            value = Format.accountNumber(value);
        }
        builder.add(field.label, value);
    }

    @OnClick(R.id.btn_payment_save_template)
    void onButtonPaymentSaveTemplateClick() {
        // The name typed into the dialog is passed to the presenter;
        // onSavePaymentTemplateCompleted or onError then ends the progress.
        Dialog dialog = new PmEditTextDialog.Builder(getContext())
                .setTitle(R.string.save_payment_template_title)
                .setHint(R.string.save_payment_template_hint)
                .setPositiveButton(R.string.save_payment_template_save, (dialog1, name) -> {
                    showProgress();
                    addSubscription(getPresenter().saveTemplate(documentDraft, name));
                })
                .setNegativeButton(R.string.cancel, null)
                .build();
        showDialog(dialog);
    }

    @Optional
    @OnCheckedChanged(R.id.btn_auto_payment)
    void onAutopaymentClick(CheckBox autoPaymentBox) {
        if (autoPaymentBox.isChecked()){
            layoutAutoPayment.setVisibility(View.VISIBLE);
        } else {
            layoutAutoPayment.setVisibility(View.GONE);
        }

    }


    @OnClick(R.id.btn_payment_info)
    void onButtonPaymentInfoClick(View v) {
        // The info block's current visibility serves as the toggle state. If it is visible, the
        // block is hidden and the button deselected; if not, the reverse.
        boolean isSelected = layoutInfo.getVisibility() == View.VISIBLE;
        v.setSelected(!isSelected);

        if (isSelected) {
            layoutInfo.setVisibility(View.GONE);
        } else {
            layoutInfo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_payment_complete)
    protected void onButtonPaymentCompleteClick() {
        // When auto-payment is allowed and checked, finishing waits for the periodic payment to be
        // created; otherwise the flow finishes at once.
        if (documentDraft.document.getDocumentSpec().allowAutoPayment() && btnAutoPayment.isChecked()) {
            createPeriodicPayment();
            return;
        }
        finish();
    }

    /**
     * Checks all three fields without stopping at the first failure, so each bad field shows its
     * error. For example, runs count "abc" with no start date gives two errors and returns false.
     */
    private boolean validatePeriodicFields() {
        boolean hasError = !isInteger(runsCountField.getCurrentValue());
        if (hasError) runsCountField.setError(R.string.periodic_runs_count_error);

        boolean isValid = !hasError;

        hasError = intervalTypeField.getCurrentValue() == null || TextUtils.isEmpty(intervalTypeField.getCurrentValue().id);
        if (hasError) intervalTypeField.setError(R.string.periodic_interval_type_error);

        isValid = isValid && !hasError;

        hasError = TextUtils.isEmpty(startDateField.getCurrentValue());
        if (hasError) startDateField.setError(R.string.periodic_start_date_error);

        isValid = isValid && !hasError;

        return isValid;
    }

    /**
     * Accepts what Integer.parseInt accepts: "12" and "-3" pass, while "", "1.5", null and values
     * beyond the int range fail.
     */
    private static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    protected void createPeriodicPayment() {
        if (validatePeriodicFields()) {
            showProgress();
            // parseInt throws NumberFormatException for non-integer text; validation rejects such
            // text beforehand.
            addSubscription(getPresenter().createPeriodicPayment(new HashMap<String, Object>(){{
                put("paymentId", documentDraft.paymentId);
                put("startDate", startDateField.getCurrentValue());
                put("intervalType", intervalTypeField.getCurrentValue().id);
                put("runsCount", Integer.parseInt(runsCountField.getCurrentValue()));
                put("type", documentDraft.document.getDocumentSpec().getPeriodicType());
            }}));
        }
    }

    /**
     * Turns the draft into a periodic-sign document in place. It stores the new payment id, clears
     * the template and records three display fields from the current widget values. The non-null
     * periodicFields later makes finish() open the periodic list.
     */
    final void onPeriodicPaymentCreated(String paymentId) {
        documentDraft.periodicFields = new ArrayList<>();
        documentDraft.paymentId = paymentId;
        documentDraft.editPaymentTemplate = null;
        documentDraft.document = new PeriodicSignSpec().createDocument(null);

        documentDraft.periodicFields.add(
                DocumentDraft.createField("startDate")
                    .label(getString(R.string.periodic_start_date_title))
                    .value(startDateField.getCurrentValue())
                    .prettyValue(startDateField.getCurrentValue())
                .build());
        documentDraft.periodicFields.add(
                DocumentDraft.createField("runsCount")
                    .label(getString(R.string.periodic_runs_count_title))
                    .value(runsCountField.getCurrentValue())
                    .prettyValue(runsCountField.getCurrentValue())
                .build());
        // The interval's description, not its id, is stored here because these fields are for
        // display.
        documentDraft.periodicFields.add(
                DocumentDraft.createField("intervalType")
                .label(getString(R.string.periodic_interval_type_title))
                .value(intervalTypeField.getCurrentValue().description)
                .prettyValue(intervalTypeField.getCurrentValue().description)
                .build());

        hideProgress();
        // The host decides what happens next with the rewritten draft.
        if (callbacks != null) callbacks.onPeriodicCreated(documentDraft);
    }

    // Завершить подписание документа
    protected void finish() {
        // Without a host callback nothing happens, including for the petition and periodic
        // branches.
        if (callbacks == null) return;

        // Loan repayment petitions open the petition list with the value of the second field
        // (index 1), then close the host activity.
        if (documentDraft.petitionCode.equals("loan_repayment_type1") || documentDraft.petitionCode.equals("loan_full_repayment_type1")) {
            startActivity(PetitionListActivity.getStartIntent(getHostActivity(), documentDraft.fields.get(1).value));
            getHostActivity().finish();
        }  else if (documentDraft.periodicFields != null) {
            IntentResource intentResource = new IntentResource(PeriodicListActivity.getStartIntent(getContext()));
            startActivity(MainActivity.getStartIntent(getContext(), intentResource));
            getHostActivity().finish();
        } else {
            callbacks.onPaymentCompleteClick();
        }
    }

    // Сохранить шаблон платежа completed
    public void onSavePaymentTemplateCompleted() {
        hideProgress();
        Singletoast.show(getContext(), R.string.save_payment_template_completed);

        // The button is hidden so the same draft cannot be saved again from this screen.
        btnPaymentSaveTemplate.setVisibility(View.GONE);
    }

    @Override
    public void onError(String error) {
        // Progress is cleared before the base class handles the error, so a failed template save
        // or periodic creation does not leave the spinner showing.
        hideProgress();
        super.onError(error);
    }

    /**
     * A limit message is shown first, and dismissing it calls this method again with the limit
     * cleared, so any error message follows in a second dialog. With ("limit", "err"), "limit"
     * shows and then "err" after dismissal; with two empty values, only the content is shown.
     */
    public void onDialogsLoaded(String limitMessage, String errorMessage) {
        lce.showContent();

        if (!TextUtils.isEmpty(limitMessage)) {
            showMessageDialog(limitMessage, dialog -> onDialogsLoaded(null, errorMessage));
            return;
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            showMessageDialog(errorMessage, null);
        }
    }

    void onDialogsError(String message) {
        // Ends the LCE progress started in onCreateView before reporting the error.
        lce.showContent();
        onError(message);
    }

    private void showMessageDialog(String message, DialogInterface.OnDismissListener onDismissListener) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.confirm_limit_dialog, null);

        TextView messageTextView = view.findViewById(R.id.message);
        // Lets links in the message text be tapped.
        messageTextView.setClickable(true);
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        messageTextView.setText(message);

        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.confirm_limit_dialog_title)
                .setView(view)
                .setPositiveButton(R.string.confirm_limit_dialog_next, null)
                .show();

        // The positive button has no handler, so it just dismisses the dialog, which fires this
        // listener.
        dialog.setOnDismissListener(onDismissListener);
        showDialog(dialog);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cancels a pending icon load so its target does not touch views after detach, and drops
        // the host reference.
        picasso.cancelTag(this);
        callbacks = null;
    }

    /**
     * Subclasses may return another layout; it needs every required id, while the auto-payment
     * views may be missing.
     */
    protected int getLayout() {
        return R.layout.fragment_signed_document;
    }

    /**
     * Supplies the presenter used to load dialogs, save templates, create periodic payments and
     * check for foreign users.
     */
    protected abstract AbstractSignedDocumentPresenter<?> getPresenter();
}
