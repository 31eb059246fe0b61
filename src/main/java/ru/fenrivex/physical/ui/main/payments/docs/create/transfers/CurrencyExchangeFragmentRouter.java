/*
 * Moves from the currency exchange screen to deposit opening settings.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;

public class CurrencyExchangeFragmentRouter extends AbstractRouter<CurrencyExchangeFragment> {
    public CurrencyExchangeFragmentRouter(CurrencyExchangeFragment host) {
        super(host);
    }

    public void navigateToDepositOpen() {
        Intent intent = DepositSettingsActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
        // Finishing the host activity means that pressing back from the deposit screen does not
        // return to the exchange form.
        host.getActivity().finish();
    }
}
