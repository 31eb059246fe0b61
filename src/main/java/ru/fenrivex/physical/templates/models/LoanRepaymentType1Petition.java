/*
 * Builds and runs the loan repayment petition form in two modes chosen by isPartial: partial
 * repayment and full repayment. The nested Builder fills a Bundle of default values from a Loan
 * and lays out one block whose fields differ by mode. The model then locks the read-only views in
 * onLayoutCreated, sets whether the amount can be edited in onPostInitialized, and shows or hides
 * the commit warning as the repayment option changes. getPetitionFields lists the fields sent with
 * the petition, following the same mode split, and getResponseMessage turns the server's petition
 * info into the text shown afterwards.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TDate;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.ui.widgets.TWarningInfoView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

public class LoanRepaymentType1Petition extends AbstractCustomPetitionModel {

    /**
     * Each key below is used as a layout field name, a default-value Bundle key and a petition
     * field name, so it must match in all three places.
     */
    private static final String FIELD_PARTIAL_PAYMENT_DATE = "partialPaymentDate";
    public static final String FIELD_FULL_PAYMENT_DATE = "fullPaymentDate";
    public static final String FIELD_REPAYMENT_TYPE = "repaymentType";
    public static final String FORM_COMBO = "repaymentOption";

    /**
     * FORM_PAYMENT and FORM_VARIANT name warning-info views that the Builder adds only in partial
     * mode; FORM_VARIANT is shown or hidden by the repayment option.
     */
    public static final String FORM_PAYMENT = "petitionProcessAlertText";

    public static final String FORM_VARIANT = "petitionCommitAlertText";

    private static final String FIELD_LOAN_NAME = "productName";
    private static final String FIELD_DOC_NUMBER = "kreditAccount";
    private static final String FIELD_DEBIT_ACCOUNT = "debitProduct";
    private static final String FIELD_AMOUNT = "amount";
    private static final String FIELD_LOAN_ID = "loanId";
    private static final String FIELD_EMAIL = "email";

    public static final String PETITION_CODE_PARTIAL = "loan_repayment_type1";
    public static final String PETITION_CODE_FULL = "loan_full_repayment_type1";

    /**
     * Cached in onLayoutCreated, so setAmount works only after the layout exists.
     */
    TEdit amount;
    private final Boolean isPartial;

    private LoanRepaymentType1Petition(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues,
                                       Boolean isPartial) {
        super(context, assets, blocks, fields, defaultValues);
        this.isPartial = isPartial;
    }

    /**
     * A non-empty stateInfo field wins over every other message. Otherwise, in partial mode, a
     * prediction of "1500.00" is above zero, so the text gives the partial payment date, that
     * prediction and lastPartialValue (empty when null); a prediction of "0" gives the
     * final-payment text. Full mode always returns the full-repayment result text.
     */
    public static String getResponseMessage(boolean isPartial, PetitionInfoResponse petitionInfoResponse, String lastPartialValue, Context context) {
        String stateInfo = petitionInfoResponse.fields.get("stateInfo").value;
        if (!TextUtils.isEmpty(stateInfo)) {
            return stateInfo;
        }

        String message = null;
        if (isPartial) {
            String prediction = petitionInfoResponse.fields.get("prediction").value;
            if (!TextUtils.isEmpty(prediction)) {
                // An empty prediction, or any exception while parsing or formatting, leaves
                // message null, so the method returns null.
                try {
                    if (Double.parseDouble(prediction) > 0) {
                        return String.format(context.getString(R.string.loan_repayment_partial_next_payment),
                                petitionInfoResponse.fields.get(LoanRepaymentType1Petition.FIELD_PARTIAL_PAYMENT_DATE).value,
                                prediction,
                                null != lastPartialValue ? lastPartialValue : "");
                    } else {
                        message = context.getString(R.string.loan_repayment_partial_final);
                    }
                } catch (Exception ignore) {

                }
            }
        } else {
            message = context.getString(R.string.loan_repayment_full_result);
        }

        return message;
    }

    @Override
    public String getPetitionCode() {
        return isPartial ? PETITION_CODE_PARTIAL : PETITION_CODE_FULL;
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields fields) {
        // Only the date field that exists in the current mode is listed, matching what the Builder
        // laid out; partial mode also sends the chosen repayment option.
        fields.add(FIELD_LOAN_NAME)
                .add(FIELD_DOC_NUMBER);
        if (isPartial) {
            fields.add(LoanRepaymentType1Petition.FIELD_PARTIAL_PAYMENT_DATE);
            fields.add(LoanRepaymentType1Petition.FORM_COMBO);
        } else {
            fields.add(LoanRepaymentType1Petition.FIELD_FULL_PAYMENT_DATE);
        }

        fields.add(LoanRepaymentType1Petition.FIELD_REPAYMENT_TYPE)
                .add(FIELD_DEBIT_ACCOUNT)
                .add(FIELD_EMAIL)
                .add(FIELD_AMOUNT)
                .add(FIELD_LOAN_ID)
        ;
    }


    @Override
    protected void onLayoutCreated(ViewGroup rootView) {
        super.onLayoutCreated(rootView);
        // Each lookup casts to a concrete view type, so the Builder must have laid out that field
        // with the matching control.
        TEdit bankName = ((TEdit) getViewByFieldName(FIELD_LOAN_NAME));
        bankName.setVisibilityFlags(View.VISIBLE);
        bankName.setUserInteractionEnabled(false);

        TEdit bankCheck = ((TEdit) getViewByFieldName(FIELD_DOC_NUMBER));
        bankCheck.setVisibilityFlags(View.VISIBLE);
        bankCheck.setUserInteractionEnabled(false);

        TDate dateEdit;
        // The partial date comes from the loan and stays fixed; in full mode the user picks the
        // date, and that view also carries the amount-by-date errors.
        if (isPartial) {
            dateEdit = ((TDate) getViewByFieldName(FIELD_PARTIAL_PAYMENT_DATE));
            dateEdit.setUserInteractionEnabled(false);
        } else {
            dateEdit = ((TDate) getViewByFieldName(FIELD_FULL_PAYMENT_DATE));
            dateEdit.setUserInteractionEnabled(true);
        }

        dateEdit.setVisibilityFlags(View.VISIBLE);
        dateEdit.setDateFormat(Format.FORMAT_STANDARD);

        // hide
        ((TEdit) getViewByFieldName(FIELD_LOAN_ID)).setViewVisible(false);

        // The amount is laid out with addAmountEdit, so the cast to TAmount holds; it is tied by
        // name to the debit account field.
        amount = ((TEdit) getViewByFieldName(FIELD_AMOUNT));
        ((TAmount) amount).setAssetFieldName(FIELD_DEBIT_ACCOUNT);

        TEdit TEdit = ((TEdit) getViewByFieldName(FIELD_DEBIT_ACCOUNT));
        TEdit.setVisibilityFlags(View.VISIBLE);
        TEdit.setUserInteractionEnabled(false);

        TCombo combo;
        // In partial mode the repayment option combo takes user input, while the repayment type
        // combo below is shown read-only in both modes.
        if (isPartial) {
            combo = ((TCombo) getViewByFieldName(LoanRepaymentType1Petition.FORM_COMBO));
            combo.setUserInteractionEnabled(true);
        }

        combo = ((TCombo) getViewByFieldName(LoanRepaymentType1Petition.FIELD_REPAYMENT_TYPE));
        combo.setVisibilityFlags(View.VISIBLE);
        combo.setUserInteractionEnabled(false);
    }

    /**
     * Needs onLayoutCreated to have run first, since it writes through the cached amount view.
     */
    public void setAmount(String amount) {
        this.amount.setValue(amount);
    }

    /**
     * The full payment date field is laid out only in full mode, so these two methods target that
     * mode.
     */
    public void amountByDateCalculateError(String error) {
        getViewByFieldName(LoanRepaymentType1Petition.FIELD_FULL_PAYMENT_DATE).showError(error);
    }

    public void clearAmountByDateCalculateError() {
        getViewByFieldName(LoanRepaymentType1Petition.FIELD_FULL_PAYMENT_DATE).clearError();
    }

    @Override
    public void dispatchValueChanged(String fieldName, String newValue) {

        switch (fieldName) {
            case LoanRepaymentType1Petition.FORM_COMBO:
                TWarningInfoView warning = (TWarningInfoView) getViewByFieldName(LoanRepaymentType1Petition.FORM_VARIANT);
                if (warning != null && isPartial) {
                    // Option value "2" shows the commit warning and any other value hides it; the
                    // Builder defaults the option to "1".
                    if ("2".equals(newValue)) {
                        warning.setVisibility(View.VISIBLE);
                    } else {
                        warning.setVisibility(View.GONE);
                    }
                }
                break;
        }

        // The base class still handles every change, including FORM_COMBO.
        super.dispatchValueChanged(fieldName, newValue);
    }

    @Override
    protected void onPostInitialized() {
        TEdit totalAmount = ((TEdit) getViewByFieldName(FIELD_AMOUNT));
        // Partial mode lets the user type the amount; full mode fills in the field's default value
        // and locks it.
        if (isPartial) {
            totalAmount.setUserInteractionEnabled(true);
        } else {
            TemplateField templateField = getFieldByName(FIELD_AMOUNT);
            String defaultValue = getFieldDefaultValue(templateField);

            totalAmount.setValue(defaultValue);
            totalAmount.setUserInteractionEnabled(false);
        }
    }

    @Override
    public Asset<?> getSelectedAsset() {
        // Returns null when the debit account view is not an AssetPicker.
        TemplateView view = getViewByFieldName(FIELD_DEBIT_ACCOUNT);
        if (view instanceof AssetPicker) {
            return ((AssetPicker) view).getSelectedAsset();
        }
        return null;
    }

    @Override
    public boolean isRequestPetitionInfo() {
        return true;
    }

    public static class Builder extends AbstractTemplateModel.Builder<LoanRepaymentType1Petition> {

        private List<Asset<?>> assets;
        private String loanName;
        private String kreditAccount;
        private String id;
        private String amount;
        private String partialPaymentDate;
        private String fullPaymentDate;
        private List<TemplateControl.Item> repaymentOptions;
        private List<TemplateControl.Item> repaymentTypes;
        private Boolean isPartial;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Needs loan.partialPayment to be non-null. loan.account becomes the default debit
         * account.
         */
        public void setData(Loan loan) {
            this.loanName = loan.name;
            this.kreditAccount = loan.contractNumber;
            this.id = loan.account;
            this.amount = loan.partialPayment.amount.toString();
            this.partialPaymentDate = loan.partialPayment.date;
        }

        /**
         * Must be set before build, which unboxes isPartial in its branches.
         */
        public void setPartialRepayment(Boolean isPartial) {
            this.isPartial = isPartial;
        }

        public void setAccount(List<Asset<?>> assets) {
            this.assets = assets;
        }

        public void setRepaymentOptions(List<TemplateControl.Item> repaymentOptions) {
            this.repaymentOptions = repaymentOptions;
        }

        public void setRepaymentTypes(List<TemplateControl.Item> repaymentTypes) {
            this.repaymentTypes = repaymentTypes;
        }

        @Override
        public LoanRepaymentType1Petition build() {

            // Values set earlier on the Builder are kept and the keys below are written on top of
            // them.
            if (defaultValues == null) {
                defaultValues = new Bundle();
            }

            defaultValues.putString(FIELD_LOAN_NAME, loanName);
            defaultValues.putString(FIELD_DOC_NUMBER, kreditAccount);
            defaultValues.putString(FIELD_PARTIAL_PAYMENT_DATE, partialPaymentDate);
            defaultValues.putString(FIELD_FULL_PAYMENT_DATE, fullPaymentDate);
            defaultValues.putString(FIELD_DEBIT_ACCOUNT, id);
            // The repayment option starts at "1", which keeps the commit warning hidden.
            defaultValues.putString(FORM_COMBO, "1");

            TemplateBuilder templateBuilder = new TemplateBuilder(context);
            // Block 0 holds, in order, the loan name, contract number and loan id, then the mode's
            // date, type, debit account, the partial-only option combo and warning, email, amount
            // and the partial-only payment warning.
            TemplateBuilder.BlockBuilder blockBuilder = templateBuilder.addBlock(0)
                    .addEdit(FIELD_LOAN_NAME, R.string.loan_adv_repayment_name, 0)
                    .addEdit(FIELD_DOC_NUMBER, R.string.loan_adv_repayment_dog_number, 0)
                    .addEdit(FIELD_LOAN_ID, 0, 0)
            ;

            if (isPartial) {
                blockBuilder.addDate(LoanRepaymentType1Petition.FIELD_PARTIAL_PAYMENT_DATE, R.string.loan_adv_repayment_partial_payment_date, 0, null);
            } else {
                blockBuilder.addDate(LoanRepaymentType1Petition.FIELD_FULL_PAYMENT_DATE, R.string.loan_adv_repayment_full_payment_date, 0, null);
            }


            blockBuilder.addComboNoKey(LoanRepaymentType1Petition.FIELD_REPAYMENT_TYPE, R.string.loan_adv_repayment_type, repaymentTypes)
                    .addEdit(LoanRepaymentType1Petition.FIELD_DEBIT_ACCOUNT, R.string.loan_adv_repayment_account, 0);

            if (isPartial) {
                blockBuilder.addComboNoKey(LoanRepaymentType1Petition.FORM_COMBO, R.string.partial_repayment_combo_label, repaymentOptions)
                        .addWarningInfo(LoanRepaymentType1Petition.FORM_VARIANT, 0, 0);
            }

            blockBuilder.addEdit(LoanRepaymentType1Petition.FIELD_EMAIL, R.string.loan_adv_repayment_email, 0)
                    .addAmountEdit(LoanRepaymentType1Petition.FIELD_AMOUNT, R.string.loan_adv_repayment_amount, 0);

            if (isPartial) {
                blockBuilder.addWarningInfo(LoanRepaymentType1Petition.FORM_PAYMENT, 0, 0);
            }

            // The block must be closed and the template built before getBlocks and getFields are
            // read.
            blockBuilder.buildBlock();

            templateBuilder.build();

            return new LoanRepaymentType1Petition(context, assets,
                    templateBuilder.getBlocks(),
                    templateBuilder.getFields(),
                    defaultValues,
                    isPartial);
        }


    }


}
