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
import ru.fenrivex.physical.ui.main.settings.SettingsActivity;

/** The SBP settings screen: the default bank set with a one-time code. */
@RunWith(RobolectricTestRunner.class)
public class SbpSettingsTest {

    /** Log-in, the drawer's Settings, its SBP item. */
    static SbpActivity settings() {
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

    private static SbpDefaultBankFragment codeScreen(SbpActivity activity) {
        AppRun.waitUntil("the code screen", () -> top(activity) instanceof SbpDefaultBankFragment
                && ((SbpDefaultBankFragment) top(activity)).fieldCode != null && ((SbpDefaultBankFragment) top(activity)).fieldCode.isShown());
        return (SbpDefaultBankFragment) top(activity);
    }

    private static Fragment top(SbpActivity activity) {
        java.util.List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static java.util.List<String> texts(android.app.Dialog dialog) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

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

    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    private static SbpCalls.ClientSbp sbp(String login) {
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
        code.fieldCode.setCurrentValue(wrong(AppRun.bank().lastCode()));
        code.btnPay.performClick();
        String refusal = activity.getString(R.string.sbp_set_default_bank_error_otp);
        AppRun.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains(refusal));
        assertFalse(sbp("ivanov").defaultBank);

        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.btn_set_default_bank).performClick();
        SbpDefaultBankFragment again = codeScreen(activity);
        again.fieldCode.setCurrentValue(AppRun.bank().lastCode());
        again.btnPay.performClick();
        AppRun.waitUntil("the settings again", () -> !(top(activity) instanceof SbpDefaultBankFragment)
                && activity.findViewById(R.id.btn_set_default_bank).isShown());
        assertTrue(sbp("ivanov").defaultBank);
    }
}
