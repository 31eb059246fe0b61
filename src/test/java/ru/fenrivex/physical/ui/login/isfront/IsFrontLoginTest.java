package ru.fenrivex.physical.ui.login.isfront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankstub.Seed;
import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.ui.main.MainActivity;

/** Log-in with login, password and the one-time code the bank sends. */
@RunWith(RobolectricTestRunner.class)
public class IsFrontLoginTest {

    @Test
    public void passwordAndCodeOpenTheMainScreen() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");

        assertTrue(App.core().getSession().isActive());
        assertFalse(main.isFinishing());
    }

    @Test
    public void pendingCustomerIsAskedForAgainUntilReady() {
        Seed.Client client = AppRun.bank().bank().client("ivanov");
        client.pending.set(1); // the bank still prepares the customer: the first check says "pending"

        MainActivity main = AppRun.login("ivanov", "Qwerty123");

        assertEquals(0, client.pending.get());
        assertTrue(App.core().getSession().isActive());
        assertFalse(main.isFinishing());
    }
}
