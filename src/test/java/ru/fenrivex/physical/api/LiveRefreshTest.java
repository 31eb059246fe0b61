/*
 * Logs in, waits for the session's accounts, changes the first seeded account's balance at the
 * bank only, then has the bank send a customer notification naming that account. It then waits
 * until the session's own account list shows the new balance.
 */
package ru.fenrivex.physical.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.cytanex.api.model.Account;

/** After log-in the app listens on the bank's STOMP socket; a MESSAGE naming a product refreshes the products. */
@RunWith(RobolectricTestRunner.class)
public class LiveRefreshTest {

    @Test
    public void aMessageNamingAnAccountRefreshesTheProducts() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        Session session = App.core().getSession();
        AppRun.waitUntil("the accounts", () -> session.accounts().get() != null);
        // The balance changes only at the bank, so the app can show 100.25 only by fetching the
        // products again.
        Account stored = AppRun.bank().bank().seed.clients.get(0).customers.get(0).accounts.get(0);
        stored.balance = 100.25;

        // notifyCustomer is retried until it returns a positive count, because the app's socket
        // subscription may come up after log-in has already returned.
        AppRun.waitUntil("the app's subscription", () ->
                AppRun.bank().bank().notifyCustomer(7, "{\"event\":\"account\",\"number\":\"" + stored.number + "\"}") > 0);
        AppRun.waitUntil("the refreshed balance", () -> {
            for (Account account : session.accounts().get()) {
                if (account.number.equals(stored.number) && account.balance == 100.25) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(false, main.isFinishing());
    }
}
