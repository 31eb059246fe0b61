package ru.fenrivex.physical.ui.main.products.deposits.opening.helper;

import android.content.Context;

/**
 * Entry points for opening a deposit outside the deposit settings screen.
 */
public final class DepositSettingsHelper {

    private DepositSettingsHelper() {
    }

    /**
     * Offers the metal account types the bank opens and opens the chosen one's petition.
     */
    public static void openMetalAccount(Context context) {
        new OpenDepositDialog(context).show();
    }
}
