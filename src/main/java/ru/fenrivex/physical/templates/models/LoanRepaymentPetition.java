/*
 * Models an early loan repayment petition, partial or full, that shows the loan's details as
 * read-only fields and lets the user pick a debit account and, in partial mode, edit the amount.
 * The Builder collects loan data, term, repayment type items, assets and the isPartial flag, fills
 * default values from them when none were given, and lays out one block whose fields differ by
 * that flag. After construction, isPartial selects the petition code, which views onLayoutCreated
 * looks up and locks, and which repayment type and amount onPostInitialized sets.
 * getPetitionFields lists the field names sent with the petition, and getSelectedAsset reads the
 * debit account picker.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TDate;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

public class LoanRepaymentPetition extends AbstractCustomPetitionModel
{
    /**
     * getPetitionCode returns this code when isPartial is true and PETITION_CODE_FULL otherwise.
     */
    public static final String PETITION_CODE_PARTIAL = "loan_repayment";
    public static final String PETITION_CODE_FULL = "loan_full_repayment";

    public static final String FIELD_DOG_NUMBER = "kreditAccount";
    private static final String FIELD_AMOUNT = "amount";
    public static final String FIELD_TERM = "term";
    private static final String FIELD_DEBIT_ACCOUNT = "debitAccount";
    private static final String FIELD_LOAN_NAME = "productName";
    private static final String FIELD_OPEN_DATE = "openDate";
    private static final String FIELD_RATE = "rate";
    private static final String FIELD_PARTIAL_PAYMENT_AMOUNT = "partialPaymentAmount";
    private static final String FIELD_REST_AMOUNT = "restAmount";
    private static final String FIELD_REPAYMENT_TYPE = "repaymentType";
    private static final String FIELD_PERCENT_AMOUNT = "percentAmount";
    /**
     * Repayment type value set in partial mode; full mode uses "1".
     */
    private static final String ZERO = "0";

    private String loanCurrency;
    /**
     * Held boxed but unboxed by every condition that reads it.
     */
    private Boolean isPartial;


    public static class Builder extends AbstractTemplateModel.Builder<LoanRepaymentPetition>
    {

        private List<Asset<?>> assets;
        private String loanName;
        private String kreditAccount;
        private String openDate;
        private String rate;
        private String partialPaymentAmount;
        private String restAmount;
        private String amount;
        private String term;
        private String loanCurrency;
        private List<TemplateControl.Item> repaymentTypes;
        private Boolean isPartial;

        public Builder(Context context)
        {
            super(context);
        }

        /**
         * Copies loan values as text into the builder; partialPaymentAmount stays null when the
         * loan has no partial payment, and amount takes the early payment figure.
         */
        public void setData(Loan loan){
            loanName = loan.name;
            kreditAccount = loan.contractNumber;
            openDate = loan.contractDate;
            rate = String.valueOf(loan.rate);
            if(loan.partialPayment != null)
                partialPaymentAmount = String.valueOf(loan.partialPayment.amount);

            restAmount = String.valueOf(loan.restAmount);
            amount = String.valueOf(loan.earlyPayment);
            loanCurrency = loan.currency;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        /**
         * Must receive a non-null value before build, whose conditions unbox it and would throw
         * NullPointerException on null.
         */
        public void setPartialRepayment(Boolean isPartial) {
            this.isPartial = isPartial;
        }

        public void putCombos(Map<String, List<TemplateControl.Item>> combos) {
            // Only the repaymentType entry is kept; a map without that key leaves repaymentTypes
            // null.
            this.repaymentTypes = combos.get(FIELD_REPAYMENT_TYPE);
        }

        public void setAccount(List<Asset<?>> assets)
        {
            this.assets = assets;
        }

        @Override
        public LoanRepaymentPetition build()
        {
            /*
            Recreate initial values from loan object
             */
            if(defaultValues == null) {
                defaultValues = new Bundle();
                defaultValues.putString(FIELD_LOAN_NAME, loanName);
                defaultValues.putString(FIELD_DOG_NUMBER, kreditAccount);
                defaultValues.putString(FIELD_OPEN_DATE, openDate);
                defaultValues.putString(FIELD_TERM, context.getString(R.string.loan_adv_repayment_term_month, term));
                defaultValues.putString(FIELD_RATE, context.getString(R.string.loan_adv_repayment_rate_percent, rate));
                // The partial payment default is stored only in partial mode, the only mode whose
                // layout has that field.
                if (isPartial)
                    defaultValues.putString(FIELD_PARTIAL_PAYMENT_AMOUNT, partialPaymentAmount);
                defaultValues.putString(FIELD_REST_AMOUNT, restAmount);
                defaultValues.putString(FIELD_AMOUNT, amount);
            }


            TemplateBuilder builder = new TemplateBuilder(context);

            TemplateBuilder.BlockBuilder block = builder.addBlock(0);
            block.addEdit(FIELD_LOAN_NAME, R.string.loan_adv_repayment_name, 0);
            block.addEdit(FIELD_DOG_NUMBER, R.string.loan_adv_repayment_dog_number, 0);
            block.addDate(FIELD_OPEN_DATE, R.string.loan_adv_repayment_open_date, 0, null);
            block.addEdit(FIELD_TERM, R.string.loan_adv_repayment_term, 0);
            block.addEdit(FIELD_RATE, R.string.loan_adv_repayment_rate, 0);
            // Partial mode shows the partial payment amount; full mode shows a percent amount
            // field that gets no default here.
            if(isPartial) {
                block.addAmountEdit(FIELD_PARTIAL_PAYMENT_AMOUNT, R.string.loan_adv_repayment_partial_amount, 0);
            } else {
                block.addEdit(FIELD_PERCENT_AMOUNT, R.string.percent_amount_text);
            }
            block.addAmountEdit(FIELD_REST_AMOUNT, R.string.loan_adv_repayment_rest_amount, 0);

            // Repayment type items come from putCombos and may be null if it was never called.
            block.addComboNoKey(FIELD_REPAYMENT_TYPE, R.string.loan_adv_repayment_type, repaymentTypes);
            block.addAccountCarousel(FIELD_DEBIT_ACCOUNT, R.string.loan_adv_repayment_account);

            block.addAmountEdit(FIELD_AMOUNT, R.string.loan_adv_repayment_amount, 0);
            block.buildBlock();


            // Runs before the blocks and fields are read from the builder.
            builder.build();


            return new LoanRepaymentPetition(context, assets, loanCurrency, builder.getBlocks(), builder.getFields(), defaultValues, isPartial);
        }
    }

    private LoanRepaymentPetition(final Context context, List<Asset<?>> assets, String loanCurrency, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues, Boolean isPartial) {

        super(context, assets, blocks, fields, defaultValues);

        this.loanCurrency = loanCurrency;
        this.isPartial = isPartial;

        // Fills the debit account carousel with the Builder's asset list when that field is bound.
        dataBinders.put(FIELD_DEBIT_ACCOUNT, (model, view) -> ((AssetPicker) view).setAssets(assets));
    }

    @Override
    public String getPetitionCode() {
        return isPartial ? PETITION_CODE_PARTIAL : PETITION_CODE_FULL;
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields fields) {
        // Calls chain because add returns the same fields object.
        fields.add(FIELD_LOAN_NAME).add(FIELD_DOG_NUMBER).add(FIELD_OPEN_DATE).add(FIELD_TERM).add(FIELD_RATE);
        fields.add(FIELD_PARTIAL_PAYMENT_AMOUNT);
        fields.add(FIELD_REST_AMOUNT).add(FIELD_REPAYMENT_TYPE).add(FIELD_DEBIT_ACCOUNT).add(FIELD_AMOUNT);
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout)
    {
        // The parent's layout handling runs before these views are looked up.
        super.onLayoutCreated(layout);

        TEdit name = (TEdit) getViewByFieldName(FIELD_LOAN_NAME);
        // Each loan detail field is made visible and locked, since its value comes from the loan
        // rather than the user.
        name.setVisibilityFlags(View.VISIBLE);
        name.setUserInteractionEnabled(false);

        TEdit account = (TEdit) getViewByFieldName(FIELD_DOG_NUMBER);
        account.setVisibilityFlags(View.VISIBLE);
        account.setUserInteractionEnabled(false);

        TDate date = (TDate) getViewByFieldName(FIELD_OPEN_DATE);
        date.setVisibilityFlags(View.VISIBLE);
        date.setUserInteractionEnabled(false);

        TEdit term = (TEdit) getViewByFieldName(FIELD_TERM);
        term.setVisibilityFlags(View.VISIBLE);
        term.setUserInteractionEnabled(false);

        // Only looked up in full mode, the only mode whose layout adds this field.
        if(!isPartial) {
            TEdit percentAmount = (TEdit) getViewByFieldName(FIELD_PERCENT_AMOUNT);
            percentAmount.setUserInteractionEnabled(false);
        }

        TEdit rate = (TEdit) getViewByFieldName(FIELD_RATE);
        rate.setVisibilityFlags(View.VISIBLE);
        rate.setUserInteractionEnabled(false);

        TEdit rest_amount = (TEdit) getViewByFieldName(FIELD_REST_AMOUNT);
        ((TAmount) rest_amount).setCurrency(loanCurrency);
        rest_amount.setVisibilityFlags(View.VISIBLE);
        rest_amount.setUserInteractionEnabled(false);

        if(isPartial) {
            TEdit partial_payment_amount = (TEdit) getViewByFieldName(FIELD_PARTIAL_PAYMENT_AMOUNT);
            ((TAmount) partial_payment_amount).setCurrency(loanCurrency);
            partial_payment_amount.setVisibilityFlags(View.VISIBLE);
            partial_payment_amount.setUserInteractionEnabled(false);
        }

        TCombo repayment_type = (TCombo) getViewByFieldName(FIELD_REPAYMENT_TYPE);
        TEdit amount = (TEdit) getViewByFieldName(FIELD_AMOUNT);
        ((TAmount) amount ).setAssetFieldName(FIELD_DEBIT_ACCOUNT);

        // The user cannot change the type; onPostInitialized sets it according to isPartial.
        repayment_type.setUserInteractionEnabled(false);
    }

    @Override
    protected void onPostInitialized()
    {
        TCombo repayment = (TCombo) getViewByFieldName(FIELD_REPAYMENT_TYPE);
        TEdit amount = (TEdit) getViewByFieldName(FIELD_AMOUNT);

        // Partial mode sets type "0" and prefills the amount from the partial payment default
        // while leaving it editable; full mode sets type "1", copies the amount default and locks
        // it.
        if(isPartial) {
            repayment.setValue(ZERO);
            amount.setValue(getFieldDefaultValue(getFieldByName(FIELD_PARTIAL_PAYMENT_AMOUNT)));
        } else {
            repayment.setValue("1");
            amount.setValue(getFieldDefaultValue(getFieldByName(FIELD_AMOUNT)));
            amount.setUserInteractionEnabled(false);
        }
    }

    @Override
    public Asset<?> getSelectedAsset()
    {
        TemplateView view = getViewByFieldName(FIELD_DEBIT_ACCOUNT);
        // Returns null when no view exists for the field or it is not a picker, since instanceof
        // is false for null.
        if (view instanceof AssetPicker)
        {
            return ((AssetPicker) view).getSelectedAsset();
        }
        return null;
    }
}
