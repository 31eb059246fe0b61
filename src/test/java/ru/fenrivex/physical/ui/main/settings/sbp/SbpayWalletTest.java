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

    /**
     * Job 9: the SBPay app's link (with a session: straight through the main screen) opens the
     * wallet form; signing it with the code adds the chosen account to the SBPay accounts.
     */
    @Test
    public void walletLinkAddsTheAccountToSbpay() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bankfenrivex://sbp/tokenIntent/TI-42"))
                .setClass(main, SbpaySettingStarterActivity.class);
        Activity starter = Robolectric.buildActivity(SbpaySettingStarterActivity.class, link).create().get();
        MainActivity withLink = AppRun.open(AppRun.nextScreen(starter, MainActivity.class));
        SbpActivity form = AppRun.open(AppRun.nextScreen(withLink, SbpActivity.class));
        TemplateView account = SbpTransferTest.field(form, "account");
        account.setValue("40817810100000000701");
        account.getModel().dispatchValueChanged(account.getField().name, account.getValue());
        form.findViewById(R.id.btn_create_payment).performClick();
        AbstractDocumentSignFragment[] step = new AbstractDocumentSignFragment[1];
        AppRun.waitUntil("the sign step with its code", () -> (step[0] = AppRun.find(form.getSupportFragmentManager(),
                AbstractDocumentSignFragment.class)) != null && step[0].getView() != null
                && step[0].getView().findViewById(R.id.field_code).isShown());
        step[0].fieldCode.setCurrentValue(AppRun.bank().lastCode());
        step[0].btnPay.performClick();
        AppRun.waitUntil("the result step", () -> AppRun.find(form.getSupportFragmentManager(),
                AbstractSignedDocumentFragment.class) != null);
        assertEquals("40817810100000000701", SbpSettingsTest.sbp("ivanov").sbpayAccounts);
    }

    /**
     * Job 9: the SBP settings (log-in, the drawer's Settings, SBP) show in their SBPay block the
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
