/*
 * Drives the app under Robolectric against the stub bank, from log-in through three ways to pay: a
 * QR code fed to the scanner view becomes a filled document; a search of state charges by INN
 * lists the charges, and the unpaid one is paid as a budget payment; a shared bill photo is paid
 * and later reused from the photo history. Shared helpers walk the window's view tree to find
 * views and form fields. They skip started screens until one of the expected activity type
 * appears. They sign with the last code the stub bank sent. After each payment the tests read the
 * bank's recorded documents to check the state, kind, amount and payee. Every check relies on the
 * clients, accounts and charges the stub bank is seeded with.
 */
package ru.fenrivex.physical.ui.main.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.hmsscankit.RemoteView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import bankstub.DocumentsCalls;
import bankstub.GisgmpCalls;
import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningDialog;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskActivity;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskReceiver;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.widgets.PmAssetPicker;
import ru.fenrivex.physical.ui.widgets.PmEditField;

/** Paying by a scanned QR code, the state charges (GIS GMP) and a bill's photo, from the log-in on. */
@RunWith(RobolectricTestRunner.class)
public class ScanChargesPhotoTest {

    /** Clicks the payments list's row of that text, laying the whole list out first. */
    private static void clickRow(MainActivity main, String text) {
        // Looks up the payment list fragment once; every poll below reuses this RecyclerView, so
        // the fragment's view must already exist when clickRow is called, or getView() fails here.
        RecyclerView list = AppRun.find(main.getSupportFragmentManager(), PaymentListFragment.class)
                .getView().findViewById(R.id.list);
        AppRun.waitUntil("the row " + text, () -> {
            // Robolectric gives the list no real size, so each poll forces an exact 1080 by 20000
            // pixel measure and layout. That is tall enough to bind every row before
            // PaymentsTest.click looks for the text, and the wait ends once that click reports
            // success.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return PaymentsTest.click(main, text);
        });
    }

    /**
     * Depth-first, pre-order search that tries the root first, then children in index order, and
     * returns the first view that is an instance of type, or null if none is.
     */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The document form's view of the field, once shown. */
    private static TemplateView field(Activity screen, String name) {
        // A one-element array lets the lambda hand the found view out, since a lambda may only
        // capture effectively final locals.
        TemplateView[] view = new TemplateView[1];
        // Walks the whole window again on each poll, so a field that is added or becomes visible
        // later is still found.
        AppRun.waitUntil("the field " + name, () -> (view[0] = field(screen.getWindow().getDecorView(), name)) != null);
        return view[0];
    }

    /**
     * Matches only a TemplateView that has a field, whose field name equals name and which
     * isShown(), so a hidden view of the same field elsewhere in the form is passed over;
     * otherwise it descends depth-first and gives null when nothing matches.
     */
    private static TemplateView field(View view, String name) {
        if (view instanceof TemplateView && ((TemplateView) view).getField() != null
                && name.equals(((TemplateView) view).getField().name) && view.isShown()) {
            return (TemplateView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TemplateView found = field(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses the payer, creates the payment and signs it with the code the bank sent. */
    private static void payFrom(DocumentActivity document, String account) {
        TemplateView payer = field(document, "payer.account");
        // Setting the value does not by itself reach the form model, so the change is dispatched
        // through the model and the main looper drained, letting its handlers run before the
        // create button is pressed.
        payer.setValue(account);
        payer.getModel().dispatchValueChanged(payer.getField().name, payer.getValue());
        ShadowLooper.idleMainLooper();
        document.findViewById(R.id.btn_create_payment).performClick();
        AbstractDocumentSignFragment[] step = new AbstractDocumentSignFragment[1];
        // The wait passes only once the sign fragment exists, has a view and shows its code field,
        // since fieldCode and btnPay are used right after.
        AppRun.waitUntil("the sign step", () -> (step[0] = AppRun.find(document.getSupportFragmentManager(),
                AbstractDocumentSignFragment.class)) != null && step[0].getView() != null
                && step[0].getView().findViewById(R.id.field_code).isShown());
        // The stub bank keeps the confirmation code it sent last; entering it lets the payment go
        // through, and the wait ends when the signed-document fragment is attached.
        step[0].fieldCode.setCurrentValue(AppRun.bank().lastCode());
        step[0].btnPay.performClick();
        AppRun.waitUntil("the result", () -> AppRun.find(document.getSupportFragmentManager(),
                AbstractSignedDocumentFragment.class) != null);
    }

    /** Opens the next screen of the type, past others started meanwhile (the permission request, the PIN set-up). */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pulls started intents in turn and drops each one that has no component, such as an
        // implicit intent, or that names another class, until one for the requested type turns up;
        // that one is opened.
        Intent next = AppRun.nextScreen(from);
        while (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName())) {
            next = AppRun.nextScreen(from);
        }
        return AppRun.open(next);
    }

    private static DocumentsCalls.Doc lastDocument() {
        // The final entry of the stub bank's document list is taken as the payment just made; with
        // no documents, get(-1) throws IndexOutOfBoundsException.
        List<DocumentsCalls.Doc> docs = DocumentsCalls.documents(AppRun.bank().bank());
        return docs.get(docs.size() - 1);
    }

    /** The camera reads a payment QR code; its document opens filled and is paid. */
    @Test
    public void scannedPaymentCodeBecomesAPaidDocument() {
        // The QR screen is opened only after the shadow package manager reports a camera and the
        // shadow application holds the CAMERA permission.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = PaymentsTest.paymentsTab();
        clickRow(main, main.getString(R.string.payments_qr));
        // The payload is an ST00012 payment text sent as UTF-8 bytes: pipe-separated key=value
        // pairs. Sum=150000 is in kopecks, so the amount field must read 1500.00 and the recorded
        // document 1500 roubles.
        QrPaymentActivity scan = scan(AppRun.open(AppRun.nextScreen(main)), ("ST00012|Name=ООО «Ромашка»"
                + "|PersonalAcc=40702810500000001234|BankName=ПАО «Сбербанк»|BIC=044525225|CorrespAcc=30101810400000000225|PayeeINN=7707083893|Sum=150000"
                + "|Purpose=Оплата по счёту № 15").getBytes(StandardCharsets.UTF_8));

        // next skips any screen started meanwhile, such as the PIN set-up, until the document
        // screen's intent comes up.
        DocumentActivity document = next(scan, DocumentActivity.class);
        AppRun.waitUntil("the filled document", () -> AppRun.visibleTexts(document).containsAll(
                List.of("ООО «Ромашка»", "40702810500000001234", "Оплата по счёту № 15")));
        assertEquals("1500.00", field(document, "amount").getValue());
        payFrom(document, "40817810100000000701");
        DocumentsCalls.Doc paid = lastDocument();
        assertEquals("processed", paid.state);
        assertEquals("ООО «Ромашка»", paid.payeeName);
        assertEquals(1500, paid.amount, 0.001);
    }

    /**
     * A search of state charges by the customer's INN; its request lists the charges found;
     * the unpaid one opens as a budget payment and, paid, is paid in the state system.
     */
    @Test
    public void stateChargeFoundByInnIsPaidAsABudgetPayment() {
        Activity requests = requestsByInn(PaymentsTest.paymentsTab());
        View list = requests.getWindow().getDecorView();
        // The seeded search finds two charges; the request row also shows its status and the
        // customer's INN, and clicking its text opens the charge list.
        AppRun.waitForText(list, "Найдено штрафов: 2");
        assertTrue(AppRun.visibleTexts(requests).containsAll(List.of("Выполнен", "772812345678")));
        AppRun.click(list, "Найдено штрафов: 2");

        Activity charges = AppRun.open(AppRun.nextScreen(requests));
        View rows = charges.getWindow().getDecorView();
        AppRun.waitForText(rows, "Транспортный налог за 2023 год");
        List<String> texts = AppRun.visibleTexts(charges);
        assertTrue(texts.toString(), texts.containsAll(List.of("Налог на имущество физических лиц за 2024 год",
                "Не оплачено", "Оплачено", "УФК по Тульской области (Межрегиональная инспекция ФНС по управлению долгом)")));
        // a paid charge opens nothing
        AppRun.click(rows, "Транспортный налог за 2023 год");
        // A paid charge is not payable, so clicking it must leave no started activity in the
        // queue.
        assertEquals(null, Shadows.shadowOf(charges).getNextStartedActivity());
        AppRun.click(rows, "Налог на имущество физических лиц за 2024 год");

        DocumentActivity document = AppRun.open(AppRun.nextScreen(charges));
        assertEquals("18209965245012345678", field(document, "uin").getValue());
        // The payee account is compared with every non-digit removed, so any grouping in the shown
        // value does not matter.
        assertEquals("03100643000000018500", field(document, "payee.account").getValue().replaceAll("\\D", ""));
        payFrom(document, "40817810100000000701");
        DocumentsCalls.Doc paid = lastDocument();
        assertEquals("processed", paid.state);
        assertEquals("budget_payment", paid.kind);
        assertEquals(2350, paid.amount, 0.001);
        // Paying the document also marks the first seeded charge as paid in the stub bank's
        // state-charge data.
        assertTrue(AppRun.bank().bank().seed.gisgmp.charges.get(0).paid);
    }

    /**
     * The requests are the client's own: after a log-out the next client's list, taken
     * again after a load that failed, does not show the requests of the client before.
     */
    @Test
    public void nextClientDoesNotSeeTheRequestsOfTheClientBefore() {
        MainActivity main = PaymentsTest.paymentsTab();
        // The first client's requests are loaded before the log-out, so there is a list that could
        // be carried over to the next client.
        AppRun.waitForText(requestsByInn(main).getWindow().getDecorView(), "772812345678");
        AppRun.logout(main);

        MainActivity demo = AppRun.login("demo", "demo2024");
        Activity demoCategories = AppRun.open(GisgmpCategoryActivity.getStartIntent(demo));
        AppRun.click(demoCategories.getWindow().getDecorView(), "Запросы");
        // The intent is taken while the bank is still online, so that opening the screen is what
        // meets the failed load.
        Intent list = AppRun.nextScreen(demoCategories);
        // While offline the load fails and the screen offers its retry text; the finally brings
        // the bank back online even if the wait fails, so later steps and tests see it online.
        AppRun.bank().bank().setOffline(true);
        Activity requests;
        try {
            requests = AppRun.open(list);
            AppRun.waitForText(requests.getWindow().getDecorView(), "Повторить");
        } finally {
            AppRun.bank().bank().setOffline(false);
        }
        AppRun.click(requests.getWindow().getDecorView(), "Повторить");
        String none = requests.getString(R.string.gisgmp_request_list_empty);
        // Waits for either outcome, the empty-list message or the earlier client's INN, so the
        // assertion below reports the shown texts instead of timing out.
        AppRun.waitUntil("the list", () -> AppRun.visibleTexts(requests).contains(none)
                || AppRun.visibleTexts(requests).contains("772812345678"));
        assertFalse(AppRun.visibleTexts(requests).toString(), AppRun.visibleTexts(requests).contains("772812345678"));
    }

    /** From the payments tab, the tax service's charges searched by the customer's INN: the screen of its request. */
    private static Activity requestsByInn(MainActivity main) {
        // Goes from the payments row to the categories, then to the tax service category, then to
        // its search screen.
        clickRow(main, main.getString(R.string.payments_gisgmp));
        Activity categories = AppRun.open(AppRun.nextScreen(main));
        AppRun.click(categories.getWindow().getDecorView(), "ФНС");
        Activity search = AppRun.open(AppRun.nextScreen(categories));
        // the customer's INN comes from the bank's settings
        AppRun.waitForText(search.getWindow().getDecorView(), "772812345678");
        // Proceeds only after the customer's INN is shown, so the search uses the prefilled INN.
        search.findViewById(R.id.btn_proceed).performClick();
        return AppRun.open(AppRun.nextScreen(search));
    }

    /** Fills the bill photo's payment, pays it and signs it with the code the bank sent. */
    private static void payPhoto(PhotodeskPaymentActivity payment, String account, String comment) {
        PmAssetPicker source = payment.findViewById(R.id.combo_source);
        // The payer accounts load asynchronously, so the picker is polled until it holds items.
        AppRun.waitUntil("the payer accounts", () -> !source.getItems().isEmpty());
        // A null account keeps the account and comment already filled in, as when a payment is
        // reopened from the history; otherwise every matching asset is selected in turn, the last
        // match winning, and the comment is set.
        if (account != null) {
            for (Asset<?> asset : source.getItems()) {
                if (asset.is(account)) {
                    source.setCurrentValue(asset);
                }
            }
            ((PmEditField) payment.findViewById(R.id.edit_comment)).setCurrentValue(comment);
        }
        // Remembers the last code before paying, so the wait accepts only a newly sent code and
        // not one left from an earlier signing.
        String before = AppRun.bank().lastCode();
        payment.findViewById(R.id.btn_pay).performClick();
        AppRun.waitUntil("the code dialog", () -> ShadowDialog.getLatestDialog() instanceof AbstractSigningDialog
                && ShadowDialog.getLatestDialog().isShowing() && !Objects.equals(before, AppRun.bank().lastCode()));
        AbstractSigningDialog dialog = (AbstractSigningDialog) ShadowDialog.getLatestDialog();
        dialog.fieldCode.setCurrentValue(AppRun.bank().lastCode());
        dialog.findViewById(R.id.btn_proceed).performClick();
        // Success is the payment screen finishing while the latest toast shows the completion
        // text.
        AppRun.waitUntil("the bill accepted", () -> payment.isFinishing()
                && payment.getString(R.string.photodesk_complete).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A bill's photo shared from another app is paid from an account and signed; the
     * photo, kept on the device, is then paid again from the photo history with its account and
     * comment.
     */
    @Test
    public void sharedBillPhotoIsPaidAndReusedFromTheHistory() throws Exception {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        File photo = File.createTempFile("bill", ".jpg");
        photo.deleteOnExit();
        // A blank 64 by 64 JPEG gives the shared stream real image bytes; the recorded document's
        // size field must later be above zero.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        // Asks the package manager which activity handles an image/jpeg ACTION_SEND and targets it
        // explicitly, as a chooser would.
        ResolveInfo receiver = main.getPackageManager().resolveActivity(share, 0);
        share.setClassName(main, receiver.activityInfo.name);
        Activity received = AppRun.open(share);
        // The receiver leads to the main screen, which opens the photo desk, which opens the
        // payment form; each next call skips other screens started on the way.
        MainActivity again = next(received, MainActivity.class);
        PhotodeskActivity desk = next(again, PhotodeskActivity.class);
        PhotodeskPaymentActivity payment = next(desk, PhotodeskPaymentActivity.class);
        payPhoto(payment, "40817810700000000705", "Счёт за октябрь");
        DocumentsCalls.Doc first = lastDocument();
        assertEquals(List.of("invoice_photo", "processed", "40817810700000000705", "Счёт за октябрь"),
                List.of(first.type, first.state, first.payerAccount, first.purpose));
        assertTrue(Integer.parseInt(first.fields.get("size")) > 0);

        // Opens the history through the photo desk's own menu item.
        Shadows.shadowOf(desk).clickMenuItem(R.id.action_photodesk_history);
        Activity history = AppRun.open(AppRun.nextScreen(desk));
        RecyclerView photos = history.findViewById(R.id.list);
        // A forced 1080 by 1920 layout binds the history rows; exactly one child means only the
        // photo just paid is listed.
        AppRun.waitUntil("the earlier photo", () -> {
            photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            photos.layout(0, 0, 1080, 1920);
            return photos.getChildCount() == 1;
        });
        photos.getChildAt(0).performClick();
        PhotodeskPaymentActivity reuse = AppRun.open(AppRun.nextScreen(history));
        PmAssetPicker source = reuse.findViewById(R.id.combo_source);
        // Reopening from the history restores the earlier payer account and comment, which load
        // asynchronously.
        AppRun.waitUntil("the earlier account", () -> source.getCurrentValue() != null
                && source.getCurrentValue().is("40817810700000000705"));
        assertEquals("Счёт за октябрь", ((PmEditField) reuse.findViewById(R.id.edit_comment)).getCurrentValue());
        // the photo opens in a viewer, shared through the app's file provider
        reuse.findViewById(R.id.image_doc).performClick();
        // Skips started intents until the ACTION_VIEW one for the image viewer; its data must use
        // the content scheme, not a file path.
        Intent viewer = AppRun.nextScreen(reuse);
        while (!Intent.ACTION_VIEW.equals(viewer.getAction())) {
            viewer = AppRun.nextScreen(reuse);
        }
        assertEquals("content", viewer.getData().getScheme());
        // Drains the main looper before paying again.
        ShadowLooper.idleMainLooper();
        payPhoto(reuse, null, null);
        DocumentsCalls.Doc second = lastDocument();
        // Reference inequality shows that a new document was recorded instead of the first one
        // being read again.
        assertTrue(second != first && "processed".equals(second.state) && "Счёт за октябрь".equals(second.purpose));
    }

    /** Allows the QR scanner the camera, as a person would, and shows it the code; returns the scanner. */
    private static QrPaymentActivity scan(QrPaymentActivity scan, byte[] code) {
        // Answers the scanner's last permission request as granted, then hands the bytes to the
        // first RemoteView in its window as if the camera had read them.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(scan).getLastRequestedPermission();
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        findView(scan.getWindow().getDecorView(), RemoteView.class).scan(code);
        return scan;
    }

    /**
     * The rules the jobs rest on: a code that is no payment is refused with a message and no
     * document; a payment code in Windows-1251 (ST00011) read as Windows-1252 is read again as
     * Windows-1251; a UIN of a wrong
     * length is refused before any search; a shared file from the app's own private data is
     * refused and copied nowhere; a photo whose file is gone is told as one that cannot be processed.
     */
    @Test
    public void scanChargeAndShareRules() throws Exception {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        // A web address is not a payment code: the scanner must show a dialog whose message equals
        // that string resource, and the dialog is dismissed before the next step.
        QrPaymentActivity refused = scan(AppRun.open(QrPaymentActivity.getStartIntent(main)),
                "https://example.org/menu".getBytes(StandardCharsets.UTF_8));
        String message = refused.getString(R.string.sbp_set_default_bank_error_timeout);
        AppRun.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && message.equals(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ShadowDialog.getLatestDialog().dismiss();

        // a payment code in Windows-1251 that a reader took for Windows-1252, handed to the scanner
        Bundle code = new Bundle();
        // The ST00011 text is encoded in Windows-1251 and those bytes decoded as Windows-1252,
        // giving the garbled string put in extra_url; the document must still show the payee name
        // correctly.
        code.putString("extra_url", new String(("ST00011|Name=ООО «Ромашка»|PersonalAcc=40702810500000001234"
                + "|BankName=ПАО «Сбербанк»|BIC=044525225|CorrespAcc=30101810400000000225|Sum=9900")
                .getBytes("windows-1251"), "windows-1252"));
        QrPaymentActivity cp1251 = AppRun.open(QrPaymentActivity.getStartIntent(main, code));
        DocumentActivity document = next(cp1251, DocumentActivity.class);
        AppRun.waitForText(document.getWindow().getDecorView(), "ООО «Ромашка»");

        // Opens the charge search directly with wake_type 1; its second tab is the search by UIN.
        Activity search = AppRun.open(new Intent(main, ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity.class)
                .putExtra("wake_type", "1"));
        AppRun.waitForText(search.getWindow().getDecorView(), "772812345678");
        ((TabLayout) search.findViewById(R.id.tabs)).getTabAt(1).select();
        ((PmEditField) search.findViewById(R.id.field_uin)).setCurrentValue("1820996524501234567");
        List<GisgmpCalls.Request> requests = GisgmpCalls.requests(AppRun.bank().bank(),
                AppRun.bank().bank().client("ivanov").customers.get(0));
        // The request count before proceeding; an unchanged count afterwards shows that no search
        // reached the bank.
        int searched = requests.size();
        search.findViewById(R.id.btn_proceed).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(search.getString(R.string.gisgmp_data_error_uin), ShadowToast.getTextOfLatestToast());
        assertEquals(searched, requests.size());

        // The shared file sits inside the app's own data directory, which the receiver must
        // refuse.
        File own = new File(main.getApplicationInfo().dataDir, "shared_prefs.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", own);
        // Empties Robolectric's queue of started activities, so the later null check sees only
        // what the receiver starts.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        // listFiles gives null when the directory is absent; the count below treats that as zero
        // files both before and after.
        File[] before = App.core().getStore().getPhotodeskDir().listFiles();
        Activity receiver = AppRun.open(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(own)).setClass(main, PhotodeskReceiver.class));
        AppRun.waitUntil("the refusal", receiver::isFinishing);
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
        File[] copies = App.core().getStore().getPhotodeskDir().listFiles();
        assertEquals(before == null ? 0 : before.length, copies == null ? 0 : copies.length);

        // a photo of the history whose file is gone cannot be processed
        Activity gone = AppRun.open(PhotodeskPaymentActivity.getStartIntent(main,
                Uri.fromFile(new File(App.core().getStore().getPhotodeskDir(), "gone"))));
        // A history URI to a file that does not exist must show the image-processing error text.
        AppRun.waitForText(gone.getWindow().getDecorView(), gone.getString(R.string.photodesk_error_image_processing));
    }
}
