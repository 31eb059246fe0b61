/*
 * Drives a card-issue petition form. The Builder requires card types and currencies, then lays out
 * two blocks. The first holds an account carousel, three combos and five edits. The second holds
 * the agreements info, with a warning placed before it when a process-alert default is present.
 * onLayoutCreated caches the account picker, currency combo, agreements and SNILS views, hides
 * agreements and SNILS, and makes four fields read-only. A card-type change in
 * dispatchValueChanged refills the currency combo, shows or hides SNILS and rebuilds the
 * agreements text. getPetitionFields reads the cached views, so it depends on onLayoutCreated
 * having run first.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class CardIssuePetition extends AbstractCustomPetitionModel {

    /**
     * Returned by getPetitionCode as the identifier of this petition kind.
     */
    public static final String PETITION_CODE = "new_card";

    /**
     * These names are the keys passed to getViewByFieldName, compared in dispatchValueChanged and
     * handed to petitionFields.add, so each must match the field name given to TemplateBuilder in
     * Builder.build.
     */
    public static final String FIELD_CARD_TYPE = "card_type";
    public static final String FIELD_CARD_CURRENCY = "card_currency";
    public static final String FIELD_CARD_ISSUE_PERIOD_FIELD = "card_issue_period";
    public static final String FIELD_FIRST_NAME = "firstName";
    public static final String FIELD_SUR_NAME = "surName";
    public static final String FIELD_SNILS = "snils";
    private static final String FIELD_CODEWORD = "codeword";
    public static final String FIELD_MOBILE_PHONE = "mobile_phone";
    private static final String FIELD_ACCOUNT_NUMBER = "accountNumber";
    public static final String FIELD_CONDITIONS = "conditions";
    private static final String FIELD_AGREEMENTS = "agreements";
    public static final String FIELD_PETITION_PROCESS_ALERT_TEXT = "petitionProcessAlertText";

    /**
     * Fallback links used by setupAgreements when the per-type maps or the issueCondition default
     * yield an empty value.
     */
    private static final String CARD_CONDITIONS_LINK = "https://bank.example/upload/card-conditions.pdf";
    private static final String CARD_RULES_LINK = "https://bank.example/upload/card-rules.pdf";


    private static final String MIR_TARIFFS_LINK = "https://pc.bank.example/Documentation/mir-tariffs.pdf";
    private static final String MIR_RULES_LINK = "https://bank.example/upload/mir-rules.pdf";
    private static final String TARIFFS_LINK = "https://pc.bank.example/Documentation/tariffs.pdf";
    private static final String MIR_PREMIUM_TARIFFS_LINK = "https://bank.example/upload/mir-premium-tariffs.pdf";

    /**
     * Full currency list, copied in the constructor so later changes to the caller's list do not
     * reach it; per-type filtering in dispatchValueChanged always starts from this copy.
     */
    private final List<TemplateControl.Item> cardCurrencies;
    /**
     * Both maps are keyed by card type: cardConditions supplies the tariffs link and cardRules the
     * rules link. They are held by reference, not copied.
     */
    private final HashMap<String, String> cardConditions;
    private final HashMap<String, String> cardRules;
    /**
     * View references assigned in onLayoutCreated; they stay null until then, so methods that
     * dereference them need the layout to exist.
     */
    private AssetPicker fieldAccountNumber;
    private TCombo fieldCardCurrency;
    private TInfo fieldAgreements;
    private TemplateView fieldSnils;

    private CardIssuePetition(Context context,
                              List<TemplateBlock> blocks,
                              List<TemplateField> fields,
                              List<Asset<?>> assets,
                              List<TemplateControl.Item> cardCurrencies,
                              HashMap<String, String> cardConditions,
                              HashMap<String, String> cardRules,
                              Bundle defaults) {
        super(context, assets, blocks, fields, defaults);
        // The lambda captures the constructor's assets list, so whenever this binder runs for the
        // account field, the picker receives that same list.
        dataBinders.put(FIELD_ACCOUNT_NUMBER, (model, view) -> {
            AssetPicker picker = (AssetPicker) view;
            picker.setAssets(assets);
        });

        this.cardCurrencies = new ArrayList<>(cardCurrencies);
        this.cardConditions = cardConditions;
        this.cardRules = cardRules;
    }

    @Override
    protected void onLayoutCreated(ViewGroup container) {
        fieldAccountNumber = (AssetPicker) getViewByFieldName(FIELD_ACCOUNT_NUMBER);
        fieldCardCurrency = (TCombo) getViewByFieldName(FIELD_CARD_CURRENCY);
        fieldAgreements = (TInfo) getViewByFieldName(FIELD_AGREEMENTS);
        // Agreements stay hidden until a card type is picked, because setupAgreements needs the
        // type to choose its links.
        fieldAgreements.setViewVisible(false);
        // These four fields become read-only, yet getPetitionFields still submits them, so their
        // values are sent as they were set.
        getViewByFieldName(FIELD_CARD_ISSUE_PERIOD_FIELD).setUserInteractionEnabled(false);
        getViewByFieldName(FIELD_FIRST_NAME).setUserInteractionEnabled(false);
        getViewByFieldName(FIELD_SUR_NAME).setUserInteractionEnabled(false);
        getViewByFieldName(FIELD_MOBILE_PHONE).setUserInteractionEnabled(false);
        fieldSnils = getViewByFieldName(FIELD_SNILS);
        // SNILS starts hidden and not yet shown for any type; dispatchValueChanged reveals it only
        // for pension and ECK card types.
        fieldSnils.setViewVisible(false);
        setupEditHints();
    }

    @Override
    public void dispatchValueChanged(String field, String value) {
        // Only card-type changes get extra handling here; every change, including this one, still
        // reaches super at the end.
        if (FIELD_CARD_TYPE.equals(field)) {
            // Runs for empty and non-empty values alike; on an empty value it already hides and
            // clears agreements, and the branch below hides it once more.
            setupAgreements(value);
            if (TextUtils.isEmpty(value)) {
                // With no card type there is no currency to choose, so the combo is emptied rather
                // than left holding the previous type's list.
                fieldCardCurrency.setComboItems(new ArrayList<>());
                fieldAgreements.setViewVisible(false);
                fieldSnils.setViewVisible(false);
            } else {
                // For "pension", "eck_pension" and "eck_card", SNILS is shown and marked required.
                // For any other type, for example "visa_classic", it is hidden and required is
                // reset to false, so switching away from a pension type does not leave the flag
                // set.
                if (value.equals("pension") || value.equals("eck_pension") || value.equals("eck_card")) {
                    fieldSnils.setViewVisible(true);
                    fieldSnils.getField().required = true;
                } else {
                    fieldSnils.setViewVisible(false);
                    fieldSnils.getField().required = false;
                }

                // these card types are issued in roubles only
                switch (value) {
                    case "eck_pension":
                    case "master_card_unembossed":
                    case "pension":
                    case "premium":
                    case "mir":
                    case "eck_card":
                        List<TemplateControl.Item> items = I.of(cardCurrencies)
                                .filter(item -> "RUB".equals(item.value))
                                .toList();
                        fieldCardCurrency.setComboItems(items);
                        break;
                    default:
                        // Types not listed in the switch, including unknown ones, get the full
                        // currency list.
                        fieldCardCurrency.setComboItems(cardCurrencies);
                }
            }
        }
        // Called last so the base class handles the change after the currency combo, SNILS and
        // agreements already reflect the new type.
        super.dispatchValueChanged(field, value);
    }

    /**
     * Fills the agreements info from three links. The conditions link comes from the
     * issueCondition default, else a constant. The rules and tariffs links come from the per-type
     * maps, else from the type's prefix. For example, "mir_classic" missing from both maps gets
     * MIR_RULES_LINK and MIR_TARIFFS_LINK, while "premium" gets MIR_RULES_LINK and
     * MIR_PREMIUM_TARIFFS_LINK.
     */
    private void setupAgreements(String type) {
        if (TextUtils.isEmpty(type)) {
            fieldAgreements.setViewVisible(false);
            fieldAgreements.setValue("");
        } else {
            String card_conditions_link = getDefaultValue("issueCondition");
            if (TextUtils.isEmpty(card_conditions_link)) {
                card_conditions_link = CARD_CONDITIONS_LINK;
            }

            String rules = this.cardRules.get(type);
            if (TextUtils.isEmpty(rules)) {
                // Visa and Master types share one rules link; premium and mir types share the MIR
                // rules link.
                if (type.startsWith("visa") || type.startsWith("master")) {
                    rules = CARD_RULES_LINK;
                } else if (type.startsWith("premium") || type.startsWith("mir")) {
                    rules = MIR_RULES_LINK;
                }
            }

            String tariffs = this.cardConditions.get(type);
            if (TextUtils.isEmpty(tariffs)) {
                if (type.startsWith("visa") || type.startsWith("master")) {
                    tariffs = TARIFFS_LINK;
                } else if (type.startsWith("premium")) {
                    tariffs = MIR_PREMIUM_TARIFFS_LINK;
                } else if (type.startsWith("mir")) {
                    tariffs = MIR_TARIFFS_LINK;
                }
            }
            // The links are passed to the format in the order conditions, rules, tariffs.
            String template = getContext().getString(R.string.card_issue_agreements);
            String formattedString = String.format(template, card_conditions_link, rules, tariffs);
            fieldAgreements.setValue(formattedString);
            // The view is shown only after its text is set, so it never appears with stale
            // content.
            fieldAgreements.setViewVisible(true);
        }
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // Builds a fresh set instead of extending super's, so the returned exclusions contain just
        // the alert text.
        Set<String> fields = new HashSet<>();
        fields.add(FIELD_PETITION_PROCESS_ALERT_TEXT);
        return fields;
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields petitionFields) {
        // The account number is added with an explicit value, and only when a selected asset has a
        // non-empty number. The other entries are added by name alone.
        Asset<?> asset = fieldAccountNumber.getSelectedAsset();
        if(asset != null) {
            String number = asset.accountNumber();
            if (!TextUtils.isEmpty(number)) {
                petitionFields.add(FIELD_ACCOUNT_NUMBER, number);
            }
        }
        // SNILS is submitted only while visible, which follows the current card type.
        if(fieldSnils.isViewVisible()) {
            petitionFields.add(FIELD_SNILS);
        }
        petitionFields.add(FIELD_CARD_TYPE);
        petitionFields.add(FIELD_CARD_CURRENCY);
        petitionFields.add(FIELD_CARD_ISSUE_PERIOD_FIELD);
        petitionFields.add(FIELD_FIRST_NAME);
        petitionFields.add(FIELD_SUR_NAME);
        petitionFields.add(FIELD_CODEWORD);
        petitionFields.add(FIELD_MOBILE_PHONE);
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    /**
     * Gathers inputs through the setters, then build assembles the layout and constructs the
     * model.
     */
    public static class Builder extends AbstractTemplateModel.Builder<CardIssuePetition> {
        private List<Asset<?>> assets;
        private List<TemplateControl.Item> cardTypes;
        private List<TemplateControl.Item> cardCurrencies;
        private List<TemplateControl.Item> cardPeriods;
        private HashMap<String, String> cardConditions;
        private HashMap<String, String> cardRules;



        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        public void setCardTypes(List<TemplateControl.Item> cardTypes) {
            this.cardTypes = cardTypes;
        }

        public void setCardCurrencies(List<TemplateControl.Item> cardCurrencies) {
            this.cardCurrencies = cardCurrencies;
        }

        public void setCardConditions(HashMap<String, String> cardConditions) {
            this.cardConditions = cardConditions;
        }

        public void setCardRules(HashMap<String, String> cardRules) {
            this.cardRules = cardRules;
        }

        public void setCardPeriods(List<TemplateControl.Item> cardPeriods) {
            this.cardPeriods = cardPeriods;
        }

        @Override
        public CardIssuePetition build() {
            // Only card types and currencies are checked; assets, periods, conditions and rules
            // may still be null when build runs.
            if (cardTypes == null) {
                throw new IllegalArgumentException("cardTypes == null");
            }

            if (cardCurrencies == null) {
                throw new IllegalArgumentException("cardCurrencies == null");
            }

            // Ensures a bundle exists for the alert lookup below and for the model's default-value
            // lookups.
            if (defaultValues == null) {
                defaultValues = new Bundle();
            }

            // The currency combo starts empty and is filled by dispatchValueChanged once a type is
            // chosen. SNILS has no notEmpty rule, because whether it is required is toggled at
            // runtime through its field's required flag.
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)
                    .addAccountCarousel(FIELD_ACCOUNT_NUMBER, R.string.asset_info_account)
                    .addComboNoKey(FIELD_CARD_TYPE, context.getString(R.string.card_issue_product), cardTypes, AbstractTemplateModel.Rules.notEmpty(context))
                    .addComboNoKey(FIELD_CARD_CURRENCY, context.getString(R.string.card_issue_currency), new ArrayList<>(), AbstractTemplateModel.Rules.notEmpty(context))
                    .addComboNoKey(FIELD_CARD_ISSUE_PERIOD_FIELD, context.getString(R.string.card_issue_period), cardPeriods, AbstractTemplateModel.Rules.notEmpty(context))
                    .addEdit(FIELD_FIRST_NAME, R.string.card_issue_first_name, 0, AbstractTemplateModel.Rules.notEmpty(context))
                    .addEdit(FIELD_SUR_NAME, R.string.card_issue_sur_name, 0, AbstractTemplateModel.Rules.notEmpty(context))
                    .addEdit(FIELD_SNILS, R.string.card_issue_snils, 0)
                    .addEdit(FIELD_CODEWORD, R.string.card_issue_codeword, 0, AbstractTemplateModel.Rules.notEmpty(context))
                    .addEdit(FIELD_MOBILE_PHONE, R.string.card_issue_mobile_phone, 0, AbstractTemplateModel.Rules.notEmpty(context))
                    .buildBlock();

            // A missing or empty alert default gives block 1 the agreements info alone; otherwise
            // a warning with that text comes before it. getExcludedInfoFields drops this field
            // again.
            String defaultAlert = defaultValues.getString(FIELD_PETITION_PROCESS_ALERT_TEXT);
            if (TextUtils.isEmpty(defaultAlert)) {
                builder = builder
                        .addBlock(1)
                        .addInfo(FIELD_AGREEMENTS, 0, 0)
                        .buildBlock();
            } else {
                builder = builder
                        .addBlock(1)
                        .addWarningInfo(FIELD_PETITION_PROCESS_ALERT_TEXT, null, defaultAlert)
                        .addInfo(FIELD_AGREEMENTS, 0, 0)
                        .buildBlock();
            }

            TemplateBuilder result = builder.build();

            // The blocks and fields come from the object returned by build.
            return new CardIssuePetition(context, result.getBlocks(), result.getFields(), assets, cardCurrencies, cardConditions, cardRules, defaultValues);
        }
    }
}
