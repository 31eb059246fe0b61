/*
 * Wraps the ApiService interface that Retrofit implements so that each public API method returns
 * an RxJava 1 Observable whose failures pass through call(). There, toApiException turns non-2xx
 * answers into typed exceptions, and the optional hook may replace them. A private OkHttp client,
 * copied from the builder's, carries an interceptor that appends the current session id to each
 * outgoing URL. createIsFrontSession fills that id from its answer, so no sid goes out until it
 * succeeds or setSessionId is called. One simple-xml Serializer decodes both answers and error
 * bodies. Most methods build request objects from plain arguments or map the answer to one field
 * or a never-null list.
 */
package ru.cytanex.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import ru.cytanex.api.http.AccountRequisitesResponse;
import ru.cytanex.api.http.AccountStatementResponse;
import ru.cytanex.api.http.AddMobileKeyRequest;
import ru.cytanex.api.http.AddTrustedDeviceRequest;
import ru.cytanex.api.http.AuthRequest;
import ru.cytanex.api.http.AvailableCustomersResponse;
import ru.cytanex.api.http.AvailableTaxReasonResponse;
import ru.cytanex.api.http.AvailableTaxStatusesResponse;
import ru.cytanex.api.http.BankPaymentTemplatesHashResponse;
import ru.cytanex.api.http.BankPaymentTemplatesResponse;
import ru.cytanex.api.http.ChangeLoginPasswordRequest;
import ru.cytanex.api.http.ChangeLoginRequest;
import ru.cytanex.api.http.CheckPendingResponse;
import ru.cytanex.api.http.CreateAccountTransferRequest;
import ru.cytanex.api.http.CreateAccountTransferResponse;
import ru.cytanex.api.http.CreateCardLockingPetitionRequest;
import ru.cytanex.api.http.CreateCurrencyExchangeRequest;
import ru.cytanex.api.http.CreateCurrencyExchangeResponse;
import ru.cytanex.api.http.CreateCustomPetitionRequest;
import ru.cytanex.api.http.CreateCustomPetitionResponse;
import ru.cytanex.api.http.CreateCustomerMessageRequest;
import ru.cytanex.api.http.CreateCustomerMessageResponse;
import ru.cytanex.api.http.CreateIsFrontSessionRequest;
import ru.cytanex.api.http.CreateIsFrontSessionResponse;
import ru.cytanex.api.http.CreatePaymentFromRawQrRequest;
import ru.cytanex.api.http.CreatePaymentFromRawQrResponse;
import ru.cytanex.api.http.CreatePaymentOnCorporateAccountRequest;
import ru.cytanex.api.http.CreatePaymentOnCorporateAccountResponse;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.http.CreatePaymentResponse;
import ru.cytanex.api.http.CustomerInfoResponse;
import ru.cytanex.api.http.EditCustomerNsRequest;
import ru.cytanex.api.http.EditCustomerWebServiceRequest;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.http.EditUserNsRequest;
import ru.cytanex.api.http.GetCustomComboFieldRequest;
import ru.cytanex.api.http.GetCustomComboFieldResponse;
import ru.cytanex.api.http.GetCustomerDetailsResponse;
import ru.cytanex.api.http.IsFrontLoginRequest;
import ru.cytanex.api.http.IsFrontLoginResponse;
import ru.cytanex.api.http.LoanCalcSettingsResponse;
import ru.cytanex.api.http.LoyaltyDataResponse;
import ru.cytanex.api.http.MarkBankMessageRequest;
import ru.cytanex.api.http.NewsTitlesResponse;
import ru.cytanex.api.http.PasswordRecoveryRequest;
import ru.cytanex.api.http.PasswordRecoveryResponse;
import ru.cytanex.api.http.PaymentTemplatesResponse;
import ru.cytanex.api.http.PreSignDocumentResponse;
import ru.cytanex.api.http.QuestionnairesResponse;
import ru.cytanex.api.http.RenameAccountRequest;
import ru.cytanex.api.http.SendDeviceDataRequest;
import ru.cytanex.api.http.SendInvoicePhotoRequest;
import ru.cytanex.api.http.SendInvoicePhotoResponse;
import ru.cytanex.api.http.SetCardNameRequest;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.http.SignDocumentResponse;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.http.TemplateFromAccountStatementRequest;
import ru.cytanex.api.http.TemplateFromCardAccountStatementRequest;
import ru.cytanex.api.http.UnreadMessagesAndQuestionariesCountResponse;
import ru.cytanex.api.internal.IsFrontApiPersister;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.Banner;
import ru.cytanex.api.model.Branch;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.CustomerMessage;
import ru.cytanex.api.model.CustomerMessageCategory;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.DepositCalcSettings;
import ru.cytanex.api.model.GcCountry;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.MccGroup;
import ru.cytanex.api.model.MessageAttachment;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Rate;
import ru.cytanex.api.model.Settings;
import ru.cytanex.api.model.Terminal;
import ru.cytanex.api.model.Transaction;
import ru.cytanex.api.model.WebService;

import rx.Observable;
import rx.Scheduler;

/**
 * The bank's XML API ({@link ApiService}, simple-xml over HTTP) as the app uses it: requests are
 * built from plain values where the app passes them, answers are unwrapped to what the app reads,
 * and every call runs on the builder's scheduler.
 * <p>
 * Session: once {@link #createIsFrontSession} succeeds (or {@link #setSessionId} is called), every
 * request carries the session id as the query parameter {@code sid}.
 * <p>
 * Errors on the wire: the server answers an error with an HTTP status other than 2xx and the body
 * <pre>
 * &lt;errors&gt;
 *   &lt;error&gt;&lt;code&gt;INVALID_SESSION&lt;/code&gt;&lt;text&gt;text for the user&lt;/text&gt;&lt;field&gt;name of a rejected request field (optional)&lt;/field&gt;&lt;/error&gt;
 *   ...
 * &lt;/errors&gt;
 * </pre>
 * Status 503 becomes a {@link ServiceUnavailableException} (the service is closed; its text is
 * shown), any other such answer an {@link IsFrontApiException} with those errors. A non-2xx answer
 * whose body holds no errors stays retrofit's {@code HttpException}. Every error goes through the
 * exception hook, and the caller receives what the hook returns.
 */
public class IsFrontApi {

    /**
     * Sees every error of a call before the caller and returns the error the caller receives.
     */
    public interface ExceptionHook {
        /**
         * The returned value replaces the error the subscriber sees; returning the argument
         * unchanged keeps the converted exception.
         */
        Throwable onException(Throwable e);
    }

    /**
     * A copy of the builder's client with the session interceptor added, so the caller's own
     * client never gets that interceptor. Every service built by setEndpoint shares this copy.
     */
    private final OkHttpClient client;
    /**
     * May be null; setEndpoint then uses the plain RxJava adapter, whose observables run the
     * request on the subscribing thread rather than on a scheduler.
     */
    private final Scheduler scheduler;
    /**
     * Optional; when null, call() passes the converted exception straight to the subscriber.
     */
    private final ExceptionHook exceptionHook;
    /**
     * The same instance parses successful answers (through the converter) and error bodies (in
     * readErrors), so both follow one set of mapping rules.
     */
    private final Serializer serializer = new IsFrontApiPersister();
    /**
     * Volatile because setEndpoint may swap it from another thread. Each API method reads it once
     * when called, so observables created earlier keep the old server.
     */
    private volatile ApiService service;
    /**
     * Volatile because it is written in doOnNext on whatever thread delivers the session answer
     * and read by the interceptor on OkHttp's thread.
     */
    private volatile String sessionId;

    /**
     * Order matters: client and scheduler must be assigned before setEndpoint, which reads both.
     * The builder's endpoint must be set, since Retrofit rejects a null base URL.
     */
    private IsFrontApi(Builder builder) {
        // The method reference captures this, but the interceptor only runs once a request is
        // sent, after construction has finished.
        this.client = builder.client.newBuilder().addInterceptor(this::addSessionId).build();
        this.scheduler = builder.scheduler;
        this.exceptionHook = builder.exceptionHook;
        setEndpoint(builder.endpoint);
    }

    /**
     * Points later calls at another server, e.g. "https://host/api_xml/".
     */
    public void setEndpoint(String endpoint) {
        service = new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(client)
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict(serializer))
                .addCallAdapterFactory(scheduler != null
                        ? RxJavaCallAdapterFactory.createWithScheduler(scheduler)
                        : RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Takes effect on the next request sent. Null stops the sid parameter from being added.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Runs for every request of every service built on this client, including the second request
     * of a chained statement call.
     */
    private okhttp3.Response addSessionId(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Read once into a local so the null check and the value appended cannot see two different
        // ids if another thread changes the field meanwhile.
        String sid = sessionId;
        // A URL that already has a sid keeps it, so a request never carries two sid parameters.
        // Before any session exists, requests go out without one.
        if (sid != null && request.url().queryParameter("sid") == null) {
            HttpUrl url = request.url().newBuilder().addQueryParameter("sid", sid).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }

    /**
     * Every public API method wraps its observable here, after any map or flatMap, so errors from
     * mapping or from a chained second request are converted the same way.
     */
    private <T> Observable<T> call(Observable<T> observable) {
        // onErrorResumeNext swaps the failing stream for one that fails with the converted error,
        // so the subscriber gets exactly one onError.
        return observable.onErrorResumeNext(e -> {
            Throwable error = toApiException(e);
            return Observable.error(exceptionHook != null ? exceptionHook.onException(error) : error);
        });
    }

    /**
     * Only HttpException is converted; network failures, parse errors of successful answers and
     * exceptions thrown in map lambdas pass through unchanged.
     */
    private Throwable toApiException(Throwable e) {
        if (!(e instanceof HttpException)) {
            return e;
        }
        // Retrofit may give no response here; readErrors then gets null and yields an empty list.
        retrofit2.Response<?> response = ((HttpException) e).response();
        // The error body is read before the status check, so a 503 also carries whatever errors
        // the server sent.
        List<IsFrontApiError> errors = readErrors(response != null ? response.errorBody() : null);
        // 503 wins over everything else: it yields a ServiceUnavailableException even when the
        // body held no errors and the list is empty.
        if (((HttpException) e).code() == 503) {
            return new ServiceUnavailableException(errors);
        }
        // For example, a 400 whose body holds two error entries becomes an IsFrontApiException
        // with both, its message the first entry's text. A 500 with an HTML body parses to nothing
        // and stays the original HttpException.
        return errors.isEmpty() ? e : new IsFrontApiException(errors);
    }

    /**
     * Never returns null and never throws: a missing body, an unparsable body or a body with no
     * entries all give an empty list.
     */
    private List<IsFrontApiError> readErrors(ResponseBody body) {
        if (body == null) {
            return Collections.emptyList();
        }
        try {
            // The third argument turns strict mode off, so unknown elements inside an error body
            // do not make the read fail.
            Errors errors = serializer.read(Errors.class, body.charStream(), false);
            // An empty errors element leaves the list null because the entries are not required;
            // that is turned into an empty list here.
            return errors.errors != null ? errors.errors : Collections.emptyList();
        } catch (Exception notErrors) {
            return Collections.emptyList();
        } finally {
            // Closing consumes the body, so an HttpException passed on unchanged after this has no
            // error body left to read.
            body.close();
        }
    }

    /**
     * A null list from the answer becomes a fresh, mutable ArrayList on each call, so subscribers
     * can test for emptiness and modify it without touching shared state.
     */
    private static <T> List<T> list(List<T> items) {
        return items != null ? items : new ArrayList<>();
    }

    /** The body of an error answer. */
    @Root(name = "errors", strict = false)
    static class Errors {
        /**
         * inline means each error element sits directly under errors with no wrapper. required =
         * false lets an errors element with no entries parse instead of failing.
         */
        @ElementList(inline = true, entry = "error", required = false)
        List<IsFrontApiError> errors;
    }

    // session and login

    public Observable<SuccessResponse> ping() {
        return call(service.ping());
    }

    public Observable<SuccessResponse> logout() {
        return call(service.logout());
    }

    /**
     * @return true when the server still accepts the mobile key of this hash
     */
    public Observable<Boolean> validateMkey(String mkeyHash) {
        // Only ever emits true: a rejected hash arrives as an error through call(), not as false.
        return call(service.validateMkey(mkeyHash).map(r -> true));
    }

    /**
     * Creates the session (its id is then sent with every request).
     */
    public Observable<CreateIsFrontSessionResponse> createIsFrontSession(CreateIsFrontSessionRequest request) {
        // doOnNext stores the id before the subscriber sees the answer, so requests the subscriber
        // makes in onNext already carry it. An answer with no id clears the stored one.
        return call(service.createIsFrontSession(request).doOnNext(r -> sessionId = r.sessionId));
    }

    public Observable<SuccessResponse> preIsfrontLogin(String signMethod) {
        // Same request as the two-argument form with no mobile key hash.
        return call(service.preIsFrontLogin(signMethod, null));
    }

    /**
     * For a login by mobile key: the answer carries the challenge to sign.
     */
    public Observable<SuccessResponse> preIsfrontLogin(String signMethod, String mkeyHash) {
        return call(service.preIsFrontLogin(signMethod, mkeyHash));
    }

    public Observable<IsFrontLoginResponse> isFrontLogin(IsFrontLoginRequest request) {
        return call(service.isFrontLogin(request));
    }

    public Observable<CheckPendingResponse> checkPending(String id) {
        return call(service.checkPending(id));
    }

    public Observable<SuccessResponse> sendAuthCode(String method) {
        return call(service.sendAuthCode(method));
    }

    /**
     * Confirms the session with the one-time code the user received.
     */
    public Observable<SuccessResponse> auth(String code) {
        AuthRequest request = new AuthRequest();
        request.code = code;
        // The session id is read when auth is called, not when it is subscribed, so a session
        // created in between is not the one passed.
        return call(service.auth(sessionId, request));
    }

    /**
     * Registers a mobile key (Base64) for PIN or fingerprint login.
     */
    public Observable<SuccessResponse> addMobileKey(String mkey) {
        AddMobileKeyRequest request = new AddMobileKeyRequest();
        request.mkey = mkey;
        return call(service.addMobileKey(request));
    }

    public Observable<Boolean> addTrustedDevice(String os, String model, String installId) {
        AddTrustedDeviceRequest request = new AddTrustedDeviceRequest();
        request.osType = os;
        request.deviceName = model;
        request.deviceId = installId;
        // The answer body is dropped; success emits true and any rejection arrives as an error.
        return call(service.addTrustedDevice(request).map(r -> true));
    }

    public Observable<SuccessResponse> changeLogin(String password, String oldLogin, String newLogin) {
        ChangeLoginRequest request = new ChangeLoginRequest();
        request.password = password;
        request.oldLogin = oldLogin;
        request.newLogin = newLogin;
        return call(service.changeLogin(request));
    }

    /**
     * Asks for a new password for the client known by these data (the server sends it).
     */
    public Observable<PasswordRecoveryResponse> passwordRecovery(String login, String card, String phone) {
        PasswordRecoveryRequest request = new PasswordRecoveryRequest();
        request.login = login;
        request.card = card;
        request.phone = phone;
        return call(service.passwordRecovery(request));
    }

    public Observable<Boolean> changeLoginPassword(String oldPassword, String newPassword) {
        ChangeLoginPasswordRequest request = new ChangeLoginPasswordRequest();
        request.oldPassword = oldPassword;
        request.newPassword = newPassword;
        return call(service.changeLoginPassword(request).map(r -> true));
    }

    public Observable<SuccessResponse> sendDeviceData(SendDeviceDataRequest request) {
        return call(service.sendDeviceData(request));
    }

    /**
     * @return the text of a server configuration parameter
     */
    public Observable<String> getConfigParameter(String name) {
        // Emits the answer's value field as it is, which may be null if the answer had none.
        return call(service.getConfigParameter(name).map(r -> r.value));
    }

    // customer and products

    public Observable<AvailableCustomersResponse> availableCustomers() {
        return call(service.availableCustomers());
    }

    public Observable<SuccessResponse> setCurrentCustomer(long customerId, Boolean setAsDefaultCustomer) {
        return call(service.setCurrentCustomer(customerId, setAsDefaultCustomer));
    }

    public Observable<CustomerInfoResponse> customerInfo() {
        return call(service.customerInfo());
    }

    public Observable<GetCustomerDetailsResponse> getCustomerDetails() {
        return call(service.getCustomerDetails());
    }

    public Observable<Settings> getCustomerNs() {
        // Emits the settings element of the answer, null when the answer has none.
        return call(service.getCustomerNs().map(r -> r.settings));
    }

    public Observable<SuccessResponse> editCustomerNs(EditCustomerNsRequest request) {
        return call(service.editCustomerNs(request));
    }

    public Observable<Settings> getUserNs() {
        return call(service.getUserNs().map(r -> r.settings));
    }

    public Observable<SuccessResponse> editUserNs(EditUserNsRequest request) {
        return call(service.editUserNs(request));
    }

    public Observable<List<Account>> accounts(boolean includeClosed, boolean refresh) {
        // includeClosed and refresh go to the server unchanged; the account list is never null.
        return call(service.accounts(includeClosed, refresh).map(r -> list(r.accounts)));
    }

    public Observable<List<Card>> cards() {
        return call(service.cards().map(r -> list(r.cards)));
    }

    public Observable<List<Deposit>> deposits(boolean refresh) {
        return call(service.deposits(refresh).map(r -> list(r.deposits)));
    }

    public Observable<List<Loan>> loans(boolean refresh) {
        return call(service.loans(refresh).map(r -> list(r.loans)));
    }

    /**
     * Adds a card of another bank (type "card") under the given name.
     */
    public Observable<SuccessResponse> saveForeignCard(String type, String id, String cardName) {
        return call(service.saveForeignCard(type, id, cardName));
    }

    public Observable<SuccessResponse> removeForeignCard(String id) {
        return call(service.removeForeignCard(id));
    }

    public Observable<AccountRequisitesResponse> accountRequisites(String account) {
        return call(service.accountRequisites(account));
    }

    /**
     * Orders the statement (the server gives a ticket) and fetches it.
     */
    public Observable<AccountStatementResponse> accountStatement(String account, String start, String end) {
        // The second request is built inside flatMap, so it is sent only after the first answer
        // arrives. It uses whatever service the field holds at that moment. A failure of either
        // request ends the stream through the one call() wrapper.
        return call(service.makeAccountStatement(account, start, end)
                .flatMap(r -> service.accountStatement(r.ticket)));
    }

    /**
     * Orders the card statement (the server gives a ticket) and fetches its transactions.
     */
    public Observable<List<Transaction>> cardStatement(String pan, String validThru, Integer txCount, String start,
            String end) {
        // Same two-step ticket flow as accountStatement, then reduced to the transaction list,
        // empty when the statement has none.
        return call(service.makeCardStatement(pan, validThru, txCount, start, end)
                .flatMap(r -> service.cardStatement(r.ticket))
                .map(r -> list(r.transactions)));
    }

    public Observable<List<MccGroup>> mccGroups() {
        return call(service.mccGroups().map(r -> list(r.groups)));
    }

    public Observable<SuccessResponse> renameAccount(String account, String name) {
        RenameAccountRequest request = new RenameAccountRequest();
        request.account = account;
        request.name = name;
        return call(service.renameAccount(request));
    }

    public Observable<SuccessResponse> setCardName(String id, String name) {
        SetCardNameRequest request = new SetCardNameRequest();
        request.cardId = id;
        request.name = name;
        return call(service.setCardName(request));
    }

    /**
     * Asks to lock ("suspended") or unlock ("open") a card.
     *
     * @return the id of the petition, to be signed as "card_locking_petition"
     */
    public Observable<String> createCardLockingPetition(String cardId, String state, String reason) {
        CreateCardLockingPetitionRequest request = new CreateCardLockingPetitionRequest();
        request.cardId = cardId;
        request.state = state;
        request.reason = reason;
        // Emits null instead of failing when the answer carries no document element.
        return call(service.createCardLockingPetition(request).map(r -> r.document != null ? r.document.id : null));
    }

    public Observable<List<DepositCalcSettings>> depositCalcSettings() {
        return call(service.depositCalcSettings().map(r -> list(r.settings)));
    }

    public Observable<LoanCalcSettingsResponse> loanCalcSettings() {
        return call(service.loanCalcSettings());
    }

    public Observable<LoyaltyDataResponse> loyaltyData() {
        return call(service.loyaltyData());
    }

    // information

    public Observable<List<Banner>> banners(String customerType, Boolean includeImages, Boolean isPopUp, String device,
            Integer imagesUrlOnly) {
        return call(service.banners(customerType, includeImages, isPopUp, device, imagesUrlOnly)
                .map(r -> list(r.banners)));
    }

    /**
     * @return the banknotes page (HTML)
     */
    public Observable<String> banknotes() {
        return call(service.banknotes().map(r -> r.content));
    }

    public Observable<MessageAttachment> bankMessageAttachment(String id) {
        return call(service.bankMessageAttachment(id).map(r -> r.attachment));
    }

    public Observable<UnreadMessagesAndQuestionariesCountResponse> unreadMessagesAndQuestionariesCount() {
        return call(service.unreadMessagesAndQuestionariesCount());
    }

    public Observable<QuestionnairesResponse> questionnaires() {
        return call(service.questionnaires());
    }

    public Observable<List<Branch>> branches() {
        return call(service.branches().map(r -> list(r.branches)));
    }

    /**
     * @return the text of a news item (HTML); reading it marks it read unless doNotMark
     */
    public Observable<String> newsContent(long id, Boolean doNotMark) {
        return call(service.newsContent(id, doNotMark).map(r -> r.content));
    }

    public Observable<List<BankMessage>> bankMessages(Integer max, Integer offset, String changedFrom) {
        return call(service.bankMessages(max, offset, changedFrom).map(r -> list(r.messages)));
    }

    public Observable<SuccessResponse> markBankMessage(String id, boolean read) {
        MarkBankMessageRequest request = new MarkBankMessageRequest();
        request.id = id;
        request.read = read;
        return call(service.markBankMessage(request));
    }

    public Observable<List<CustomerMessage>> customerMessages(Integer max, Integer offset, String changedFrom) {
        return call(service.customerMessages(max, offset, changedFrom).map(r -> list(r.messages)));
    }

    public Observable<MessageAttachment> customerMessageAttachment(String id) {
        return call(service.customerMessageAttachment(id).map(r -> r.attachment));
    }

    public Observable<List<CustomerMessageCategory>> customerMessageCategories() {
        return call(service.customerMessageCategories().map(r -> list(r.categories)));
    }

    /**
     * Saves a message to the bank; the answer names the document to sign.
     */
    public Observable<CreateCustomerMessageResponse> createCustomerMessage(CreateCustomerMessageRequest request) {
        return call(service.createCustomerMessage(request));
    }

    public Observable<NewsTitlesResponse> newsTitles(String date, String customerType, String cityId,
            Integer includeDesc) {
        return call(service.newsTitles(date, customerType, cityId, includeDesc));
    }

    public Observable<List<Rate>> getRates(String type, String agency, String branch) {
        return call(service.getRates(type, agency, branch).map(r -> list(r.rates)));
    }

    public Observable<List<Rate>> getRatesForCustomer(String type, String agencyId, String placeId,
            boolean ignoreCommonRates) {
        return call(service.getRatesForCustomer(type, agencyId, placeId, ignoreCommonRates).map(r -> list(r.rates)));
    }

    public Observable<List<Terminal>> allTerminals(String type, Integer includeRates) {
        return call(service.allTerminals(type, includeRates).map(r -> list(r.terminals)));
    }

    public Observable<List<Terminal>> nearestTerminals(String ll, String type, String filterNetwork, Integer max,
            Integer includeRates) {
        return call(service.nearestTerminals(ll, type, filterNetwork, max, includeRates).map(r -> list(r.terminals)));
    }

    public Observable<GcCountry> getGoldenCrownCities(String countryCode, String lastUpdateDate) {
        return call(service.getGoldenCrownCities(countryCode, lastUpdateDate).map(r -> r.country));
    }

    public Observable<List<WebService>> listCustomerWebServices() {
        return call(service.listCustomerWebServices().map(r -> list(r.webServices)));
    }

    public Observable<SuccessResponse> editCustomerWebService(WebService webService) {
        EditCustomerWebServiceRequest request = new EditCustomerWebServiceRequest();
        request.webService = webService;
        return call(service.editCustomerWebService(request));
    }

    public Observable<SuccessResponse> deleteCustomerWebServices(String id) {
        return call(service.deleteCustomerWebServices(id));
    }

    /**
     * @return the bank of this BIC
     */
    public Observable<Bank> bankInfo(String bic) {
        return call(service.bankInfo(bic).map(r -> r.bank));
    }

    // templates

    public Observable<BankPaymentTemplatesHashResponse> bankPaymentTemplatesHash() {
        return call(service.bankPaymentTemplatesHash());
    }

    /**
     * The customer's own templates; the server answers without them when the hash is still current.
     */
    public Observable<PaymentTemplatesResponse> paymentTemplates(String hash) {
        return call(service.paymentTemplates(hash));
    }

    public Observable<BankPaymentTemplatesResponse> bankPaymentTemplates(String catId, String cityId, Integer returnAll,
            Integer excludeEmpty) {
        // The fifth service parameter is always passed as null here.
        return call(service.bankPaymentTemplates(catId, cityId, returnAll, excludeEmpty, null));
    }

    /**
     * @return the numbers of the accounts a payment type may be paid from
     */
    public Observable<List<String>> paymentTypeFilterAccounts(String id) {
        return call(service.paymentTypeFilterAccounts(id).map(r -> list(r.accounts)));
    }

    public Observable<SuccessResponse> editPaymentTemplate(EditPaymentTemplateRequest request) {
        return call(service.editPaymentTemplate(request));
    }

    public Observable<SuccessResponse> deletePaymentTemplate(String id) {
        return call(service.deletePaymentTemplate(id));
    }

    public Observable<SuccessResponse> templateFromAccountStatement(TemplateFromAccountStatementRequest request) {
        return call(service.templateFromAccountStatement(request));
    }

    public Observable<SuccessResponse> templateFromCardAccountStatement(
            TemplateFromCardAccountStatementRequest request) {
        return call(service.templateFromCardAccountStatement(request));
    }

    public Observable<GetCustomComboFieldResponse> getCustomComboField(String typeCode, String fieldName) {
        GetCustomComboFieldRequest request = new GetCustomComboFieldRequest();
        request.documentType = typeCode;
        request.fieldName = fieldName;
        return call(service.getCustomComboField(request));
    }

    // payments and documents

    public Observable<List<Payment>> lastPayments(int max, int offset, Boolean processedOnly, String account,
            String start, String end, String advancedSearch, Boolean ce, Boolean filterIbank, String filterSbp,
            String amountFrom, String amountTo) {
        return call(service.lastPayments(max, offset, processedOnly, account, start, end, advancedSearch, ce,
                filterIbank, filterSbp, amountFrom, amountTo).map(r -> list(r.payments)));
    }

    public Observable<List<Payment>> payments(int max, int offset, String payerAccount, String changedFrom,
            String start, String end, String excludeSystems, String advancedSearch, String filterSbp,
            String amountFrom, String amountTo) {
        // The eighth service parameter is always passed as null; the other filters are passed in
        // the order the service takes them.
        return call(service.payments(max, offset, payerAccount, changedFrom, start, end, excludeSystems, null,
                advancedSearch, filterSbp, amountFrom, amountTo).map(r -> list(r.payments)));
    }

    public Observable<Payment> viewPayment(String id) {
        // The second service parameter is always passed as null. The emitted payment is null when
        // the answer has no payment element.
        return call(service.viewPayment(id, null).map(r -> r.payment));
    }

    /**
     * @return the document's file, Base64
     */
    public Observable<String> exportDocument(String id, String type, String format) {
        return call(service.exportDocument(id, type, format).map(r -> r.content));
    }

    public Observable<CreatePaymentResponse> createPayment(CreatePaymentRequest request) {
        return call(service.createPayment(request));
    }

    public Observable<CreatePaymentOnCorporateAccountResponse> createPaymentOnCorporateAccount(
            CreatePaymentOnCorporateAccountRequest request) {
        return call(service.createPaymentOnCorporateAccount(request));
    }

    public Observable<CreateAccountTransferResponse> createAccountTransfer(CreateAccountTransferRequest request) {
        return call(service.createAccountTransfer(request));
    }

    public Observable<CreateCurrencyExchangeResponse> createCurrencyExchange(CreateCurrencyExchangeRequest request) {
        return call(service.createCurrencyExchnage(request));
    }

    public Observable<CreateCustomPetitionResponse> createCustomPetition(CreateCustomPetitionRequest request) {
        return call(service.createCustomPetition(request));
    }

    /**
     * Creates a payment from the text of a scanned code.
     */
    public Observable<CreatePaymentFromRawQrResponse> createPaymentFromQr(String text, String type) {
        CreatePaymentFromRawQrRequest request = new CreatePaymentFromRawQrRequest();
        request.text = text;
        request.type = type;
        return call(service.createPaymentFromRawQr(request));
    }

    /**
     * Sends the photo (Base64) of an invoice to be paid from the payer's account.
     */
    public Observable<SendInvoicePhotoResponse> sendInvoicePhoto(Payer payer, String fileName, String mimeType,
            String content, String amount, String comment) {
        SendInvoicePhotoRequest request = new SendInvoicePhotoRequest();
        request.payer = payer;
        request.name = fileName;
        request.mimeType = mimeType;
        request.data = content;
        request.amount = amount;
        request.comment = comment;
        return call(service.sendInvoicePhoto(request));
    }

    public Observable<PreSignDocumentResponse> preSignDocument(String id, String type, String signMethod) {
        return call(service.preSignDocument(id, type, signMethod));
    }

    public Observable<SignDocumentResponse> signDocument(SignDocumentRequest request) {
        return call(service.signDocument(request));
    }

    public Observable<AvailableTaxStatusesResponse> availableTaxStatuses() {
        return call(service.availableTaxStatuses());
    }

    public Observable<AvailableTaxReasonResponse> availableTaxReason() {
        return call(service.availableTaxReason());
    }

    /**
     * Only the client is required at construction. The endpoint must also be set before build,
     * while the scheduler and hook may stay null.
     */
    public static class Builder {

        /**
         * Only copied by the IsFrontApi constructor, which adds its interceptor to the copy.
         */
        private final OkHttpClient client;
        private Scheduler scheduler;
        private ExceptionHook exceptionHook;
        private String endpoint;

        public Builder(OkHttpClient client) {
            this.client = client;
        }

        public Builder setScheduler(Scheduler scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public Builder setExceptionHook(ExceptionHook exceptionHook) {
            this.exceptionHook = exceptionHook;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public IsFrontApi build() {
            // Each build makes a separate IsFrontApi with its own client copy and no session. The
            // builder can be reused and later changes to it do not affect instances already built.
            return new IsFrontApi(this);
        }
    }
}
