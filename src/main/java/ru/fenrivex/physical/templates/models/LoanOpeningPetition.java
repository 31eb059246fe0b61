/*
 * Drives a loan application form. The nested Builder turns a list of LoanSettings, plus the
 * employment and family-status choices, into five template blocks; the model then wires the views
 * it gets back together. onLayoutCreated caches the key views and sets required flags, styling and
 * visibility. Those cached fields stay null until it runs, so getPetitionFields, the loan branches
 * of dispatchValueChanged and most of validateField depend on it having run first. Picking a
 * purpose refills the loan combo, picking a loan updates currency, hints and the conditions link,
 * and validateField checks amount and term against bounds derived from the chosen loan's times.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TCheckBoxTwoVariants;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TPhoneEdit;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.cytanex.api.model.LoanSettings;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

/**
 * A petition model that reads all of its loan-specific behaviour from the loanSettings list handed
 * over by Builder.build.
 */
public class LoanOpeningPetition extends AbstractCustomPetitionModel {

    /**
     * Returned by getPetitionCode as the identifier of this petition kind.
     */
    public static final String PETITION_CODE = "loan_application";

    /**
     * Currency applied to the income and expenses amount views in onLayoutCreated; the loan amount
     * view instead takes its currency from the chosen loan in setupLoan.
     */
    private static String RUB = "RUB";

    /*поля для подачи заявки*/
    private static final String FIELD_LOAN_NAME = "name";
    /**
     * Each FIELD_ name serves as the template field name in Builder.build and as the key for
     * getViewByFieldName, getFieldByName and the petition field list, so renaming one changes all
     * of these at once.
     */
    private static final String FIELD_LOAN_PURPOSE = "purpose";
    private static final String FIELD_LOAN_TIME = "loanTime";
    private static final String FIELD_AMOUNT = "amount";
    private static final String FIELD_FULL_NAME = "fullName";
    private static final String FIELD_BIRTH_DATE = "birthDate";
    private static final String FIELD_BIRTH_PLACE = "birthPlace";
    private static final String FIELD_MOBILE_PHONE = "mobilePhone";
    private static final String FIELD_PASSPORT_SERIES = "passportSeries";
    private static final String FIELD_PASSPORT_NUMBER = "passportNumber";
    private static final String FIELD_PASSPORT_ISSUED_BY = "passportIssuedBy";
    private static final String FIELD_PASSPORT_DATE = "passportDate";
    private static final String FIELD_REGISTERED_ADDRESS = "registeredAddress";
    private static final String FIELD_SNLS = "snls";
    private static final String FIELD_EMPLOYMENT = "employment";
    private static final String FIELD_INCOME_AMOUNT = "incomeAmount";
    private static final String FIELD_EXPENSES_AMOUNT = "expensesAmount";
    private static final String FIELD_FAMILY_STATUS = "familyStatus";
    private static final String FIELD_DEPENDENT_PERSON = "dependentPerson";
    private static final String FIELD_PERSONAL_CONFIRMATION = "personalConfirmation";
    private static final String FIELD_NOT_CUSTOM_ADDRESS = "notCustomAddress";
    private static final String FIELD_CUSTOM_ADDRESS = "customAddress";
    /**
     * These two form a pair: dispatchValueChanged keeps creditReportDisable's value opposite to
     * creditReportAccept, and the disable field is a hidden divider that only carries that value.
     */
    private static final String FIELD_REPORT_ACCEPT = "creditReportAccept";
    private static final String FIELD_REPORT_DISABLE = "creditReportDisable";

    /*поля инфо-блока*/
    private static final String FORM_CONDITIONS = "conditions";
    /**
     * Info rows holding the agreement text; onLayoutCreated gives both the same margins, colour
     * and text size.
     */
    private static final String FIELD_AGREEMENT_TITLE = "agreementTitle";
    private static final String FIELD_AGREEMENT_BODY = "agreementBody";

    /**
     * Loan catalogue: filtered by target when a purpose is picked, and searched by id in setupLoan
     * and validateField.
     */
    private final List<LoanSettings> loanSettings;
    /**
     * This field and the view references below are assigned in onLayoutCreated and are null before
     * it runs.
     */
    private TCheckBoxTwoVariants checkBoxTwoVariants;
    private TAmount viewAmount;
    private TSwitch notCustomAddress;
    private TCombo viewLoanName;

    private TCombo viewLoanPurpose;

    private TEdit viewLoanTime;

    /**
     * Only Builder.build calls this, after the template blocks and fields have been built.
     */
    private LoanOpeningPetition(Context context,
                                List<LoanSettings> loanSettings,
                                List<TemplateBlock> blocks,
                                List<TemplateField> fields,
                                Bundle defaultValues) {
        super(context, null, blocks, fields, defaultValues);
        this.loanSettings = loanSettings;
    }

    /**
     * Builds the submitted field list. Loan name and purpose use the combos' pretty value rather
     * than the stored id; the other fields are added by name only. The address switch and the two
     * report variants are added only when set, so choosing the alternative variant sends
     * creditReportDisable in place of creditReportAccept.
     */
    @Override
    protected void getPetitionFields(AbstractCustomPetitionModel.CustomPetitionFields fields) {
        fields
                .add(FIELD_LOAN_NAME, viewLoanName.getPrettyValue())
                .add(FIELD_LOAN_PURPOSE, viewLoanPurpose.getPrettyValue())
                .add(FIELD_AMOUNT)
                .add(FIELD_LOAN_TIME)
                .add(FIELD_FULL_NAME)
                .add(FIELD_BIRTH_DATE)
                .add(FIELD_BIRTH_PLACE)
                .add(FIELD_MOBILE_PHONE)
                .add(FIELD_PASSPORT_SERIES)
                .add(FIELD_PASSPORT_NUMBER)
                .add(FIELD_PASSPORT_DATE)
                .add(FIELD_PASSPORT_ISSUED_BY)
                .add(FIELD_REGISTERED_ADDRESS)
                .add(FIELD_CUSTOM_ADDRESS)
                .add(FIELD_SNLS)
                .add(FIELD_EMPLOYMENT)
                .add(FIELD_INCOME_AMOUNT)
                .add(FIELD_EXPENSES_AMOUNT)
                .add(FIELD_FAMILY_STATUS)
                .add(FIELD_DEPENDENT_PERSON)
                .add(FIELD_PERSONAL_CONFIRMATION);
        if (notCustomAddress.getCurrentValue()) {
            fields.add(FIELD_NOT_CUSTOM_ADDRESS);
        }
        if (checkBoxTwoVariants.getCurrentValue()) {
            fields.add(FIELD_REPORT_ACCEPT);
        }
        if (checkBoxTwoVariants.getAlternativeValue()) {
            fields.add(FIELD_REPORT_DISABLE);
        }
    }

    /**
     * Unlike getPetitionFields, this list always names notCustomAddress and creditReportAccept,
     * never names creditReportDisable, and puts purpose before name.
     */
    @Override
    public Collection<String> getInfoFieldsNames() {
        ArrayList<String> list = new ArrayList<>();

        list.add(FIELD_LOAN_PURPOSE);
        list.add(FIELD_LOAN_NAME);
        list.add(FIELD_AMOUNT);
        list.add(FIELD_LOAN_TIME);
        list.add(FIELD_FULL_NAME);
        list.add(FIELD_BIRTH_DATE);
        list.add(FIELD_BIRTH_PLACE);
        list.add(FIELD_MOBILE_PHONE);
        list.add(FIELD_PASSPORT_SERIES);
        list.add(FIELD_PASSPORT_NUMBER);
        list.add(FIELD_PASSPORT_DATE);
        list.add(FIELD_PASSPORT_ISSUED_BY);
        list.add(FIELD_REGISTERED_ADDRESS);
        list.add(FIELD_NOT_CUSTOM_ADDRESS);
        list.add(FIELD_CUSTOM_ADDRESS);
        list.add(FIELD_SNLS);
        list.add(FIELD_EMPLOYMENT);
        list.add(FIELD_INCOME_AMOUNT);
        list.add(FIELD_EXPENSES_AMOUNT);
        list.add(FIELD_FAMILY_STATUS);
        list.add(FIELD_DEPENDENT_PERSON);
        list.add(FIELD_PERSONAL_CONFIRMATION);
        list.add(FIELD_REPORT_ACCEPT);

        return list;
    }

    /**
     * Calls the superclass first so the template views exist. The casts then assume the control
     * types chosen in Builder.build: amount edit as TAmount, int edit as TEdit, phone edit as
     * TPhoneEdit. Changing a control type in build must be matched here.
     */
    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        super.onLayoutCreated(layout);

        viewAmount = (TAmount) getViewByFieldName(FIELD_AMOUNT);
        // Amount and term are required and keep their hints visible, because setupLoan writes the
        // allowed range into those hints.
        viewAmount.setVisibilityFlags(3);
        viewAmount.getField().required = true;
        viewAmount.setHintHiding(false);

        viewLoanPurpose = (TCombo) getViewByFieldName(FIELD_LOAN_PURPOSE);
        viewLoanPurpose.getField().required = true;

        viewLoanName = (TCombo) getViewByFieldName(FIELD_LOAN_NAME);
        viewLoanName.getField().required = true;
        // The loan name stays locked until dispatchValueChanged receives a non-empty purpose.
        viewLoanName.setUserInteractionEnabled(false);

        viewLoanTime = (TEdit) getViewByFieldName(FIELD_LOAN_TIME);
        viewLoanTime.setVisibilityFlags(3);
        viewLoanTime.getField().required = true;
        viewLoanTime.setHintHiding(false);

        ((TAmount) getViewByFieldName(FIELD_EXPENSES_AMOUNT)).setCurrency(RUB);
        ((TAmount) getViewByFieldName(FIELD_INCOME_AMOUNT)).setCurrency(RUB);

        // Full name, birth date and birth place are shown but cannot be edited.
        TemplateView fullName = getViewByFieldName(FIELD_FULL_NAME);
        ((PmWidget) fullName).setVisibilityFlags(0);
        fullName.setUserInteractionEnabled(false);
        viewLoanName.setUserInteractionEnabled(false);
        TemplateView birthDate = getViewByFieldName(FIELD_BIRTH_DATE);
        ((PmWidget) birthDate).setVisibilityFlags(0);
        birthDate.setUserInteractionEnabled(false);
        TemplateView birthPlace = getViewByFieldName(FIELD_BIRTH_PLACE);
        ((PmWidget) birthPlace).setVisibilityFlags(0);
        birthPlace.setUserInteractionEnabled(false);
        TemplateView mobilePhone = getViewByFieldName(FIELD_MOBILE_PHONE);
        ((TInfo) getViewByFieldName(FORM_CONDITIONS)).getHeader().setVisibility(View.GONE);
        // Employment and family status are marked required through their field objects, since no
        // view is cached for them.
        getFieldByName(FIELD_EMPLOYMENT).required = true;
        getFieldByName(FIELD_FAMILY_STATUS).required = true;
        // Removing index 0 until the count reaches zero strips every custom button from the phone
        // edit.
        while (((TPhoneEdit) mobilePhone).getCustomButtonCount() > 0)
            ((TPhoneEdit) mobilePhone).removeCustomButton(0);
        // The disable divider is hidden; it only holds the value that dispatchValueChanged sets
        // from the accept checkbox.
        getViewByFieldName(FIELD_REPORT_DISABLE).setViewVisible(false);

        TInfo agreements = (TInfo) getViewByFieldName(FIELD_AGREEMENT_TITLE);
        agreements.setMargins(0, 0, 0, 0);
        agreements.setColorText(Color.BLACK);
        agreements.setTextSize(14);

        TInfo agreementsBody = (TInfo) getViewByFieldName(FIELD_AGREEMENT_BODY);
        agreementsBody.setMargins(0, 0, 0, 0);
        agreementsBody.setColorText(Color.BLACK);
        agreementsBody.setTextSize(14);

        checkBoxTwoVariants = (TCheckBoxTwoVariants) getViewByFieldName(FIELD_REPORT_ACCEPT);
        checkBoxTwoVariants.setCurrentValue(null);

        // Read in getPetitionFields to decide whether notCustomAddress is sent.
        notCustomAddress = (TSwitch) getViewByFieldName(FIELD_NOT_CUSTOM_ADDRESS);
    }

    @Override
    public String getFieldValue(String name) {
        return super.getFieldValue(name);
    }

    /**
     * Applies this form's own reactions first, then always forwards the change to the superclass,
     * whatever the field.
     */
    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        switch (fieldName) {
            case FIELD_LOAN_PURPOSE: {
                // Keeps the settings whose target equals the new purpose and turns each into an
                // item keyed by the setting id, labelled with its name. Objects.equals lets a null
                // purpose match only settings with a null target.
                List<TemplateControl.Item> loans = I.of(loanSettings)
                        .filter(p -> Objects.equals(p.target, value))
                        .map(p -> new TemplateControl.Item(p.id, p.name))
                        .toList();

                viewLoanName.setComboItems(loans);
                // Interaction is only ever turned on here. An empty purpose leaves the loan combo
                // as it was, although its items are still replaced.
                if (!TextUtils.isEmpty(value)) {
                    viewLoanName.setUserInteractionEnabled(true);
                }
                // setupLoan re-reads the selection after the items have been replaced, so the
                // hints follow whatever the combo now reports as selected.
                setupLoan();
                break;
            }
            case FIELD_LOAN_NAME: {
                setupLoan();
                break;
            }
            case FIELD_NOT_CUSTOM_ADDRESS:
                // Only the exact text "true" hides the custom address; "false", null or any other
                // value shows it.
                if (String.valueOf(true).equals(value)) {
                    getViewByFieldName(FIELD_CUSTOM_ADDRESS).setViewVisible(false);
                } else {
                    getViewByFieldName(FIELD_CUSTOM_ADDRESS).setViewVisible(true);
                }
                break;
            case FIELD_REPORT_ACCEPT:
                // Keeps the hidden disable field opposite to the accept value: "true" gives
                // "false", and anything else, including null, gives "true".
                if (String.valueOf(true).equals(value)) {
                    getViewByFieldName(FIELD_REPORT_DISABLE).setValue("false");
                } else {
                    getViewByFieldName(FIELD_REPORT_DISABLE).setValue("true");
                }
                break;
        }
        super.dispatchValueChanged(fieldName, value);
    }

    /**
     * Syncs the amount currency, the three hints and the conditions link with the loan now
     * selected in the name combo. No selection, or a selected value that matches no setting id,
     * clears the currency and the hints.
     */
    private void setupLoan() {
        final TemplateControl.Item selectedItem = viewLoanName.getSelectedItem();
        final LoanSettings chosenLoan;

        if (selectedItem == null) {
            chosenLoan = null;
        } else {
            // The selected item's value is compared with each setting id, matching the items built
            // in dispatchValueChanged and Builder.build, which pass the id as the first
            // constructor argument.
            chosenLoan = I.of(loanSettings)
                    .first(x -> selectedItem.value.equals(x.id));
        }

        if (chosenLoan == null) {
            viewAmount.setCurrency(null);
            viewAmount.setHint(null);
            viewLoanName.setHint(null);
            viewLoanTime.setHint(null);

        } else {
            viewAmount.setCurrency(chosenLoan.currency);
            viewAmount.setHint(getAmountHint(chosenLoan));
            // The loan description becomes the name combo's hint.
            viewLoanName.setHint(chosenLoan.desc);
            viewLoanTime.setHint(getTimeHint(chosenLoan));
        }

        TemplateView conditionsView = getViewByFieldName(FORM_CONDITIONS);
        // The conditions row appears only for a chosen loan with a non-empty link, formatted into
        // loan_opening_conditions. Otherwise the row is hidden but keeps its last value.
        if (chosenLoan != null && !TextUtils.isEmpty(chosenLoan.link)) {
            conditionsView.setValue(getContext().getString(R.string.loan_opening_conditions, chosenLoan.link));
            conditionsView.setViewVisible(true);
        } else {
            conditionsView.setViewVisible(false);
        }
    }

    /**
     * Adds loan-specific checks ahead of the superclass ones. Each custom failure shows its own
     * error and returns false without calling super.
     */
    @Override
    public boolean validateField(final TemplateView view) {
        String viewName = view.getField().name;
        switch (viewName) {
            case FIELD_AMOUNT: {
                // This runs before any loan lookup, so an empty or unparsable amount, which
                // getAmountNumeric maps to 0, is rejected even when no loan is chosen.
                if (getAmountNumeric() == 0) {
                    view.showError(getContext().getString(R.string.loan_opening_amount_error_zero));
                    return false;
                }
                // The loan name field's value is compared with each setting id. With no match,
                // only the superclass rules apply.
                LoanSettings chosenLoan = I.of(loanSettings)
                        .first(x -> x.id.equals(getFieldValue(FIELD_LOAN_NAME)));

                if (chosenLoan == null) {
                    return super.validateField(view);
                }

                LoanMinMaxAmount amountLoanInfo = new LoanMinMaxAmount(chosenLoan);

                // A max of 0 means no upper bound, while the min always applies. Example: min
                // 10000 and max 500000 reject both 600000 and 5000; with max 0, any amount of at
                // least the min passes.
                boolean isError =
                        (amountLoanInfo.maxAmount != 0 && getAmountNumeric() > amountLoanInfo.maxAmount) ||
                        getAmountNumeric() < amountLoanInfo.minAmount;

                if (isError) {
                    // The error text is the same range hint that setupLoan shows, and it is null
                    // unless both bounds are non-zero.
                    getViewByFieldName(FIELD_AMOUNT).showError(getAmountHint(chosenLoan));
                    return false;
                }
                return super.validateField(view);
            }
            case FIELD_LOAN_TIME: {

                LoanSettings chosenLoan = I.of(loanSettings)
                        .first(x -> x.id.equals(getFieldValue(FIELD_LOAN_NAME)));

                if (chosenLoan == null) {
                    return super.validateField(view);
                }

                LoanMinMaxTime timeLoanInfo = new LoanMinMaxTime(chosenLoan);
                // An empty term counts as 0, so it fails whenever the loan's minimum term is above
                // 0.
                int time = 0;
                if (!TextUtils.isEmpty(viewLoanTime.getValue())) {
                    time = Integer.parseInt(viewLoanTime.getValue());
                }

                // Same rule as for the amount: maxTime 0 leaves the term unbounded above. Example:
                // a range of 3 to 24 rejects 36 and 2.
                if ((timeLoanInfo.maxTime != 0 && time > timeLoanInfo.maxTime) || time < timeLoanInfo.minTime) {
                    viewLoanTime.showError(getTimeHint(chosenLoan));
                    return false;
                }
            }
            // a valid loan time goes on to the confirmation checks
            case FIELD_PERSONAL_CONFIRMATION:
                // Only an explicit "false" fails here; an empty or null value passes. Through the
                // fall-through, validating a valid term also fails when the confirmation or the
                // report choice is missing, with the error shown on those views.
                if (String.valueOf(false).equals(getFieldValue(FIELD_PERSONAL_CONFIRMATION))) {
                    ((TSwitch) getViewByFieldName(FIELD_PERSONAL_CONFIRMATION)).setError(R.string.loan_opening_personal_confirmation_error);
                    return false;
                } else {

                    // At least one of the two report variants must be chosen before the superclass
                    // check runs; the same test guards the report field itself below.
                    if (!(checkBoxTwoVariants.getCurrentValue() || checkBoxTwoVariants.getAlternativeValue())) {
                        checkBoxTwoVariants.showError(getContext().getString(R.string.loan_opening_report_accept_error));
                        return false;
                    }
                    return super.validateField(view);
                }
            case FIELD_REPORT_ACCEPT:
                if (!(checkBoxTwoVariants.getCurrentValue() || checkBoxTwoVariants.getAlternativeValue())) {
                    checkBoxTwoVariants.showError(getContext().getString(R.string.loan_opening_report_accept_error));
                    return false;
                }
                return super.validateField(view);
        }
        return super.validateField(view);
    }

    /**
     * Any parse failure, including a null value or text such as "abc", gives 0; "1500.50" gives
     * 1500.5.
     */
    @Override
    public double getAmountNumeric() {
        try {
            return Double.parseDouble(getFieldValue(FIELD_AMOUNT));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Example: min 10000, max 500000 and currency RUB are passed to loan_opening_amount_hint as
     * 10000, RUB, 500000, RUB. If either bound is 0, the method returns null.
     */
    private String getAmountHint(LoanSettings chosenLoan) {
        final LoanMinMaxAmount amountLoanInfo = new LoanMinMaxAmount(chosenLoan);
        Integer minAmount = amountLoanInfo.minAmount;
        Integer maxAmount = amountLoanInfo.maxAmount;

        if (minAmount != 0 && maxAmount != 0) {
            return getContext().getString(
                    R.string.loan_opening_amount_hint,
                    minAmount, chosenLoan.currency, maxAmount, chosenLoan.currency);
        }

        return null;
    }

    /**
     * Same pattern for the term: both minTime and maxTime must be non-zero, and they fill
     * loan_opening_time_hint as min, then max.
     */
    private String getTimeHint(LoanSettings chosenLoan) {
        final LoanMinMaxTime timeLoanInfo = new LoanMinMaxTime(chosenLoan);
        Integer minTime = timeLoanInfo.minTime;
        Integer maxTime = timeLoanInfo.maxTime;

        if (minTime != 0 && maxTime != 0) {
            return getContext().getString(R.string.loan_opening_time_hint, minTime, maxTime);
        }

        return null;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    /**
     * Collects loan settings, combo choices and the confirmation title, then lays out the form in
     * build. setLoanSettings must be called before build, which reads loanSettings.size() straight
     * away.
     */
    public static class Builder extends AbstractTemplateModel.Builder<LoanOpeningPetition> {

        private List<TemplateControl.Item> itemsEmployment;
        private List<TemplateControl.Item> itemsFamalyStatus;

        private String confirmationTitle;
        private List<LoanSettings> loanSettings;

        public Builder(Context context) {
            super(context);
        }

        public void setLoanSettings(List<LoanSettings> loanSettings) {
            this.loanSettings = loanSettings;
        }

        /**
         * Takes the employment and family-status choices from the map, keyed by their field names;
         * a missing key leaves that combo's list null.
         */
        public void putCombos(Map<String, List<TemplateControl.Item>> combos) {
            itemsEmployment = combos.get(FIELD_EMPLOYMENT);
            itemsFamalyStatus = combos.get(FIELD_FAMILY_STATUS);
        }

        /**
         * Formats the given title into loan_opening_personal_confirmation. Without this call, the
         * confirmation switch is built with a null title.
         */
        public void setConfirmationTitle(String confirmationTitle) {
            this.confirmationTitle = context.getString(R.string.loan_opening_personal_confirmation, confirmationTitle);
        }

        @Override
        public LoanOpeningPetition build() {

            // Every setting becomes a loan-name item, but only settings with a non-empty target
            // add a purpose. Purposes pass through a HashSet, so equal items collapse only as far
            // as TemplateControl.Item's equals and hashCode allow, and the purpose combo follows
            // the set's order, not the order of loanSettings.
            Set<TemplateControl.Item> purposes = new HashSet<>();
            List<TemplateControl.Item> items = new ArrayList<>(loanSettings.size());
            for (LoanSettings settings: loanSettings) {
                if (!TextUtils.isEmpty(settings.target)) {
                    purposes.add(new TemplateControl.Item(settings.target, settings.target));
                }
                items.add(new TemplateControl.Item(settings.id, settings.name));
            }

            final TemplateBuilder builder = new TemplateBuilder(context);

            // Blocks are numbered 0 to 4 in order; the loan block is the only one built without a
            // title resource.
            TemplateBuilder.BlockBuilder loan = builder.addBlock(0);

            loan.addComboNoKey(FIELD_LOAN_PURPOSE, R.string.loan_purpose_text, new ArrayList<>(purposes));
            loan.addComboNoKey(FIELD_LOAN_NAME, R.string.loan_opening_product_name, items);
            loan.addInfo(FORM_CONDITIONS, 0, 0); /*title и format не нужны тут */
            loan.addAmountEdit(FIELD_AMOUNT, R.string.loan_adv_repayment_amount, 0);
            loan.addEditInt(FIELD_LOAN_TIME, R.string.loan_opening_time, 0);

            loan.buildBlock();

            TemplateBuilder.BlockBuilder personal = builder.addBlock(1, R.string.loan_opening_personal_block);
            personal.addEdit(FIELD_FULL_NAME, R.string.loan_opening_full_name);
            personal.addDate(FIELD_BIRTH_DATE, R.string.loan_opening_birth_date, 0, null);
            personal.addEdit(FIELD_BIRTH_PLACE, R.string.loan_opening_birth_place);
            personal.addPhoneEdit(FIELD_MOBILE_PHONE, R.string.loan_opening_mobile_phone);
            personal.buildBlock();

            TemplateBuilder.BlockBuilder passport = builder.addBlock(2,
                    R.string.loan_opening_pasport_block);
            passport.addEdit(FIELD_PASSPORT_SERIES, R.string.loan_opening_passport_series);
            passport.addEdit(FIELD_PASSPORT_NUMBER, R.string.loan_opening_passport_number);
            passport.addDate(FIELD_PASSPORT_DATE, R.string.loan_opening_passport_date, 0, null);
            passport.addEdit(FIELD_PASSPORT_ISSUED_BY, R.string.loan_opening_passport_issued_by);
            passport.addEdit(FIELD_REGISTERED_ADDRESS, R.string.loan_opening_passport_registered_address);
            passport.addSwitch(FIELD_NOT_CUSTOM_ADDRESS, R.string.loan_opening_passport_not_custom_address);
            passport.addEdit(FIELD_CUSTOM_ADDRESS, R.string.loan_opening_passport_custom_address);
            passport.addEdit(FIELD_SNLS, R.string.loan_opening_snils);
            passport.buildBlock();

            TemplateBuilder.BlockBuilder employment = builder.addBlock(3,
                    R.string.loan_opening_empl_block);
            employment.addComboNoKey(FIELD_EMPLOYMENT, R.string.loan_opening_employment, itemsEmployment);
            employment.addAmountEdit(FIELD_INCOME_AMOUNT, R.string.loan_opening_income_amount, 0);
            employment.addAmountEdit(FIELD_EXPENSES_AMOUNT, R.string.loan_opening_expenses_amount, 0);
            employment.buildBlock();

            TemplateBuilder.BlockBuilder family = builder.addBlock(4,
                    R.string.loan_opening_family_block);
            family.addComboNoKey(FIELD_FAMILY_STATUS, R.string.loan_opening_family_status, itemsFamalyStatus);
            family.addEditInt(FIELD_DEPENDENT_PERSON, R.string.loan_opening_dependent_person, 0);
            family.addInfo(FIELD_AGREEMENT_TITLE, R.string.loan_opening_agreements_title, R.string.loan_opening_agreements_title);
            family.addCheckboxTwoVariants(FIELD_REPORT_ACCEPT, R.string.loan_opening_agreements_sign_title);
            family.addInfo(FIELD_AGREEMENT_BODY, R.string.loan_opening_agreements_body, R.string.loan_opening_agreements_body);
            // The credit-report disable field is only a divider: onLayoutCreated hides it and
            // dispatchValueChanged sets its value.
            family.addDiv(FIELD_REPORT_DISABLE);
            family.addSwitch(FIELD_PERSONAL_CONFIRMATION, confirmationTitle);

            family.buildBlock();

            // The builder is built before its blocks and fields are read for the constructor.
            builder.build();

            return new LoanOpeningPetition(context, loanSettings, builder.getBlocks(), builder.getFields(), defaultValues);
        }
    }

    /**
     * Derives a loan's term range from all of its times. valueFrom and value can lower the
     * minimum, valueTo and value can raise the maximum, and null entries are skipped.
     */
    private static class LoanMinMaxTime {

        private Integer minTime;
        private Integer maxTime;
        private LoanSettings chosenLoan;

        private LoanMinMaxTime(LoanSettings chosenLoan) {
            this.chosenLoan = chosenLoan;
            init();
        }

        private void init() {
            // Starting min at Integer.MAX_VALUE and max at 0 lets the first non-null bound replace
            // them. Example: times {from 3, to 12} and {value 24} give minTime 3 and maxTime 24.
            minTime = Integer.MAX_VALUE;
            maxTime = 0;
            for (LoanSettings.Time time : chosenLoan.times) {
                if (time.valueTo != null && time.valueTo > maxTime) {
                    maxTime = time.valueTo;
                }
                if (time.valueFrom != null && time.valueFrom < minTime) {
                    minTime = time.valueFrom;
                }
                if (time.value != null && time.value > maxTime) {
                    maxTime = time.value;
                }
                if (time.value != null && time.value < minTime) {
                    minTime = time.value;
                }
            }
            // With no lower bound found, the minimum becomes 0; a loan with no times then has
            // range 0 to 0, which validateField treats as no limit at all.
            if (minTime == Integer.MAX_VALUE) {
                minTime = 0;
            }
        }
    }

    /**
     * Derives the amount range from every amount of every time of the loan, skipping null min or
     * max values.
     */
    private static class LoanMinMaxAmount {
        private Integer minAmount;
        private Integer maxAmount;
        private LoanSettings chosenLoan;

        private LoanMinMaxAmount(LoanSettings loanInfo) {
            this.chosenLoan = loanInfo;
            init();
        }

        private void init() {
            minAmount = Integer.MAX_VALUE;
            maxAmount = 0;
            for (LoanSettings.Time time : chosenLoan.times) {
                for (LoanSettings.Time.Amount amount : time.amounts) {
                    if (amount.max != null && amount.max > maxAmount) {
                        // Bounds are stored via intValue, so if the bound type carries fractions
                        // they are dropped after the comparison. Example: maxes of 500000 and
                        // 1000000 give maxAmount 1000000.
                        maxAmount = amount.max.intValue();
                    }
                    if (amount.min != null && amount.min < minAmount) {
                        minAmount = amount.min.intValue();
                    }
                }
            }
            // With no non-null minimum, the lower bound becomes 0, so the amount check then only
            // requires a non-zero amount.
            if (minAmount == Integer.MAX_VALUE) {
                minAmount = 0;
            }
        }
    }
}
