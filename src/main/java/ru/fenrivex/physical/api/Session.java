/*
 * Holds the per-login state of a banking session: user flags, sign methods, coordinates, device
 * info, banners and one holder object per data list, each built in the constructor over either the
 * IsFrontApi or the JsonApi client. Callers reach the lists through accessor methods and refresh
 * them through requestUpdate or load. While STOMP notifications are being listened to, a debounced
 * notification string that matches one of the two patterns triggers a GIS or product refresh.
 * clearData tears down the notification subscription and stomper, empties the list holders except
 * branches, and resets the login-related fields. logout runs clearData before sending the server
 * logout, then restores the configured endpoint whether that call succeeds or fails.
 */
package ru.fenrivex.physical.api;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.data.Accounts;
import ru.fenrivex.physical.api.data.Branches;
import ru.fenrivex.physical.api.data.Cards;
import ru.fenrivex.physical.api.data.CustomerData;
import ru.fenrivex.physical.api.data.CustomerTemplates;
import ru.fenrivex.physical.api.data.Customers;
import ru.fenrivex.physical.api.data.Deposits;
import ru.fenrivex.physical.api.data.GisgmpRequestList;
import ru.fenrivex.physical.api.data.Loans;
import ru.fenrivex.physical.api.data.PhonesCountryDictionary;
import ru.fenrivex.physical.api.data.ProductBanners;
import ru.fenrivex.physical.api.data.Questionnaires;
import ru.fenrivex.physical.api.data.SbpAccounts;
import ru.fenrivex.physical.api.data.Templates;
import ru.fenrivex.physical.api.data.UnreadCount;
import ru.fenrivex.physical.api.data.UnreadNtfsCount;
import ru.fenrivex.physical.api.data.UserData;
import ru.fenrivex.physical.api.params.IbankEcommerceAllowedOperation;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreateIsFrontSessionResponse;
import ru.cytanex.api.model.Banner;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.stomper.Stomper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class Session {

    /**
     * String.matches tests the whole string, so the leading and trailing wildcards let
     * "gisGmpResponse" appear anywhere in the notification text.
     */
    public static final String GIS_GMP_KEY = "(.*)(gisGmpResponse)(.*)";
    /**
     * This pattern also contains gisGmpResponse, so a GIS notification matches both patterns and
     * triggers both the GIS refresh and the product refresh.
     */
    public static final String PRODUCTS_KEY = "(.*)(account|deposit|loan|card|update|gisGmpResponse)(.*)";
    private final IsFrontApi api;
    private final IsFrontParams isFrontParams;
    /**
     * Atomic, so setActive and isActive need no lock, unlike the synchronized scalar accessors.
     */
    private final AtomicBoolean active = new AtomicBoolean();
    private Stomper stomper;
    private Subscription updateNotificationSub;
    private boolean foreignUser;
    private String signMethod;
    /**
     * Volatile because its getter and setter are not synchronized; signMethod has the same
     * unsynchronized accessors but no volatile marking.
     */
    private volatile String paymentSignMethod;
    private Double latitude;
    private Double longitude;
    private boolean demoUser;
    private CreateIsFrontSessionResponse.DeviceInfo deviceInfo;
    /**
     * Starts empty, and setBanners maps null to an empty list, so getBanners never returns null.
     */
    private List<Banner> banners = Collections.emptyList();
    private String prevLastLoginTime;
    private String login;
    private final CompositeSubscription subs = new CompositeSubscription();

    // region lists
    private Customers customers;
    private Accounts accounts;
    private Loans loans;
    private Deposits deposits;
    private Cards cards;
    private Branches branches;
    private GisgmpRequestList gisgmpRequestList;
    private Templates templates;
    private CustomerTemplates customerTemplates;
    private Questionnaires questionnaires;
    private UnreadCount unreadCount;
    private CustomerData customerData;
    private UserData userData;
    private SbpAccounts sbpAccounts;
    private PhonesCountryDictionary phonesCountryDictionary;
    private ProductBanners productBanners;
    private UnreadNtfsCount unreadNtfsCount;
    // endregion

    public Session(IsFrontApi api, JsonApi jsonApi, Store store, IsFrontParams isFrontParams, Stomper stomper) {
        this.api = api;
        this.isFrontParams = isFrontParams;
        this.stomper = stomper;

        // These holders are never reassigned, so clearData empties them in place and references
        // handed out by the accessors stay valid across logins.
        customers = new Customers(api);
        accounts = new Accounts(api);
        loans = new Loans(api);
        deposits = new Deposits(api);
        cards = new Cards(api);
        branches = new Branches(api);
        gisgmpRequestList = new GisgmpRequestList(jsonApi);
        // Templates is the only holder that also receives this Session.
        templates = new Templates(api, store, this);
        customerTemplates = new CustomerTemplates(api, store);
        questionnaires = new Questionnaires(api);
        unreadCount = new UnreadCount(api);
        customerData = new CustomerData(api);
        userData = new UserData(api);
        sbpAccounts = new SbpAccounts(jsonApi);
        phonesCountryDictionary = new PhonesCountryDictionary(jsonApi);
        productBanners = new ProductBanners(jsonApi);
        unreadNtfsCount = new UnreadNtfsCount(jsonApi);
    }

    public synchronized void setLogin(String login) {
        this.login = login;
    }

    public synchronized String getLogin() {
        return login;
    }

    public synchronized boolean isForeignUser() {
        return foreignUser;
    }

    public synchronized void setForeignUser(boolean foreignUser) {
        this.foreignUser = foreignUser;
    }

    public synchronized boolean isDemoUser() {
        return demoUser;
    }

    public synchronized void setDemoUser(boolean demoUser) {
        this.demoUser = demoUser;
    }

    public synchronized Double getLatitude() {
        return latitude;
    }

    public synchronized void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public synchronized Double getLongitude() {
        return longitude;
    }

    public synchronized void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public synchronized void setDeviceInfo(CreateIsFrontSessionResponse.DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public synchronized CreateIsFrontSessionResponse.DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public synchronized void setBanners(List<Banner> banners) {
        // A null argument is stored as an empty list to keep the non-null guarantee of getBanners.
        this.banners = (banners == null) ? Collections.emptyList() : banners;
    }

    public ProductBanners productBanners() { return productBanners; }

    public synchronized List<Banner> getBanners() {
        return banners;
    }

    public Customer getCurrentCustomer() {
        return customers.getCurrent();
    }

    public String getSignMethod() {
        // A foreign user always gets "not_cust". The stored signMethod is kept, and it is returned
        // again once the foreign flag is cleared.
        if (isForeignUser()) return "not_cust";
        return signMethod;
    }

    public void setPaymentSignMethod(String signMethod) {
        paymentSignMethod = signMethod;
    }

    public void setSignMethod(String signMethod) {
        this.signMethod = signMethod;
    }

    public String getPaymentSignMethod() {
        // The same foreign-user override as getSignMethod, applied to the payment sign method.
        if (isForeignUser()) return "not_cust";
        return paymentSignMethod;
    }

    public void setActive(boolean value) {
        active.set(value);
    }

    public boolean isActive() {
        return active.get();
    }

    public void setPrevLastLoginTime(String prevLastLoginTime) {
        this.prevLastLoginTime = prevLastLoginTime;
    }

    public String getPrevLastLoginTime() {
        return prevLastLoginTime;
    }



    public void logout() {
        // Local state is wiped before the network call, so data is gone even if the server logout
        // fails.
        clearData();

        api.logout()
                .subscribe(response -> {
                    // The endpoint is reset in both the success and the error handler, so the api
                    // points back at the configured endpoint in either outcome.
                    api.setEndpoint(App.core().getConfig().getEndpoint());
                    Timber.d("logout() -> %b", response.success != null);
                }, error -> {
                    api.setEndpoint(App.core().getConfig().getEndpoint());
                    Timber.e(error, "logout() -/> ");
                });
    }

    // region lists
    public Customers customers() {
        return customers;
    }

    public Accounts accounts() {
        return accounts;
    }

    public SbpAccounts sbpAccounts() {
        return sbpAccounts;
    }

    public Loans loans() {
        return loans;
    }

    public Deposits deposits() {
        return deposits;
    }

    public PhonesCountryDictionary phonesCountryDictionary() { return phonesCountryDictionary; }

    public Cards cards() {
        return cards;
    }

    public GisgmpRequestList gisgmpRequestList() { return gisgmpRequestList; }

    public Branches branches() {
        return branches;
    }

    public Templates templates() {
        return templates;
    }

    public CustomerTemplates customerTemplates() {
        return customerTemplates;
    }

    public Questionnaires questionnaires() {
        return questionnaires;
    }

    public UnreadCount unreadCount() {
        return unreadCount;
    }

    public CustomerData customerData() {
        return customerData;
    }

    public UserData userData() { return userData; }

    public UnreadNtfsCount unreadNtfsCount() { return unreadNtfsCount; }
    // endregion

    public Observable<Boolean> updateCustomerData() {
        // concatDelayError loads questionnaires first and then customer data, and holds back any
        // error until both have run, so a questionnaire failure does not skip the customer-data
        // load. last() waits for completion and is mapped to true. Any deferred error becomes
        // false, and so does an empty stream, because last() errors when nothing is emitted.
        return Observable.concatDelayError(questionnaires.load(true), customerData.load(true))
                .last()
                .map(s -> true)
                .onErrorReturn(e -> false);
    }

    public void updateProducts() {
        // Only the product lists are refreshed here. The GIS list has its own updateGisList, and
        // both are driven by listenStompNotifications.
        accounts.requestUpdate(false);
        cards.requestUpdate(false);
        deposits.requestUpdate(false);
        loans.requestUpdate(false);
        sbpAccounts.requestUpdate(false);
    }

    public void updateGisList() {
        gisgmpRequestList.requestUpdate(false);}

    public Stomper getStomper() { return stomper; }

    public void listenStompNotifications() {

        // debounce(5 s) forwards only the last notification of a burst, and only after 5 quiet
        // seconds. For example, a gisGmpResponse message followed 2 s later by a non-matching one
        // results in no refresh at all, because only the second string is tested.
        updateNotificationSub = stomper.getAllNotificationsStream()
                .debounce(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.matches(GIS_GMP_KEY)) {
                        updateGisList();
                    }
                    if (s.matches(PRODUCTS_KEY)) {
                        updateProducts();
                    }
                    Timber.e("Stomp UPDATE");
                });
    }

    private void shutdownStompNotifications() {
        // The subscription is unsubscribed only if it is still live, but the stomper is closed on
        // every call.
        if (updateNotificationSub != null && !updateNotificationSub.isUnsubscribed()) {
            updateNotificationSub.unsubscribe();
            updateNotificationSub = null;
        }
        stomper.close();
    }

    public void clearData() {
        // Notifications are shut down first, so no debounced refresh can run against lists that
        // are being cleared.
        shutdownStompNotifications();

        customers.clear();
        accounts.clear();
        sbpAccounts.clear();
        loans.clear();
        deposits.clear();
        cards.clear();
        gisgmpRequestList.clear();
        templates.clear();
        customerTemplates.clear();
        questionnaires.clear();
        unreadCount.clear();
        customerData.clear();
        userData.clear();
        phonesCountryDictionary.clear();
        productBanners.clear();
        unreadNtfsCount.clear();

        // Latitude, longitude, banners and the branches list are not reset here and carry over to
        // the next login.
        setLogin(null);
        setDeviceInfo(null);
        setForeignUser(false);
        setSignMethod(null);
        setPaymentSignMethod(null);
        setDemoUser(false);
        setActive(false);
        setPrevLastLoginTime(null);
        // Removes the IbankEcommerceAllowedOperation entry from the shared request parameters, so
        // the next session does not inherit it.
        isFrontParams.remove(IbankEcommerceAllowedOperation.class);
    }
}
