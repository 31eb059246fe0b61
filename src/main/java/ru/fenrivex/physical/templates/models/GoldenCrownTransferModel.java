/*
 * Drives a money-transfer form whose payee country, city and currency combos depend on each other,
 * and sends it as a petition with code GOLDEN_CROWN. The Builder lays out one block of fields from
 * a country list and the payer assets. When the root view is attached, the model attaches to its
 * presenter. When the view leaves the window, pending loads are cancelled and the presenter is
 * detached. Picking a country starts a city load whose result returns through onReceiveCities;
 * picking a city fills the currency combo from the country the presenter stored; picking a
 * currency passes it to the amount field.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TPhoneEdit;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.GcCountry;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl.Item;
import ru.cytanex.api.model.TemplateField;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.views.Singletoast;

public class GoldenCrownTransferModel extends AbstractCustomPetitionModel implements PresenterView {
    public static final String PETITION_CODE = "GOLDEN_CROWN";
    public static final String FIELD_AMOUNT = "amount";
    public static final String FIELD_PAYEE_PHONE = "phone";
    public static final String FIELD_PAYER_PHONE = "payer_phone";
    public static final String FIELD_PAYEE_CITY = "city";
    public static final String FIELD_PAYEE_CURRENCY = "currency";
    /**
     * The city_code, city_name and country_code keys exist only as petition entries and error
     * codes. No view is laid out under them, so getFieldByErrorCode routes them to the city and
     * country combos.
     */
    private static final String FIELD_CITY_CODE = "city_code";
    private static final String FIELD_CITY_NAME = "city_name";
    private static final String FIELD_COUNTRY_CODE = "country_code";
    public static final String FIELD_PAYEE_COUNTRY = "country";
    public static final String FIELD_PAYER_CARD = "card";
    public static final String FIELD_PAYEE_NAME = "fio";
    /**
     * Attaches the presenter when the root view enters the window, and detaches it after
     * cancelling loads when the view leaves. It is registered in requestLayout.
     */
    private final View.OnAttachStateChangeListener stateListener;
    /**
     * Holds the city loads started by dispatchValueChanged, so a detach can cancel them all at
     * once.
     */
    private final CompositeSubscription subs = new CompositeSubscription();
    /**
     * Filled by App.injector() in the constructor through
     * GoldenCrownTransferModel_MembersInjector, which writes the field directly, so it must stay
     * visible to this package.
     */
    @Inject GoldenCrownTransferModelPresenter presenter;
    /**
     * The combo and amount views are cached in onLayoutCreated for value-change handling and
     * getPetitionFields; they are null before the layout exists.
     */
    private TCombo fieldPayeeCity;
    private TCombo fieldPayeeCurrency;
    private TAmount fieldAmount;
    private TCombo fieldPayeeCountry;

    private GoldenCrownTransferModel(
            Context context,
            IsFrontApi api,
            List<Asset<?>> asset,
            List<TemplateBlock> blocks,
            List<TemplateField> fields,
            Bundle defaultValues) {
        super(context, asset, blocks, fields, defaultValues);
        // The presenter must be set before the root view attaches, because the attach listener
        // calls it.
        App.injector().inject(this);
        // The card picker receives the builder's asset list. Builder.setAssets turns null into an
        // empty list and build rejects an unset list, so this binder never gets null.
        dataBinders.put(FIELD_PAYER_CARD, (model, view) -> ((AssetPicker) view).setAssets(asset));

        stateListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                presenter.attach(GoldenCrownTransferModel.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Loads are cancelled first, so none is still running against this model once the
                // presenter is detached.
                clearSubscriptions();
                presenter.detach();
            }
        };
    }

    @Override
    protected void requestLayout() {
        super.requestLayout();
        // The listener is added only after super.requestLayout() has run, so it goes on the root
        // view that call leaves in mRootView.
        mRootView.addOnAttachStateChangeListener(stateListener);
    }

    @Override
    protected void onLayoutCreated(ViewGroup rootView) {
        // Both phone edits get the same formatter. The country and city combos are searchable, and
        // the country, city and currency field definitions are marked required.
        TPhoneEdit phoneView = getViewByFieldName(FIELD_PAYEE_PHONE);
        phoneView.setValueFormatter(new PmPhoneEditField.ValueFormatter(true));

        fieldPayeeCountry = getViewByFieldName(FIELD_PAYEE_COUNTRY);
        fieldPayeeCountry.setSearchMode(true);
        fieldPayeeCountry.getField().required = true;

        fieldPayeeCity = getViewByFieldName(FIELD_PAYEE_CITY);
        fieldPayeeCity.setSearchMode(true);
        fieldPayeeCity.getField().required = true;

        fieldPayeeCurrency = getViewByFieldName(FIELD_PAYEE_CURRENCY);
        fieldPayeeCurrency.getField().required = true;

        TPhoneEdit payerPhoneView = getViewByFieldName(FIELD_PAYER_PHONE);
        payerPhoneView.setValueFormatter(new PmPhoneEditField.ValueFormatter(true));

        fieldAmount = getViewByFieldName(FIELD_AMOUNT);

        setupEditHints();
    }

    @Override
    public TemplateView getFieldByErrorCode(String error) {
        // A null code matches no view.
        if (error == null)
            return null;
        // Example: the code city_name returns the city combo, country_code returns the country
        // combo, and amount falls through to the base lookup.
        switch (error) {
            case FIELD_COUNTRY_CODE:
            case FIELD_PAYEE_COUNTRY:
                return getViewByFieldName(FIELD_PAYEE_COUNTRY);
            case FIELD_CITY_CODE:
            case FIELD_CITY_NAME:
                return getViewByFieldName(FIELD_PAYEE_CITY);
            default:
                return super.getFieldByErrorCode(error);
        }
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields fields) {
        // Both selections are read without a null check, so a country and a city must already be
        // chosen when this is called.
        Item selectedCountry = fieldPayeeCountry.getSelectedItem();
        Item selectedCity = fieldPayeeCity.getSelectedItem();

        // The amount is sent without trailing zeros and keeps its fraction: 150.75 stays "150.75"
        // and 150 stays "150". Each combo adds two entries, the item value as the code and its
        // description as the name.
        fields.add(FIELD_PAYEE_NAME)
                .add(FIELD_PAYEE_PHONE)
                .add(FIELD_PAYER_CARD)
                .add(FIELD_AMOUNT, BigDecimal.valueOf(getAmountNumeric()).stripTrailingZeros().toPlainString())
                .add(FIELD_PAYER_PHONE)
                .add(FIELD_COUNTRY_CODE, selectedCountry.value)
                .add(FIELD_PAYEE_COUNTRY, selectedCountry.description)
                .add(FIELD_CITY_CODE, selectedCity.value)
                .add(FIELD_CITY_NAME, selectedCity.description)
                .add(FIELD_PAYEE_CURRENCY);
    }

    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        switch (fieldName) {
            case FIELD_PAYEE_COUNTRY:
                // Both dependent combos show loading at once. The city combo gets new items only
                // when onReceiveCities runs, and the currency list is refilled only after a city
                // is picked.
                fieldPayeeCity.setLoading(true);
                fieldPayeeCurrency.setLoading(true);
                Item selectedCountry = fieldPayeeCountry.getSelectedItem();
                // The load is registered in subs so a detach cancels it. With no selected country,
                // nothing is requested.
                if (selectedCountry != null)
                    addSubscription(presenter.loadCities(selectedCountry.value));
                break;
            case FIELD_PAYEE_CITY:
                Item selectedCity = fieldPayeeCity.getSelectedItem();
                if (selectedCity != null) {
                    // Currencies come from the country the presenter loaded last, matched by the
                    // city item's value, which is the city id.
                    List<Item> currencies = presenter.getCurrencyList(selectedCity.value);
                    fieldPayeeCurrency.setComboItems(currencies);
                }
                break;
            case FIELD_PAYEE_CURRENCY:
                fieldAmount.setCurrency(value);
                break;
        }
        // Every field, including the three handled above, still reaches the base handling
        // afterwards.
        super.dispatchValueChanged(fieldName, value);
    }

    @Override
    public Asset<?> getSelectedAsset() {
        // Returns null when the card view is absent or not an AssetPicker, since instanceof is
        // false for null.
        TemplateView view = getViewByFieldName(FIELD_PAYER_CARD);
        if (view instanceof AssetPicker) {
            return ((AssetPicker) view).getSelectedAsset();
        }

        return null;
    }

    /**
     * The presenter calls this on the main thread with the cities of the chosen country; the items
     * replace the city combo's list.
     */
    public void onReceiveCities(List<Item> cities) {
        fieldPayeeCity.setComboItems(cities);
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    @Override
    public void addSubscription(Subscription s) {
        subs.add(s);
    }

    @Override
    public void removeSubscription(Subscription s) {
        // CompositeSubscription.remove also unsubscribes the subscription it removes.
        subs.remove(s);
    }

    @Override
    public void clearSubscriptions() {
        // clear() unsubscribes all held loads but, unlike unsubscribe(), leaves subs open, so
        // loads added after a later reattach still run.
        subs.clear();
    }

    @Override
    public void onError(String message) {
        Singletoast.show(getContext(), message);
    }

    /**
     * Both setAssets and setCountries must be called before build, which rejects either list left
     * unset.
     */
    public static class Builder extends AbstractTemplateModel.Builder<GoldenCrownTransferModel> {
        private List<Asset<?>> assets;
        private List<Item> countries;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            // A null list becomes an empty one, which still passes the check in build.
            this.assets = (assets == null) ? Collections.emptyList() : assets;
        }

        public void setCountries(List<GcCountry> countries) {
            // Example: a GcCountry with code X and name Y becomes an Item with value X and
            // description Y. getPetitionFields later sends these as country_code and country.
            if (countries == null || countries.isEmpty()) {
                this.countries = Collections.emptyList();
            } else {
                this.countries = new ArrayList<>();
                for (GcCountry country : countries)
                    this.countries.add(new Item(country.code, country.name));
            }
        }

        public void setPayerPhone(String phone) {
            // A null phone leaves the default values untouched.
            if (phone == null)
                return;

            // The phone is stored under the payer_phone key, the same name the payer phone edit is
            // laid out with.
            Bundle bundle = new Bundle();
            bundle.putString(FIELD_PAYER_PHONE, phone);
            putDefaultValues(bundle);
        }

        @Override
        public GoldenCrownTransferModel build() {
            // Example: a Builder whose setCountries was never called throws here, while
            // setCountries(null) yields an empty list and passes.
            if (assets == null)
                throw new IllegalArgumentException("assets == null");
            if (countries == null)
                throw new IllegalArgumentException("countries == null");

                // Block 0 holds, in order: payee name, payee phone, country, city, payer card,
                // currency, amount and payer phone. City and currency start with null items and
                // are filled at runtime through dispatchValueChanged.
                TemplateBuilder tb = new TemplateBuilder(context)
                    .addBlock(0)

                    .addEdit(FIELD_PAYEE_NAME, R.string.golden_crown_payee_name, 0, Rules.notEmpty(context))

                    .addEdit(FIELD_PAYEE_PHONE, "phone",
                             R.string.golden_crown_payee_phone, 0, Rules.notEmpty(context))

                    .addComboNoKey(FIELD_PAYEE_COUNTRY, R.string.golden_crown_payee_country, countries)

                    .addComboNoKey(FIELD_PAYEE_CITY, R.string.golden_crown_payee_city, null)

                    .addAccountCombo(FIELD_PAYER_CARD, R.string.golden_crown_payer_card)

                    .addComboNoKey(FIELD_PAYEE_CURRENCY, R.string.golden_crown_payee_currency, null)

                    .addAmountEdit(FIELD_AMOUNT, R.string.payments_amount, 0)

                    .addEdit(FIELD_PAYER_PHONE, "phone",
                             R.string.golden_crown_payer_phone, 0, Rules.notEmpty(context))

                    .buildBlock();
            // The blocks and fields passed to the model are read from tb after build() has run.
            tb.build();

            return new GoldenCrownTransferModel(
                    context, isFrontApi, assets, tb.getBlocks(), tb.getFields(), defaultValues);
        }
    }
}
