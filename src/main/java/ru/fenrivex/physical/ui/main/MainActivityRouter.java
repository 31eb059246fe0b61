/*
 * Routes user actions from the main screen to other screens. It builds the side drawer's item
 * list, turns drawer ids and banner link keys into activity starts, dialogs or new documents, and
 * passes badge counts back to the host by drawer id. A drawer item does something on click only if
 * onDrawerItemClick has a case for its id; unknown ids fall into an empty default. Banner keys not
 * matched here go to the base router's openBannerUrl. The QR payment route first checks the camera
 * permission and may continue later from the permission callback.
 */
package ru.fenrivex.physical.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.CardIssuePetitionSpec;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.documents.specs.ExternalTransferSpec;
import ru.fenrivex.physical.documents.specs.LoanOpeningPetitionSpec;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog;
import ru.fenrivex.physical.ui.common.offers.OffersActivity;
import ru.fenrivex.physical.ui.main.drawer.DrawerItem;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.DepositSettingsHelper;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity;
import ru.fenrivex.physical.ui.main.webservices.list.WebServiceListActivity;
import ru.fenrivex.physical.ui.messaging.RequiredMessageActivity;
import ru.cytanex.api.model.BankMessage;

import spike.views.Singletoast;

import timber.log.Timber;

class MainActivityRouter extends BaseMainActivityRouter {
    /**
     * Drawer item ids, given to DrawerItem.Builder.setId and matched in onDrawerItemClick and in
     * the badge updates, so each value must stay distinct.
     */
    static final int ID_REQUISITES = 0;
    static final int ID_QUESTIONAIRES = 1;
    static final int ID_TEMPLATES = 2;
    static final int ID_NOTIFICATIONS = 3;
    static final int ID_BANK_MESSAGING = 4;
    static final int ID_FOREIGN_USER_PETITIONS = 5;
    static final int ID_WEBSERVICES = 6;
    static final int ID_INVITE_FRIEND = 7;
    static final int ID_TARIFFS = 8;
    static final int ID_OFFERS = 9;
    static final int ID_SETTINGS = 10;
    static final int ID_LOGOUT = 11;

    /**
     * Request code given to host.requestPermissions when asking for the camera before a QR
     * payment.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 5;

    MainActivityRouter(MainActivity context) {
        super(context);
    }

    /**
     * список элементов в боковой панели
     *
     * @param isForeignUser признак, иностранец ли
     * @param isOnline признак, работаем онлайн
     */
    List<DrawerItem> createDrawerList(boolean isForeignUser, boolean isOnline) {
        // Capacity 10 is only a sizing hint: a foreign user ends up with 4 items (petitions plus
        // the three common ones), any other user with 6.
        List<DrawerItem> items = new ArrayList<>(10);
        // Foreign users get only the loan petitions entry in place of requisites, bank messaging
        // and settings.
        if (isForeignUser) {
            items.add(new DrawerItem.Builder(host)
                    .setId(ID_FOREIGN_USER_PETITIONS).setTitle(R.string.loan_petitions_title).setIcon(R.drawable.ic_menu_questionaires).build());
        } else {
            items.add(new DrawerItem.Builder(host)
                    .setId(ID_REQUISITES).setTitle(R.string.main_drawer_requisites).setIcon(R.drawable.ic_menu_requisites).build());
            items.add(new DrawerItem.Builder(host)
                    .setId(ID_BANK_MESSAGING).setTitle(R.string.main_drawer_bank_messaging).setIcon(R.drawable.ic_menu_bank_messaging).build());
            items.add(new DrawerItem.Builder(host)
                    .setId(ID_SETTINGS).setTitle(R.string.main_drawer_settings).setIcon(R.drawable.ic_menu_settings).build());
        }
        // Tariffs, notifications and logout are added for every user, whatever the flag.
        items.add(new DrawerItem.Builder(host)
                .setId(ID_TARIFFS).setTitle(R.string.main_drawer_tariffs).setIcon(R.drawable.ic_menu_tariffs).build());
        items.add(new DrawerItem.Builder(host)
                .setId(ID_NOTIFICATIONS).setTitle(R.string.main_drawer_notifications).setIcon(R.drawable.ic_menu_notifications).build());
        items.add(new DrawerItem.Builder(host)
                .setId(ID_LOGOUT).setTitle(R.string.main_drawer_logout).setIcon(R.drawable.ic_menu_logout).build());
        // Collections.sort relies on DrawerItem's own ordering, so the displayed order comes from
        // its compareTo and not from the order of the add calls above.
        Collections.sort(items);
        return items;
    }

    /**
     * Dispatches a drawer click by item id; each case starts an activity, calls one of the private
     * helpers below or asks the host to log out, and an id with no case is ignored.
     */
    void onDrawerItemClick(DrawerItem drawerItem) {
        switch (drawerItem.getId()) {
            case ID_REQUISITES:
                startActivity(CustomerDetailsActivity.getStartIntent(host));
                break;
            case ID_QUESTIONAIRES:
                startActivity(QuestionaryListActivity.getStartIntent(host));
                break;
            case ID_SETTINGS:
                showSettings();
                break;
            case ID_WEBSERVICES:
                showWebServices();
                break;
            case ID_TARIFFS:
                showTariffs();
                break;
            case ID_NOTIFICATIONS:
                showNotifications();
                break;
            case ID_BANK_MESSAGING:
                showBankMessages();
                break;
            case ID_TEMPLATES:
                startActivity(CustomerTemplatesActivity.getStartIntent(host));
                break;
            case ID_INVITE_FRIEND:
                inviteFriend();
                break;
            case ID_OFFERS:
                showOffers();
                break;
            case ID_FOREIGN_USER_PETITIONS:
                showForeignUserPetitions();
                break;
            case ID_LOGOUT:
                // Logout is handled by the host itself rather than by a screen started here.
                host.logout();
                break;

            default:
                break;
        }
    }

    /**
     * Starts the required message screen for a result, so the host later receives the same
     * requestCode in its result callback; the other routes here start screens without waiting for
     * a result.
     */
    void showRequiredMessageOffer(BankMessage message, int requestCode) {
        Intent intent = RequiredMessageActivity.getStartIntent(host, message);
        host.startActivityForResult(intent, requestCode);
    }

    private void showWebServices() {
        startActivity(WebServiceListActivity.getStartIntent(host));
    }

    private void showForeignUserPetitions() {
        startActivity(LoanPetitionsActivity.getStartIntent(host));
    }

    private void showOffers() {
        startActivity(OffersActivity.getStartIntent(host));
    }

    /**
     * Forwards the bank messaging count to the host's drawer item with that id and logs the value
     * at debug level.
     */
    void updateBankMessagingBadgeCount(int count) {
        host.updateDrawerItemCount(ID_BANK_MESSAGING, count);
        Timber.d("ID_BANK_MESSAGING: count=%d", count);
    }

    /**
     * Same pattern as above for the questionnaire drawer id.
     */
    void updateQuestionaryBadgeCount(int count) {
        host.updateDrawerItemCount(ID_QUESTIONAIRES, count);
        Timber.d("ID_QUESTIONAIRES: count=%d", count);
    }

    /**
     * Unread notification count goes to the notifications drawer item the same way as the other
     * badges.
     */
    void showNotificationsUnreadIcon(int count) {
        host.updateDrawerItemCount(ID_NOTIFICATIONS, count);
        Timber.d("ID_NOTIFICATIONS: count=%d", count);
   }

    @Override
    void openBannerUrl(String url) {
        // Null is dropped here because a switch on a null String throws NullPointerException.
        if (url == null)
            return;

        switch (url) {
            // All these keys open the payments tab by selecting the PaymentListFragment page
            // instead of starting an activity.
            case "currency_rates":
            case "e-wallet":
            case "social_networks":
            case "bank_payment_templates":
            case "payments":
                selectPage(PaymentListFragment.class);
                break;
            case "invite":
                inviteFriend();
                break;
            case "questionary":
                startActivity(QuestionaryListActivity.getStartIntent(host));
                break;
            case "loan_issue":
            case "loan_new_petition":
                // Document keys build a new document from its spec with a null argument and open
                // it in DocumentActivity through openDocument; both loan keys give the same loan
                // opening petition.
                openDocument(new LoanOpeningPetitionSpec().createDocument(null));
                break;
            case "issue_card":
                openDocument(new CardIssuePetitionSpec().createDocument(null));
                break;
            case "qr_payments":
                // Goes through the camera permission check before the QR payment screen.
                openQrScanActivity();
                break;
            case "create_payment":
                openDocument(new ExternalTransferSpec().createDocument(null));
                break;
            case "currency_exchange":
                openDocument(new CurrencyExchangeSpec().createDocument(null));
                break;
            case "account_transfer":
                openDocument(new AccountTransferSpec().createDocument(null));
                break;
            case "payment_types":
                startActivity(BankTemplateCategoryActivity.getStartIntent(host));
                break;
            case "templates":
                startActivity(CustomerTemplatesActivity.getStartIntent(host));
                break;
            case "loan_change_limit":
            case "loan_repayment":
                // These two keys are matched here so that nothing happens for them, rather than
                // reaching the base router in the default branch.
                break;
            case "loan_calc":
                startActivity(LoanCalcActivity.getStartIntent(host));
                break;
            case "loan_petitions":
                startActivity(LoanPetitionsActivity.getStartIntent(host));
                break;
            case "open_deposit":
                startActivity(DepositSettingsActivity.getStartIntent(host));
                break;
            case "open_oms":
                // Metal account opening is delegated to DepositSettingsHelper with the host, not
                // started through an intent built here.
                DepositSettingsHelper.openMetalAccount(host);
                break;
            default:
                // Any key not listed above is left to the base implementation.
                super.openBannerUrl(url); break;
        }
    }

    /**
     * Starts the QR payment screen at once when the camera permission is already granted;
     * otherwise requests it and decides in the callback.
     */
    private void openQrScanActivity() {
        int permissionCheck = ActivityCompat.checkSelfPermission(host,
                Manifest.permission.CAMERA);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            createPaymentFromQr();
        } else {
            host.requestPermissions(REQUEST_PERMISSION_CAMERA,
                    new String[] {Manifest.permission.CAMERA},
                    (code, granted) -> {
                        // Granted continues to the QR screen; refused shows a short message that
                        // the camera permission is required, and nothing is started.
                        if (granted) {
                            createPaymentFromQr();
                        } else {
                            Singletoast.show((Context) host, R.string.camera_permission_required);
                        }
                    });
        }
    }

    /**
     * Shared by the drawer item and the "invite" banner key; the dialog is shown over the current
     * screen.
     */
    private void inviteFriend() {
        InviteFriendDialog dialog = new InviteFriendDialog(host);
        dialog.show();
    }

    private void createPaymentFromQr() {
        startActivity(QrPaymentActivity.getStartIntent(host));
    }

    /**
     * Used by every document-creating banner key to wrap the new document in DocumentActivity's
     * start intent.
     */
    private void openDocument(IDocument document) {
        startActivity(DocumentActivity.fromDocument(host, document));
    }

    /**
     * Both security links open the caller's url through Activities.openUrl with the host's
     * context; the url is not checked here.
     */
    void showSecurityGuidelines(String url) {
        Activities.openUrl(host.getContext(), url);
    }

    void showFinanceSecurity(String url) {
        Activities.openUrl(host.getContext(), url);
    }
}
