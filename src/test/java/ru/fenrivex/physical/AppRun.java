package ru.fenrivex.physical;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bankstub.BankServer;
import devicestub.AndroidKeyStoreProvider;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningDialog;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.landing.LandingActivity;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.messaging.RequiredMessageActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;

/**
 * Runs the app here as a person would: against the bank stand-in, from screen to screen, waiting
 * for the answers that arrive on other threads.
 */
public final class AppRun {

    private static final long TIMEOUT_MS = 60_000;
    private static BankServer bank;

    private AppRun() {
    }

    /**
     * The run's bank stand-in, started once; the app's endpoint setting points at it, unless a run
     * names another bank with -Dbank.endpoint.
     */
    public static synchronized BankServer bank() {
        if (bank == null) {
            AndroidKeyStoreProvider.install();
            try {
                bank = BankServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            if (System.getProperty("bank.endpoint") == null) {
                System.setProperty("bank.endpoint", bank.url());
            }
        }
        return bank;
    }

    /** Idles the main thread until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the screen starts another one and returns the intent that starts it. */
    public static Intent nextScreen(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil("a screen started by " + from.getClass().getSimpleName(),
                () -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the screen starts one of the type, passing over the others it starts. */
    public static Intent nextScreen(Activity from, Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitUntil("a " + type.getSimpleName() + " started by " + from.getClass().getSimpleName(), () ->
                (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null
                        && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName()));
        return next[0];
    }

    /** Starts the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs out from the main screen's drawer and waits for the session's end; the screens that the
     * log-in started (the PIN offer) are passed over, as they are not the next start's.
     */
    public static void logout(MainActivity main) {
        click(main.findViewById(R.id.drawer_list), main.getString(R.string.main_drawer_logout));
        waitUntil("the log-out", () -> !App.core().getSession().isActive());
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The screen made anew from its saved state, as after a rotation or the end of its process. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        return Robolectric.buildActivity((Class<T>) activity.getClass(), activity.getIntent()).setup(state).get();
    }

    /**
     * Logs in as a person would: the launcher, the landing screen, the hub's log-in form with
     * login and password, the one-time code the bank sent; returns the main screen, its start-up
     * over: a required bank message that it offers is put off ("later"), and the start goes on.
     */
    public static MainActivity login(String login, String password) {
        MainActivity main = enter(login, password);
        Intent offer = requiredMessageOffer(main);
        if (offer != null) {
            Activity screen = open(offer);
            screen.findViewById(R.id.btn_later).performClick();
            Shadows.shadowOf(main).receiveResult(offer, Shadows.shadowOf(screen).getResultCode(),
                    Shadows.shadowOf(screen).getResultIntent());
        }
        return main;
    }

    /**
     * Waits for the main screen's required-message check (at its start, and again after the bank
     * messages were read); returns the offer of a required message it started, or null: none.
     */
    public static Intent requiredMessageOffer(MainActivity main) {
        waitUntil("the main screen's required-message check", () -> !(ShadowDialog.getLatestDialog() instanceof PmProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
        Intent next = Shadows.shadowOf(main).peekNextStartedActivity();
        return next != null && next.getComponent() != null
                && next.getComponent().getClassName().equals(RequiredMessageActivity.class.getName())
                ? Shadows.shadowOf(main).getNextStartedActivity() : null;
    }

    /** Logs in as {@link #login} does; returns the main screen as it opens, its start-up still going. */
    public static MainActivity enter(String login, String password) {
        BankServer bank = bank();
        // a device lists its features; the log-in's device fingerprint reads them
        FeatureInfo touchscreen = new FeatureInfo();
        touchscreen.name = PackageManager.FEATURE_TOUCHSCREEN;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addSystemAvailableFeature(touchscreen);
        LandingActivity landing = open(nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        landing.findViewById(R.id.btn_login).performClick();
        InfoActivity hub = open(nextScreen(landing));
        IsFrontLoginFragment[] form = new IsFrontLoginFragment[1];
        waitUntil("the log-in form", () -> (form[0] = find(hub.getSupportFragmentManager(),
                IsFrontLoginFragment.class)) != null && form[0].getView() != null);
        View view = form[0].getView();
        ((PmEditField) view.findViewById(R.id.field_username)).setCurrentValue(login);
        ((PmEditField) view.findViewById(R.id.field_password)).setCurrentValue(password);
        String before = bank.lastCode();
        view.findViewById(R.id.btn_login).performClick();
        waitUntil("the code dialog", () -> ShadowDialog.getLatestDialog() instanceof AbstractSigningDialog
                && ShadowDialog.getLatestDialog().isShowing() && !Objects.equals(before, bank.lastCode()));
        AbstractSigningDialog dialog = (AbstractSigningDialog) ShadowDialog.getLatestDialog();
        dialog.fieldCode.setCurrentValue(bank.lastCode());
        dialog.findViewById(R.id.btn_proceed).performClick();
        return open(nextScreen(hub));
    }

    /** The first fragment of the type, among the manager's fragments and theirs. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The texts that the screen shows, in layout order. */
    public static List<String> visibleTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts that the view and its children show, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** Waits until the view shows the text, letting frames (layout passes) go by meanwhile. */
    public static void waitForText(View root, String text) {
        waitUntil("\"" + text + "\" on the screen", () -> {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            return texts(root).contains(text);
        });
    }

    /** Clicks the shown text (or the clickable row holding it), as a person taps it. */
    public static void click(View root, String text) {
        waitForText(root, text);
        View view = findText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
