/*
 * Shows the screen where a user picks a deposit currency and then a deposit type before going on
 * to the application form. On creation it injects and attaches the presenter, binds views, wires
 * both spinners and asks the presenter to load data. The presenter calls back with the currency
 * list, and then with the types for each chosen currency. The proceed button is enabled only while
 * a type is selected, and the conditions view shows a link from the selected type when it has one.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.InfoView;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.cytanex.api.model.DepositCalcSettings;

public class DepositSettingsActivity extends ToolbarActivity {
    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.spinner_deposit_currency) PmSpinner<DepositCurrencyModelView> spinnerDepositCurrency;
    @BindView(R.id.spinner_deposit_type) PmSpinner<DepositCalcSettings> spinnerDepositType;
    @BindView(R.id.conditions) InfoView conditions;
    @BindView(R.id.btn_proceed) Button btnProceed;

    @Inject DepositSettingsPresenter presenter;

    /**
     * Built when the instance is created, so the router holds this activity for its whole life.
     */
    private final DepositSettingsActivityRouter router = new DepositSettingsActivityRouter(this);

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DepositSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_deposit_petitions);
        ButterKnife.bind(this);

        // The reload button on the error state reruns the same request, which shows the progress
        // state again.
        lce.setOnReloadClickListener(view -> startRequest());
        spinnerDepositCurrency.addValueChangedListener(view -> onCurrencyChanged(view));
        // Currency items are shown by their display title, which the presenter fills from the
        // currency-name lookup.
        spinnerDepositCurrency.setAdapter(new PmSpinner.Adapter<DepositCurrencyModelView>(this) {
            @Override
            public CharSequence getItemTitle(DepositCurrencyModelView target) {
                return target.title;
            }
        });
        spinnerDepositType.addValueChangedListener(settings -> onDepositTypeChanged(settings));
        spinnerDepositType.setAdapter(new PmSpinner.Adapter<DepositCalcSettings>(this) {
            @Override
            public CharSequence getItemTitle(DepositCalcSettings target) {
                return target.name;
            }
        });


        // The first load starts only after the spinners have listeners and adapters, so the
        // results can be shown as soon as they arrive.
        startRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * The subscription is registered with the base activity through addSubscription rather than
     * kept here.
     */
    private void startRequest() {
        lce.showProgress();
        addSubscription(presenter.loadData());
    }

    @Override
    public void onError(String message) {
        lce.showError(message);
    }

    //region -- Callback --

    public void onReceiveCurrencies(List<DepositCurrencyModelView> currencies) {
        if (currencies.isEmpty())
            lce.showEmpty(R.string.list_empty);
        else {
            spinnerDepositCurrency.setItems(currencies);
            lce.showContent();
        }
    }

    public void onReceiveSettings(List<DepositCalcSettings> settings) {
        spinnerDepositType.setItems(settings);
        // The selection is cleared after the new items are set, so the user must pick a type again
        // after every currency change.
        spinnerDepositType.setCurrentValue(null);
    }

    @OnClick(R.id.btn_proceed)
    void onButtonProceedClick() {
        final DepositCurrencyModelView currentCurrency = spinnerDepositCurrency.getCurrentValue();
        final DepositCalcSettings currentSettings = spinnerDepositType.getCurrentValue();
        // Both spinners must have a value; otherwise the tap does nothing even if the button is
        // enabled.
        if (currentCurrency != null && currentSettings != null) {
            router.createDepositPetition(currentSettings, currentCurrency.getModel(), false);
        }
    }

    private void onCurrencyChanged(DepositCurrencyModelView value) {
        // The button is disabled and the type is cleared first, so a type from the old currency
        // cannot be used while the new list is pending.
        btnProceed.setEnabled(false);
        spinnerDepositType.setCurrentValue(null);
        if (value == null) {
            // A cleared currency empties the type spinner here and does not go through the
            // presenter.
            spinnerDepositType.setItems(null);
        } else {
            presenter.onCurrencySelected(value.getModel());
        }
    }

    private void onDepositTypeChanged(DepositCalcSettings value) {
        btnProceed.setEnabled(value != null);
        showConditions(value);
    }

    private void showConditions(DepositCalcSettings settings) {
        // The view is made INVISIBLE rather than GONE, so it keeps its space and the layout does
        // not shift when conditions appear.
        if (settings == null || TextUtils.isEmpty(settings.link)) {
            conditions.setVisibility(View.INVISIBLE);
        } else {
            conditions.setContentText(getContext().getString(R.string.deposit_settings_conditions, settings.link));
            conditions.setVisibility(View.VISIBLE);
        }
    }

    //endregion
}
