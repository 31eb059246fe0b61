package ru.fenrivex.physical.ui.main.products.deposits.opening;

import android.app.Activity;
import android.os.Bundle;

import ru.fenrivex.physical.documents.specs.DepositOpeningPetitionSpec;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.cytanex.api.model.DepositCalcSettings;

public class DepositSettingsActivityRouter extends AbstractRouter<Activity> {

    public DepositSettingsActivityRouter(Activity host) {
        super(host);
    }

    /**
     * Opens the deposit opening petition for the chosen deposit type in the chosen currency.
     *
     * @param finishHost true to close the host once the petition is open
     */
    public void createDepositPetition(DepositCalcSettings settings, String currency, boolean finishHost) {
        Bundle defaults = new Bundle();
        defaults.putString("currency", currency);
        host.startActivity(DocumentActivity.fromDocument(host,
                new DepositOpeningPetitionSpec().createDocument(settings, defaults)));
        if (finishHost) {
            host.finish();
        }
    }
}
