package ru.fenrivex.physical.ui.login.isfront;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
