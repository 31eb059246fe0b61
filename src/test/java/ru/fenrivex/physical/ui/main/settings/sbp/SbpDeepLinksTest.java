/*
 * Resolves each SBP link through the package manager as the system would and creates the activity
 * the manifest picks. It then reads the intent that activity started. follow() expects that intent
 * to open InfoActivity with an SbpIntentResource under "resource", and unwraps the target intent
 * held inside it. document() checks that the target opens SbpActivity and reads its "document"
 * extra, so the test can check each link's spec and the default values taken from the link. A QR
 * link instead targets QrPaymentActivity with the full URL.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.SbpPullAddAllowedBankSpec;
import ru.fenrivex.physical.documents.specs.SbpSettingsAgreementSpec;
import ru.fenrivex.physical.documents.specs.SbpaySettingsSpec;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.utils.SbpIntentResource;

/** The SBP deep links: the manifest routes each to its starter, which hands the target to the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SbpDeepLinksTest {

    /** The intent the app's start will open once the person has logged in. */
    private Intent follow(String link) {
        // Called only for its effect before the starter is created; its result is dropped.
        AppRun.bank();
        Intent next = AppRun.nextScreen(starter(link));
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        SbpIntentResource resource = next.getParcelableExtra("resource");
        return resource.getIntent();
    }

    /** The starter the manifest routes the link to, created as the system would. */
    static Activity starter(String link) {
        // The BROWSABLE category and the app's package limit resolution to this app's activities
        // that accept the link from a browser.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // Making the intent explicit lets the created activity receive it exactly as resolved.
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // A starter finishes in onCreate, so the system never resumes it.
        try {
            // If the resolved name is not a class on the test classpath, the
            // ClassNotFoundException becomes a test failure.
            return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), view).create().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static AbstractDocument document(Intent target) {
        assertEquals(SbpActivity.class.getName(), target.getComponent().getClassName());
        // The extra is cast first to IDocument and then to AbstractDocument to reach
        // getDocumentSpec() and getDefaultValues().
        return (AbstractDocument) (IDocument) target.getSerializableExtra("document");
    }

    @Test
    public void linksOpenTheirSbpScreensAfterTheStart() {
        assertEquals(SbpSettingsAgreementSpec.class,
                document(follow("bankfenrivex://sbp/agreement")).getDocumentSpec().getClass());

        AbstractDocument wallet = document(follow("bankfenrivex://sbp/tokenIntent/TI-42"));
        assertEquals(SbpaySettingsSpec.class, wallet.getDocumentSpec().getClass());
        // The path segment after tokenIntent/ becomes the "tokenIntentId" default, here "TI-42".
        assertEquals("TI-42", wallet.getDefaultValues().getString("tokenIntentId"));

        AbstractDocument bank = document(follow("bankfenrivex://sbp/allowedBank?bankId=100000000222"));
        assertEquals(SbpPullAddAllowedBankSpec.class, bank.getDocumentSpec().getClass());
        assertEquals("100000000222", bank.getDefaultValues().getString("bankId"));

        Intent qr = follow("https://qr.nspk.ru/AS1000010000ST?type=01");
        assertEquals(QrPaymentActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("https://qr.nspk.ru/AS1000010000ST?type=01",
                qr.getExtras().getBundle(qr.getExtras().keySet().iterator().next()).getString("extra_url"));
    }
}
