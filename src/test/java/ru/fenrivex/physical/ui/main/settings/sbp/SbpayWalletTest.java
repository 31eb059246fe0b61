package ru.fenrivex.physical.ui.main.settings.sbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment;

/** SBPay: a wallet's token-intent link links an account to the wallet with the one-time code. */
@RunWith(RobolectricTestRunner.class)
public class SbpayWalletTest {

    /** The SBPay app's link to the token intent (with a session: straight through the main screen): the wallet form. */
    private static SbpActivity walletForm(MainActivity main, String intent) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bankfenrivex://sbp/tokenIntent/" + intent))
                .setClass(main, SbpaySettingStarterActivity.class);
        Activity starter = Robolectric.buildActivity(SbpaySettingStarterActivity.class, link).create().get();
        MainActivity withLink = AppRun.open(AppRun.nextScreen(starter, MainActivity.class));
        return AppRun.open(AppRun.nextScreen(withLink, SbpActivity.class));
    }

    /** Chooses the account and signs the wallet form with the code. */
    private static void link(SbpActivity form, String number) {
        TemplateView account = SbpTransferTest.field(form, "account");
        account.setValue(number);
        account.getModel().dispatchValueChanged(account.getField().name, account.getValue());
        form.findViewById(R.id.btn_create_payment).performClick();
        AbstractDocumentSignFragment[] step = new AbstractDocumentSignFragment[1];
        AppRun.waitUntil("the sign step with its code", () -> (step[0] = AppRun.find(form.getSupportFragmentManager(),
                AbstractDocumentSignFragment.class)) != null && step[0].getView() != null
                && step[0].getView().findViewById(R.id.field_code).isShown());
        step[0].fieldCode.setCurrentValue(AppRun.bank().lastCode());
        step[0].btnPay.performClick();
    }

    /**
     * The SBPay app's link opens the wallet form; signing it with the code adds the chosen
     * account to the SBPay accounts.
     */
    @Test
    public void walletLinkAddsTheAccountToSbpay() {
        SbpActivity form = walletForm(AppRun.login("ivanov", "Qwerty123"), "TI-42");
        link(form, "40817810100000000701");
        AppRun.waitUntil("the result step", () -> AppRun.find(form.getSupportFragmentManager(),
                AbstractSignedDocumentFragment.class) != null);
        assertEquals("40817810100000000701", SbpSettingsTest.sbp("ivanov").sbpayAccounts);
    }

    /** A token intent the client turned down on its form can no longer be linked. */
    @Test
    public void aRejectedIntentIsNotLinked() {
        String accounts = SbpSettingsTest.sbp("ivanov").sbpayAccounts;
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        SbpActivity form = walletForm(main, "TI-43");
        SbpTransferTest.field(form, "account");
        form.findViewById(R.id.btn_cancel).performClick();
        AppRun.waitUntil("the rejection", form::isFinishing);
        SbpActivity again = walletForm(main, "TI-43");
        link(again, "40817810100000000701");
        AppRun.waitUntil("the refusal", () -> "Запрос на привязку кошелька отклонён".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(accounts, SbpSettingsTest.sbp("ivanov").sbpayAccounts);
    }

    /**
     * The SBP settings (log-in, the drawer's Settings, SBP) show in their SBPay block the
     * accounts the bank lists for SBPay.
     */
    @Test
    public void settingsShowTheSbpayAccounts() {
        SbpActivity settings = SbpSettingsTest.settings();
        View block = settings.findViewById(R.id.sbpay_accounts_block);
        AppRun.waitForText(block, settings.getString(R.string.sbpay_accounts_description));
        assertTrue(AppRun.texts(block).toString(), AppRun.texts(block).contains("40817810100000000701"));
    }
}
