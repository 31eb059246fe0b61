/*
 * Fragment for exchanging currency between the user's own assets. newInstance stores default
 * values, an optional source currency, a target currency and a target account in the arguments.
 * loadTemplate hands all four to CurrencyExchangePresenter, which uses them to narrow the asset
 * lists. When a model arrives, the fragment may first add an offer to open an account, and
 * clicking it goes through CurrencyExchangeFragmentRouter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class CurrencyExchangeFragment extends AbstractDocumentFragment {

    /**
     * Created in the constructor and bound to this fragment, so it is ready before any click
     * handler can use it.
     */
    private CurrencyExchangeFragmentRouter router;

    private static final String ARG_CURRENCY_FROM = "currency_from";
    private static final String ARG_CURRENCY_TO = "currency_to";
    private static final String ARG_ACCOUNT_TO = "to_account";

    @Inject
    CurrencyExchangePresenter presenter;

    public CurrencyExchangeFragment() {
        router = new CurrencyExchangeFragmentRouter(this);
    }

    public static CurrencyExchangeFragment newInstance(String currencyFrom, String currencyTo, String toAccount, Bundle bundle) {
        Bundle arguments = new Bundle();
        arguments.putBundle("default_values", bundle);
        arguments.putString(ARG_CURRENCY_FROM, currencyFrom);
        arguments.putString(ARG_CURRENCY_TO, currencyTo);
        arguments.putString(ARG_ACCOUNT_TO, toAccount);

        CurrencyExchangeFragment fragment = new CurrencyExchangeFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        Bundle arguments = getArguments();
        Bundle bundle = arguments.getBundle("default_values");
        String currencyFrom = arguments.getString(ARG_CURRENCY_FROM);
        String currencyTo = arguments.getString(ARG_CURRENCY_TO);
        String toAccount = arguments.getString(ARG_ACCOUNT_TO);
        // Any of the three strings may be null, which the presenter treats as no restriction.
        return presenter.loadTemplate(currencyFrom, currencyTo, toAccount, bundle);
    }

    @Override
    public void onReceiveModel(AbstractTemplateModel model) {
        // The offer is placed before the base class handles the model. Removing all views first
        // keeps a repeated model from stacking offers, and when no offer is needed the optional
        // area is left as it was.
        if (presenter.offerAccountOpening()) {
            layoutOptionalContent.removeAllViews();

            LayoutInflater inflater = getLayoutInflater();
            View offer = inflater.inflate(R.layout.partial_account_opening_offer, layoutOptionalContent, false);
            offer.setOnClickListener(v -> router.navigateToDepositOpen());
            layoutOptionalContent.addView(offer);
            layoutOptionalContent.setVisibility(View.VISIBLE);
        }
        super.onReceiveModel(model);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
