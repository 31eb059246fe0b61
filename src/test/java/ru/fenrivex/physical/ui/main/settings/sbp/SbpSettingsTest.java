/*
 * Tests the SBP settings screen, reached through log-in, the drawer's settings row and the SBP
 * row. Each case fills the screen's template fields, presses a button and steps through a code or
 * sign fragment. It then checks the stub bank's per-login SBP record found by sbp(). The fragment
 * currently shown is found by polling the activity's fragment list: top() takes the last fragment,
 * verifyStep() finds the phone-code step and signStep() finds the signing step. Text searches walk
 * the view tree through collect(), and wrong() derives a code the bank must refuse.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import bankstub.SbpCalls;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity;

/**
 * The SBP settings screen: the default bank set with a one-time code, the settings saved (a new
 * phone confirmed first), the banks allowed to pull.
 */
@RunWith(RobolectricTestRunner.class)
public class SbpSettingsTest {

    /** Log-in, the drawer's Settings, its SBP item. */
    public static SbpActivity settings() {
        // Log-in, then a settings screen and an SBP screen, each opened from the intent the
        // previous click started. The wait ensures the SBP settings have loaded before a test
        // touches them.
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        SettingsActivity settings = AppRun.open(AppRun.nextScreen(click(main, R.id.drawer_list, main.getString(R.string.main_drawer_settings))));
        SbpActivity activity = AppRun.open(AppRun.nextScreen(click(settings, R.id.list, settings.getString(R.string.settings_item_sbp))));
        AppRun.waitUntil("the settings", () -> activity.findViewById(R.id.btn_set_default_bank) != null
                && activity.findViewById(R.id.btn_set_default_bank).isShown());
        return activity;
    }

    /** Clicks the row of the list that shows the text. */
    static <T extends android.app.Activity> T click(T activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        AppRun.waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            java.util.List<String> texts = new java.util.ArrayList<>();
            collect(row, texts);
            if (texts.contains(text)) {
                row.performClick();
                return activity;
            }
        }
        throw new AssertionError("no row " + text + " among " + list.getChildCount() + " " + AppRun.visibleTexts(activity));
    }

    /**
     * Waits until the top fragment is the default-bank fragment and its code field is shown, since
     * the field is null until the fragment's view exists.
     */
    private static SbpDefaultBankFragment codeScreen(SbpActivity activity) {
        AppRun.waitUntil("the code screen", () -> top(activity) instanceof SbpDefaultBankFragment
                && ((SbpDefaultBankFragment) top(activity)).fieldCode != null && ((SbpDefaultBankFragment) top(activity)).fieldCode.isShown());
        return (SbpDefaultBankFragment) top(activity);
    }

    /**
     * Returns the last fragment the manager lists, or null when there is none.
     */
    private static Fragment top(SbpActivity activity) {
        java.util.List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static java.util.List<String> texts(android.app.Dialog dialog) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Walks the tree depth-first and records each TextView's text before descending into a
     * ViewGroup's children.
     */
    private static void collect(View view, java.util.List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Always gives a six-digit code different from the one passed: "000000" becomes "111111", and
     * any other code becomes "000000".
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /**
     * Searches the seeded SBP records linearly by login; a missing login fails the test with that
     * login as the message.
     */
    public static SbpCalls.ClientSbp sbp(String login) {
        for (SbpCalls.ClientSbp sbp : AppRun.bank().bank().seed.sbp.clients) {
            if (sbp.login.equals(login)) {
                return sbp;
            }
        }
        throw new AssertionError(login);
    }

    @Test
    public void defaultBankIsSetWithTheCodeAndAWrongCodeIsRefused() {
        SbpActivity activity = settings();
        activity.findViewById(R.id.btn_set_default_bank).performClick();
        SbpDefaultBankFragment code = codeScreen(activity);
        // The stub keeps the code it last sent, so the wrong code is derived from it.
        code.fieldCode.setCurrentValue(wrong(AppRun.bank().lastCode()));
        code.btnPay.performClick();
        String refusal = activity.getString(R.string.sbp_set_default_bank_error_otp);
        AppRun.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains(refusal));
        // The refused code must leave the default-bank flag off.
        assertFalse(sbp("ivanov").defaultBank);

        // Dismissed so the retry starts with no refusal on screen.
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.btn_set_default_bank).performClick();
        SbpDefaultBankFragment again = codeScreen(activity);
        again.fieldCode.setCurrentValue(AppRun.bank().lastCode());
        again.btnPay.performClick();
        // Success is seen as the code fragment gone and the settings button visible again.
        AppRun.waitUntil("the settings again", () -> !(top(activity) instanceof SbpDefaultBankFragment)
                && activity.findViewById(R.id.btn_set_default_bank).isShown());
        assertTrue(sbp("ivanov").defaultBank);
    }

    /**
     * A new phone for SBP and another default account; the phone is confirmed with the code
     * sent to it, then the settings petition is signed and the bank keeps both.
     */
    @Test
    public void settingsAreSavedWithTheNewPhoneConfirmed() {
        // Set before settings() loads the screen, so the account field can take the second
        // account.
        sbp("ivanov").sbpayAccounts = "40817810700000000705"; // a second account for SBP
        SbpActivity activity = settings();
        TemplateView account = SbpTransferTest.field(activity, "defaultAccountNumber");
        account.setValue("40817810700000000705");
        assertEquals("40817810700000000705", account.getValue());
        newPhone(activity, "+79035550199");
        save(activity);
        AbstractSbpVerifyFragment verify = verifyStep(activity);
        // The confirmation step shows the new phone formatted, "+79035550199" as "+7 (903)
        // 555-01-99".
        assertTrue(AppRun.texts(verify.getView()).contains("+7 (903) 555-01-99"));
        verify.fieldCode.setCurrentValue(AppRun.bank().lastCode());
        // The phone's code must be accepted before the settings petition reaches its sign step.
        verify.btnPay.performClick();
        SbpTransferTest.sign(activity, signStep(activity));
        assertEquals("+79035550199", sbp("ivanov").phone);
        assertEquals("40817810700000000705", sbp("ivanov").defaultAccount);
    }

    /**
     * Incoming transfers switched off and saved: the unchanged phone needs no confirmation
     * (it was sent as "+779161234567" and asked for one); signed, the bank keeps them off.
     */
    @Test
    public void incomingTransfersAreSwitchedOffWithoutConfirmingThePhone() {
        SbpActivity activity = settings();
        try {
            SbpTransferTest.field(activity, "allowed").setValue("false");
            save(activity);
            SbpTransferTest.sign(activity, signStep(activity));
            assertFalse(sbp("ivanov").inpaymentsAllowed);
            // The bank's phone stays null: the unchanged phone was never sent for saving.
            assertEquals(null, sbp("ivanov").phone);
        } finally {
            // Restored in finally so that a failing assertion does not leave incoming transfers
            // off.
            sbp("ivanov").inpaymentsAllowed = true; // the other tests start with them on
        }
    }

    /**
     * The phone's confirmation: the code goes to the new phone; a wrong code is refused, the phone
     * stays unconfirmed and the settings petition is not signed.
     */
    @Test
    public void aWrongCodeLeavesTheNewPhoneUnconfirmed() {
        SbpActivity activity = settings();
        newPhone(activity, "+79035550188");
        save(activity);
        AbstractSbpVerifyFragment verify = verifyStep(activity);
        verify.fieldCode.setCurrentValue(wrong(AppRun.bank().lastCode()));
        verify.btnPay.performClick();
        // The refusal may appear as visible screen text, in a showing dialog or as a toast; any of
        // the three ends the wait.
        AppRun.waitUntil("the refusal", () -> AppRun.visibleTexts(activity).contains("Неверный код подтверждения")
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains("Неверный код подтверждения")
                || "Неверный код подтверждения".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Nothing was confirmed and no phone was saved, so the petition was never signed.
        assertTrue(sbp("ivanov").verifiedPhones.isEmpty());
        assertEquals(null, sbp("ivanov").phone);
    }

    /** A second bank added to the banks allowed to pull; signed, the bank allows both. */
    @Test
    public void banksAllowedToPullAreChosen() {
        SbpActivity activity = settings();
        activity.findViewById(R.id.btn_select_pull_banks).performClick();
        // The template field is used as a View so its subtree can be searched for texts and for
        // the choice list.
        View banks = (View) SbpTransferTest.field(activity, "bankIds");
        SbpUpdatePullBankListFragment form = AppRun.find(activity.getSupportFragmentManager(), SbpUpdatePullBankListFragment.class);
        // The already allowed bank must load before a choice is made, or the combo may not hold
        // its items yet.
        AppRun.waitForText(banks, "Банк Северный");
        combo(banks).setValue("100000000222");
        AppRun.waitForText(banks, "Банк Южный");
        form.getView().findViewById(R.id.btn_create_payment).performClick();
        SbpTransferTest.sign(activity, signStep(activity));
        // The bank keeps the ids comma-joined, the earlier one first.
        assertEquals("100000000111,100000000222", sbp("ivanov").allowedPullBanks);
    }

    /** The settings form's own button (the SBPay accounts' hidden one comes first on the screen). */
    private static void save(SbpActivity activity) {
        // Takes the button of the settings fragment itself, not the first matching button found on
        // the screen.
        AppRun.find(activity.getSupportFragmentManager(), SbpSettingsFragment.class).btnCreatePayment.performClick();
    }

    private static void newPhone(SbpActivity activity, String phone) {
        TemplateView field = SbpTransferTest.field(activity, "phone");
        field.setValue(phone);
        // Waits until the field reads back the phone, because setValue may apply it
        // asynchronously.
        AppRun.waitUntil("the phone", () -> phone.equals(field.getValue()));
    }

    private static AbstractSbpVerifyFragment verifyStep(SbpActivity activity) {
        // A one-element array lets the polling lambda store the fragment it found, since a lambda
        // cannot assign a local variable.
        AbstractSbpVerifyFragment[] step = new AbstractSbpVerifyFragment[1];
        AppRun.waitUntil("the phone's code", () -> (step[0] = AppRun.find(activity.getSupportFragmentManager(),
                AbstractSbpVerifyFragment.class)) != null && step[0].getView() != null && step[0].fieldCode.isShown());
        return step[0];
    }

    /** The petition's sign step (not the phone's confirmation). */
    private static AbstractDocumentSignFragment signStep(SbpActivity activity) {
        AbstractDocumentSignFragment[] step = new AbstractDocumentSignFragment[1];
        AppRun.waitUntil("the sign step", () -> {
            // Reset on every poll so that a fragment found earlier and since removed is not
            // returned.
            step[0] = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // The phone-confirmation fragment is also a sign fragment, so it is excluded. Of
                // the rest, the last one listed wins.
                if (fragment instanceof AbstractDocumentSignFragment && !(fragment instanceof AbstractSbpVerifyFragment)) {
                    step[0] = (AbstractDocumentSignFragment) fragment;
                }
            }
            return step[0] != null && step[0].getView() != null && step[0].fieldCode.isShown();
        });
        return step[0];
    }

    /** The choice list of a multiple choice field. */
    private static TCombo combo(View view) {
        // Depth-first search that returns the first TCombo found, or null if the subtree has none.
        if (view instanceof TCombo) {
            return (TCombo) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TCombo found = combo(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
