package ru.fenrivex.physical;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.fenrivex.physical.ui.splash.SplashActivity;

/**
 * Starts the app from its launcher, here under Robolectric, against the bank stand-in (or the bank
 * that -Dbank.endpoint names), and prints each screen that comes up with its visible texts. Not a
 * test: it runs only when asked for, see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        AppRun.bank();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            System.out.println("== " + screen.getClass().getName());
            for (String text : AppRun.visibleTexts(screen)) {
                System.out.println("   " + text);
            }
            Intent next;
            try {
                next = AppRun.nextScreen(screen);
            } catch (AssertionError noOtherScreen) {
                return;
            }
            screen = AppRun.open(next);
        }
    }
}
