/*
 * Drives a two-sided currency exchange form: a payer picker, a debit amount, a credit amount and a
 * payee picker, built by the nested Builder as one template block. Editing either amount converts
 * it through the shared RateConverter and rewrites both fields, and a boolean flag blocks nested
 * recalculation while that happens. A payer change narrows the payee list to currencies reachable
 * by a rate, then recomputes from the debit side. Currencies in metals take whole amounts only,
 * and minAmounts sets a floor for the credit amount. The picked assets and amounts become a
 * currency exchange request; onLayoutCreated must run first, since recalculation returns early
 * while the pickers are unset.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.assets.DepositAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TCarouselAssetPicker;
import ru.fenrivex.physical.ui.widgets.PmEditText;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.RateConverter;
import ru.cytanex.api.http.CreateCurrencyExchangeRequest;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Credit;
import ru.cytanex.api.model.Debit;
import ru.cytanex.api.model.Rate;
import ru.cytanex.api.model.RateInfo;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

/**
 * Модель валютного перевода
 */

public class CurrencyExchangeTransferModel extends AbstractTemplateModel {
    private TAmount fieldAmountDebit;
    private TAmount fieldAmountCredit;
    private AssetPicker payerPicker;
    private AssetPicker payeePicker;
    private final RateConverter rateConverter;
    /**
     * Payee candidates; kept so the payee picker can be refiltered from this full list each time
     * the payer changes.
     */
    private final List<Asset<?>> assetsIn;
    /**
     * Currency codes whose amounts must be whole numbers; they drive the two allowDecimal flags
     * below.
     */
    private final Set<String> metals;
    /**
     * Lower bound for the credit amount per currency code; currencies without an entry have no
     * floor.
     */
    private final Map<String, Double> minAmounts;

    private static final String FIELD_AMOUNT_DEBIT = "debitAmount";
    private static final String FIELD_AMOUNT_CREDIT = "creditAmount";

    /**
     * Set while one of the two amount handlers writes both fields, so a handler reached again in
     * that window returns at once instead of recomputing.
     */
    private boolean veryImportantVariable = false;
    private boolean debitAllowDecimal = true;
    private boolean creditAllowDecimal = true;

    @Override
    protected Set<String> getExcludedInfoFields() {
        // Adds only the debit amount to the parent's excluded set; the credit amount is not
        // excluded.
        Set<String> fields = super.getExcludedInfoFields();
        fields.add(FIELD_AMOUNT_DEBIT);
        return fields;
    }

    private CurrencyExchangeTransferModel(Context context, List<Asset<?>> assetsOut, List<Asset<?>> assetsIn, List<TemplateBlock> blocks, List<TemplateField> fields, RateConverter rateConverter, Set<String> metals, Map<String, Double> minAmounts, Bundle defaultValues) {

        super(context, blocks, fields, defaultValues);

        this.rateConverter = rateConverter;
        this.assetsIn = assetsIn;
        this.metals = metals;
        this.minAmounts = minAmounts;

        // Each picker gets its own list when bound: the payer sees assetsOut and the payee sees
        // assetsIn.
        dataBinders.put("payer.account",
                (model, view) ->
                        ((AssetPicker)view).setAssets(assetsOut) );

        dataBinders.put("payee.account",
                (model, view) ->
                        ((AssetPicker)view).setAssets(assetsIn) );
    }

    @Override
    public void dispatchValueChanged(String field, String currentValue) {
        switch (field) {
            case "payer.account":
                // Refilters the payee list for the new payer currency, which may clear the payee
                // selection, before the amounts are recomputed.
                updatePickerState(payeePicker);
                onAmountDebitChanged();
                break;
            case "payee.account":
                Asset selectedAssetIn = payeePicker.getSelectedAsset();
                // With no payee selected the previous lower bound stays on the credit field.
                if (selectedAssetIn != null) {
                    if (minAmounts.containsKey(selectedAssetIn.currency()))
                        fieldAmountCredit.setLowerBound(minAmounts.get(selectedAssetIn.currency()));
                    else
                        fieldAmountCredit.setLowerBound(null);
                }
                // Both branches recompute from the debit amount, so the debit side the user
                // entered is kept and the credit side follows the new rate.
                onAmountDebitChanged();
                break;
        }
        // The parent is notified only after both amounts have been rewritten.
        super.dispatchValueChanged(field, currentValue);
    }

    @Override
    protected void onLayoutCreated(ViewGroup rootView) {
        payerPicker = (AssetPicker) getViewByFieldName("payer.account");
        payeePicker = (AssetPicker) getViewByFieldName("payee.account");

        // Marks this picker as the receiving side; the payer picker is left at its default mode.
        payeePicker.setPayerMode(false);

        fieldAmountDebit = (TAmount) getViewByFieldName(FIELD_AMOUNT_DEBIT);
        fieldAmountCredit = (TAmount) getViewByFieldName(FIELD_AMOUNT_CREDIT);

        // Ties each amount field to its picker's field name and to the handler that recomputes the
        // other amount from it.
        setupField(fieldAmountDebit, "payer.account", this::onAmountDebitChanged);
        setupField(fieldAmountCredit, "payee.account", this::onAmountCreditChanged);

        setupEditHints();
    }

    /**
     * Runs the action on three triggers: the back key released while the field has focus, a Done
     * or Next editor action, and loss of focus. All listeners return false, so the key and editor
     * events still get their default handling.
     */
    private static void setupField(TAmount field, String fieldName, OnChangeAction action) {
        field.setAssetFieldName(fieldName);
        field.setVisibilityFlags(7);
        PmEditText editText = field.getEditText();

        editText.setOnKeyPreImeListener((keyCode, event) -> {
            if (editText.hasFocus() && checkKeyEvent(keyCode, event))
                action.call();
            return false;
        });

        editText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (checkAction(actionId)) {
                action.call();
            }
            return false;
        });

        // Any focus listener already on the field is kept and called first, so this one adds to it
        // rather than replacing it.
        View.OnFocusChangeListener originListener = editText.getOnFocusChangeListener();
        editText.setOnFocusChangeListener((view, focus) -> {
            if (originListener != null)
                originListener.onFocusChange(view, focus);
            if (!focus)
                action.call();
        });

        field.clearState();
    }

    interface OnChangeAction {
        void call();
    }

    private static boolean checkAction(int actionId) {
        return actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT;
    }

    private static boolean checkKeyEvent(int keyCode, KeyEvent event) {
        // Only the release of the back key counts, so one press triggers the action once, not on
        // both down and up.
        return (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * Проверяем, есть ли доступные для зачисления счета в указанной валюте
     * @param currency Код валюты
     * @return true, если такие счета есть
     */
    public boolean hasPayeeAccounts(String currency) {
         // Returns false when assetsIn is null; otherwise true if any payee asset has exactly the
         // given currency code.
         return assetsIn != null && I.of(assetsIn).contains( it -> currency.equals(it.currency()));
    }

    private void onAmountDebitChanged() {
        if (veryImportantVariable) return;
        if (payerPicker==null || payeePicker == null) return;
        Asset assetDebit = payerPicker.getSelectedAsset();
        Asset assetCredit = payeePicker.getSelectedAsset();
        if (assetDebit==null || assetCredit == null) return;
        veryImportantVariable = true;
        double inVal = fieldAmountDebit.getAmount();
        // Debit and credit follow different rounding rules: here only the debit input is rounded,
        // when the payer currency is in metals.
        double value = debitAllowDecimal ? inVal : Math.round(inVal);
        String from = assetDebit.currency();
        String to = assetCredit.currency();
        RateConverter.Result res;
        // Whole-number credit: the converted credit is rounded, raised to the minimum if needed,
        // and the debit is derived back from it. For example a converted 3.6 becomes 4, and the
        // debit shown is what 4 costs, not what was typed.
        if (!creditAllowDecimal) {
            res = rateConverter.convert(from, to, value, false);
            double creditVal = checkCreditAmount(Math.round(res.amount), to);
            RateConverter.Result rev = rateConverter.convert(from, to, creditVal, true);
            fieldAmountDebit.setValue(rev.amount);
            fieldAmountCredit.setValue(creditVal);
        } else {
            res = rateConverter.convert(from, to, value, false);
            // Fractional credit: after the minimum is applied the debit is derived back, and the
            // credit is converted forward again from that debit so both fields rest on the same
            // pair of values.
            double creditVal = checkCreditAmount(res.amount, to);
            RateConverter.Result rev = rateConverter.convert(from, to, creditVal, true);
            res = rateConverter.convert(from, to, rev.amount, false);
            fieldAmountDebit.setValue(rev.amount);
            fieldAmountCredit.setValue(res.amount);
        }
        // The hint uses the last forward conversion in the else branch, but the first one when
        // credit is whole.
        updateHint(assetDebit, assetCredit, res);
        veryImportantVariable = false;
    }

    private void onAmountCreditChanged() {
        if (veryImportantVariable) return;
        if (payerPicker==null || payeePicker == null) return;
        Asset assetDebit = payerPicker.getSelectedAsset();
        Asset assetCredit = payeePicker.getSelectedAsset();
        if (assetDebit==null || assetCredit == null) return;
        veryImportantVariable = true;

        double valInCredit = fieldAmountCredit.getAmount();
        // Here the credit input is rounded when the payee currency is in metals; the true flag
        // converts a credit-side amount into the debit currency.
        double value = creditAllowDecimal ? valInCredit : Math.round(valInCredit);
        String from = assetDebit.currency();
        String to = assetCredit.currency();
        RateConverter.Result res = rateConverter.convert(from, to, value, true);
        // Whole-number debit: the derived debit is rounded and the credit is converted forward
        // from it, so the credit field may move away from what was typed.
        if (!debitAllowDecimal) {
            value = Math.round(res.amount);
            RateConverter.Result rev = rateConverter.convert(from, to, value, false);
            fieldAmountDebit.setValue(value);
            fieldAmountCredit.setValue(rev.amount);
        } else {
            // The minimum credit amount is not applied on this path.
            fieldAmountCredit.setValue(value);
            fieldAmountDebit.setValue(res.amount);
        }
        updateHint(assetDebit, assetCredit, res);
        veryImportantVariable = false;
    }

    /**
     * Проверка указанной суммы зачисления на минимальное значение
     * @param creditAmount Сумма зачисления
     * @param currency Валюта для зачисления
     * @return Возвращаем аргумент, либо минимальную сумму, если она задана для валюты и больше аргумента
     */
    private double checkCreditAmount (double creditAmount, String currency) {
        // Example with a floor of 10 for a currency: 7.5 returns 10 and 12 returns 12.
        return minAmounts.containsKey(currency) ? Math.max (creditAmount, minAmounts.get(currency)) : creditAmount;
    }

    private void updateHint(Asset<?> assetDebit, Asset<?> assetCredit, RateConverter.Result result) {
        // Compared by identity with the converter's empty result, which means no rate applied;
        // both current values are then cleared and the hints are left unchanged.
        if (result == RateConverter.RESULT_EMPTY)
        {
            fieldAmountDebit.setCurrentValue(null);
            fieldAmountCredit.setCurrentValue(null);
            return;
        }

        // For a sell rate the debit currency is the left-hand one and the credit currency the
        // right; any other rate type swaps them. With a sell rate of 90 and debit A, credit B, the
        // debit hint reads "1 B = 90 A" in A's format.
        String leftCurrency = "sell".equals(result.rate.type) ? assetDebit.currency() : assetCredit.currency();

        String rightCurrency = "sell".equals(result.rate.type) ? assetCredit.currency() : assetDebit.currency();

        String hintDebit = String.format("1 %s = %s", rightCurrency, Format.amount(result.rate.value, leftCurrency));
        fieldAmountDebit.setHint(hintDebit);

        String hintCredit = String.format("%s = 1 %s", Format.amount(result.rate.value, leftCurrency), rightCurrency);
        fieldAmountCredit.setHint(hintCredit);
    }

    private void updatePickerState(AssetPicker picker) {
        // The updater is off while the payee list is replaced and turned back on after.
        if(payerPicker.getSelectedAsset() != null && picker == payeePicker) {
            ((TCarouselAssetPicker)payeePicker).setUpdaterEnabled(false);

            String currencyType = rateConverter.resolveType(payerPicker.getSelectedAsset().currency());
            // The payee list is cut to currencies that have a rate with the payer currency in the
            // direction set by its resolved type.
            HashSet<String> rates = getRates(payerPicker.getSelectedAsset().currency(), currencyType);
            payeePicker.setAssets(assetsCurrencyFilter(assetsIn, rates));

            ((TCarouselAssetPicker)payeePicker).setUpdaterEnabled(true);
        }
        if(payerPicker == null || payeePicker == null) return;
        Asset assetDebit = payerPicker.getSelectedAsset();
        Asset assetCredit = payeePicker.getSelectedAsset();
        if(assetDebit == null || assetCredit == null) return;
        boolean isIdentity = identity(assetDebit, assetCredit);
        String currencyIn = assetDebit.currency();
        String currencyOut = assetCredit.currency();

        // The rounding flags are refreshed only when both sides are selected; otherwise the
        // earlier values stay.
        debitAllowDecimal = !metals.contains(currencyIn);
        creditAllowDecimal = !metals.contains(currencyOut);

        boolean isSameValuesType = currencyIn != null && currencyIn.equals(currencyOut);
        boolean isCorrectAssets = hasRates(assetDebit, assetCredit);
        // The payee is cleared when both sides share a currency, when both point at the same
        // account, or when no rate links the two currencies.
        if(isSameValuesType || isIdentity || !isCorrectAssets) {
            picker.setSelectedAsset(null);
        }
    }

    /**
     * Keeps input order; an empty rate set gives an empty list.
     */
    private List<Asset<?>> assetsCurrencyFilter(List<Asset<?>> assets, HashSet<String> rates) {
        List<Asset<?>> filteredAssets = new ArrayList<>();
        for(Asset<?> asset : assets) {
            if(rates.contains(asset.currency())) filteredAssets.add(asset);
        }
        return filteredAssets;
    }

    /**
     * A rate whose type matches contributes its to currency when its from is the given currency;
     * any other rate contributes its from currency when its to is the given currency. With type T
     * for X, rate (T, X to Y) adds Y and rate (U, Z to X) adds Z.
     */
    private HashSet<String> getRates(String fromCurrency, String currencyType) {
        HashSet<String> pairRates = new HashSet<>();
        List<Rate> rates = rateConverter.getRates();
        for(Rate rate : rates) {
            if(rate.type.equals(currencyType)) {
                if (rate.from.equals(fromCurrency)) {
                    pairRates.add(rate.to);
                }
            } else {
                if (rate.to.equals(fromCurrency)) {
                    pairRates.add(rate.from);
                }
            }
        }
        return pairRates;
    }

    /**
     * Two assets count as one if they are the same object or share a non-null account number.
     */
    private boolean identity(Asset<?> assetDebit, Asset<?> assetCredit) {
        if (assetDebit == null || assetCredit == null) return false;
        if (assetDebit == assetCredit) return true;
        final String numberDebit = assetDebit.accountNumber();
        final String numberCredit = assetCredit.accountNumber();
        return numberDebit != null && numberCredit != null && numberDebit.equals(numberCredit);
    }

    private boolean hasRates(Asset<?> assetDebit, Asset<?> assetCredit) {
        String currencyIn = assetDebit.currency();
        String currencyOut = assetCredit.currency();
        return rateConverter.has(currencyIn, currencyOut);
    }

    public Double getDebitAmount() {
        return fieldAmountDebit.getAmount();
    }

    @Override
    public CreateCurrencyExchangeRequest getPaymentObject() {
        CreateCurrencyExchangeRequest.Builder builder = new CreateCurrencyExchangeRequest.Builder();

        builder.setNumber("auto");

        builder.setDate(getCurrentDate());

        // Used as the source currency for the rate lookup below when no payer is selected.
        String currency = "RUB";
        Double amount = fieldAmountDebit.getAmount();
        Asset selectedAsset = payerPicker.getSelectedAsset();
        if (selectedAsset != null) {
            Debit debit = new Debit();
            debit.amount = amount;
            debit.currency = selectedAsset.currency();
            currency = debit.currency;
            String selectedAssetId = selectedAsset.id();
            // Account and deposit assets are sent as an account, cards as a card; any other asset
            // type sets neither.
            if (selectedAsset instanceof AccountAsset || selectedAsset instanceof DepositAsset) {
                debit.account = new Account(selectedAssetId);
            } else if (selectedAsset instanceof CardAsset) {
                debit.card = new Card(selectedAssetId);
            }
            builder.setDebit(debit);
        }

        selectedAsset = payeePicker.getSelectedAsset();
        if(selectedAsset != null) {
            Credit credit = new Credit();
            credit.amount = fieldAmountCredit.getAmount();
            credit.currency = selectedAsset.currency();
            String selectedAssetId = selectedAsset.id();
            if (selectedAsset instanceof AccountAsset || selectedAsset instanceof DepositAsset) {
                credit.account = new Account(selectedAssetId);
            } else if (selectedAsset instanceof CardAsset) {
                credit.card = new Card(selectedAssetId);
            }
            credit.rateInfo = new RateInfo();
            credit.rateInfo.custom = false;
            // The rate info is taken from a fresh forward conversion of the debit amount, not from
            // the converted credit stored above.
            RateConverter.Result result = rateConverter.convert(currency, selectedAsset.currency(), amount, false);
            if (result.rate != null && result.rate.scale != null) {
                credit.rateInfo.scale = String.valueOf(result.rate.scale);
            }
            if (result.rate != null && result.rate.value != null) {
                credit.rateInfo.rate = String.valueOf(result.rate.value);
            }
            builder.setCredit(credit);
        }

        return builder.build();
    }


    @Override
    public boolean validateFields() {
        // Clearing focus from the edited field runs its focus listener from setupField, so the
        // paired amount is recomputed before the parent validates.
        View focusedChild = mRootView.getFocusedChild();
        if (focusedChild != null)
            focusedChild.clearFocus();

        return super.validateFields();
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    /**
     * Сбор параметров и построение модели валютного перевода
     */
    public static class Builder extends AbstractTemplateModel.Builder<CurrencyExchangeTransferModel> {

        private List<Asset<?>> assetsOut;
        private List<Asset<?>> assetsIn;
        /**
         * Rate lists default to empty so the converter can be built even if setRates is never
         * called.
         */
        private List<Map<String, String>> ratesMap = Collections.emptyList();
        private List<Rate> rates = Collections.emptyList();
        private Set<String> metals = Collections.emptySet();
        private Map<String, Double> minAmounts;

        public Builder(Context context) {
            super(context);
        }
        public void setAssetsOut(List<Asset<?>> assetsOut) {
            this.assetsOut = assetsOut;
            // An existing payer default is kept; otherwise the first outgoing asset's account
            // number is preselected.
            if ( !defaultValues.containsKey("payer.account") && assetsOut.size() > 0 ) {
                defaultValues.putString("payer.account", assetsOut.get(0).accountNumber());
            }
        }

        public void setAssetsIn(List<Asset<?>> assetsIn) {
            this.assetsIn = assetsIn;
        }

        public void setRates(List<Rate> rates, List<Map<String, String>> ratesMap) {
            // A null rate list becomes empty; ratesMap is stored as given, null included.
            this.rates = rates != null ? rates : Collections.emptyList();
            this.ratesMap = ratesMap;
        }

        public void setMetals(Set<String> metals) {
            this.metals = metals != null ? metals : Collections.emptySet();
        }

        public void setMinAmounts (Map<String, Double> minAmounts) {
            this.minAmounts = minAmounts != null ? minAmounts : Collections.emptyMap();
        }

        @Override
        public CurrencyExchangeTransferModel build() {
            // A generic "amount" default is copied into the debit field, overriding any debit
            // default already set.
            if (defaultValues.containsKey("amount"))
                defaultValues.putString("debitAmount", defaultValues.getString("amount"));

            // Field order here sets the layout: payer carousel, debit amount, credit amount, then
            // payee carousel, all in one block.
            TemplateBuilder b = new TemplateBuilder(context)
                    .addBlock(0)
                    .addAccountCarousel("payer.account", R.string.asset_picker_payer_any)
                    .addAmountEdit("debitAmount", R.string.currency_exchange_amount_out, 0)
                    .addAmountEdit("creditAmount", R.string.currency_exchange_amount_in, 0)

                    .addAccountCarousel("payee.account", R.string.asset_picker_payee_any)
                    .buildBlock();

            b.build();

            // Blocks and fields are read only after build has run on the template builder.
            return new CurrencyExchangeTransferModel(context, assetsOut, assetsIn, b.getBlocks(), b.getFields(), new RateConverter(rates, ratesMap), metals, minAmounts, defaultValues);
        }
    }
}
