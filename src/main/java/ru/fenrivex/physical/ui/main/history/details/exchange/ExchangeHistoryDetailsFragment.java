/*
 * Shows the details of a currency exchange history entry, adding the repeat and share buttons for
 * processed payments. Its fields section casts the payment to an exchange payment and writes the
 * outgoing amount, the rate, the incoming amount and the fee into the shared root layout. The
 * presenter is injected and attached in onCreate, as with the other history detail fragments.
 */
package ru.fenrivex.physical.ui.main.history.details.exchange;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.CurrencyExchangePayment;
import ru.cytanex.api.model.Payment;

public class ExchangeHistoryDetailsFragment extends AbstractHistoryDetailsFragment
{
    public static final String RUB = "RUB";

    @Inject ExchangeHistoryDetailsPresenter presenter;

    public static ExchangeHistoryDetailsFragment newInstance(AbstractPayment payment, boolean showActionButtons)
    {
        return processCommonArguments(payment, showActionButtons, new ExchangeHistoryDetailsFragment());
    }

    @Override protected ExchangeHistoryDetailsPresenter getPresenter()
    {
        return presenter;
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        getPresenter().attach(this);
    }

    /**
     * There is no template button for exchanges; a state other than processed, ignoring case,
     * leaves the buttons untouched.
     */
    @Override protected void setupButtons(Payment payment)
    {
        if (!"processed".equalsIgnoreCase(payment.state))
        {
            return;
        }

        btnRepeatAnswer.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.VISIBLE);
    }

    /**
     * The payment handed in must be a CurrencyExchangePayment, or the cast below throws
     * ClassCastException; the isSuccess flag is not read.
     */
    @Override protected void addFieldsBlock(Payment p, boolean isSuccess)
    {

        CurrencyExchangePayment payment = (CurrencyExchangePayment) p;

        PmLayoutBuilder builder = new PmLayoutBuilder(root);

        final String amount = Format.amount(payment.amount, payment.currency);
        builder.add(getString(R.string.currency_exchange_amount_out), amount);

        // Rate is shown as "<foreign>/RUB" when one side is RUB, otherwise "<currency>/<convCurrency>"
        String s;
        // Example: currency RUB and convCurrency USD give s = USD and s2 = RUB; currency EUR and
        // convCurrency USD give s = EUR and s2 = USD.
        String s2 = RUB;
        if (RUB.equalsIgnoreCase(payment.currency))
        {
            s = payment.convCurrency;
        }
        else
        {
            s = payment.currency;
            s2 = payment.convCurrency;
        }

        // The rate is printed unformatted before the pair, for example "75.5 USD/RUB"; rateInfo
        // must not be null.
        builder.add(getString(R.string.currency_exchange_rate), String.format("%1$s %2$s/%3$s", payment.rateInfo.rate, s, s2));

        // The incoming amount uses the converted currency, unlike the outgoing amount above, which
        // uses the source currency.
        final String amountIn = Format.amount(payment.convAmount, payment.convCurrency);
        builder.add(getString(R.string.currency_exchange_amount_in), amountIn);

        // As in the other detail fragments, a missing fee object still yields a fee row, formatted
        // in the outgoing currency.
        final String fee = payment.fee != null ?
                Format.amount(payment.fee.amount, payment.fee.currency) :
                Format.amount(getString(R.string.history_details_no_fee), payment.currency);
        builder.add(getString(R.string.field_info_fee), fee);

        builder.build();
    }
}
