/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface in which each method binds
 * one relative path and one verb (GET or POST) to typed arguments and returns an RxJava 1
 * Observable of the decoded response. GET methods pass their inputs as @Query values, and every
 * POST method passes one request object through @Body. The request and response classes come from
 * the ru.cytanex.api.http package and its faq subpackage, except test, which returns a raw okhttp3
 * ResponseBody. Several statement and registry endpoints are split into a make_ call that takes
 * the filters and separate calls that take only a ticket string. Some paths are declared twice as
 * overloads that add optional query keys.
 */
package ru.cytanex.api;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.cytanex.api.http.AccountBlockageResponse;
import ru.cytanex.api.http.AccountExportStatementResponse;
import ru.cytanex.api.http.AccountRegistryResponse;
import ru.cytanex.api.http.AccountRequisitesResponse;
import ru.cytanex.api.http.AccountStatementDocumentRequest;
import ru.cytanex.api.http.AccountStatementDocumentResponse;
import ru.cytanex.api.http.AccountStatementResponse;
import ru.cytanex.api.http.AccountsResponse;
import ru.cytanex.api.http.AddMobileKeyRequest;
import ru.cytanex.api.http.AddTrustedDeviceRequest;
import ru.cytanex.api.http.AgenciesResponse;
import ru.cytanex.api.http.AgencyTerminalsResponse;
import ru.cytanex.api.http.AllTerminalsResponse;
import ru.cytanex.api.http.AllowedCustomersAccountsResponse;
import ru.cytanex.api.http.AmountToTextResponse;
import ru.cytanex.api.http.AuthRequest;
import ru.cytanex.api.http.AutoUserRegistrationRequest;
import ru.cytanex.api.http.AutoUserRegistrationResponse;
import ru.cytanex.api.http.AvailableCustomersResponse;
import ru.cytanex.api.http.AvailableTaxReasonResponse;
import ru.cytanex.api.http.AvailableTaxStatusesResponse;
import ru.cytanex.api.http.BankInfo;
import ru.cytanex.api.http.BankInformationResponse;
import ru.cytanex.api.http.BankMessageAttachmentResponse;
import ru.cytanex.api.http.BankMessagesResponse;
import ru.cytanex.api.http.BankPaymentTemplateIconResponse;
import ru.cytanex.api.http.BankPaymentTemplateResponse;
import ru.cytanex.api.http.BankPaymentTemplatesCitiesResponse;
import ru.cytanex.api.http.BankPaymentTemplatesHashResponse;
import ru.cytanex.api.http.BankPaymentTemplatesResponse;
import ru.cytanex.api.http.BanknotesResponse;
import ru.cytanex.api.http.BannersResponse;
import ru.cytanex.api.http.BranchesResponse;
import ru.cytanex.api.http.CardExportStatementResponse;
import ru.cytanex.api.http.CardProductsResponse;
import ru.cytanex.api.http.CardStatementExResponse;
import ru.cytanex.api.http.CardStatementModeResponse;
import ru.cytanex.api.http.CardStatementResponse;
import ru.cytanex.api.http.CardsResponse;
import ru.cytanex.api.http.ChangeLoginPasswordRequest;
import ru.cytanex.api.http.ChangeLoginRequest;
import ru.cytanex.api.http.ChangeUserCredentials;
import ru.cytanex.api.http.CheckAppInstallRequest;
import ru.cytanex.api.http.CheckAppInstallResponse;
import ru.cytanex.api.http.CheckLoansPetitionStateResponse;
import ru.cytanex.api.http.CheckPOVersionRequest;
import ru.cytanex.api.http.CheckPendingResponse;
import ru.cytanex.api.http.ConfirmApiPhoneRequest;
import ru.cytanex.api.http.CorpCardCustomersRepresentativeResponse;
import ru.cytanex.api.http.CounterpartiesResponse;
import ru.cytanex.api.http.CounterpartyGroupsResponse;
import ru.cytanex.api.http.CreateAccountTransferRequest;
import ru.cytanex.api.http.CreateAccountTransferResponse;
import ru.cytanex.api.http.CreateCardLockingPetitionRequest;
import ru.cytanex.api.http.CreateCardLockingPetitionResponse;
import ru.cytanex.api.http.CreateCurrencyExchangeRequest;
import ru.cytanex.api.http.CreateCurrencyExchangeResponse;
import ru.cytanex.api.http.CreateCustomPetitionRequest;
import ru.cytanex.api.http.CreateCustomPetitionResponse;
import ru.cytanex.api.http.CreateCustomerMessageRequest;
import ru.cytanex.api.http.CreateCustomerMessageResponse;
import ru.cytanex.api.http.CreateInvoicePresentedRequest;
import ru.cytanex.api.http.CreateInvoicePresentedResponse;
import ru.cytanex.api.http.CreateIsFrontSessionRequest;
import ru.cytanex.api.http.CreateIsFrontSessionResponse;
import ru.cytanex.api.http.CreatePaymentFromQrVlRequest;
import ru.cytanex.api.http.CreatePaymentFromQrVlResponse;
import ru.cytanex.api.http.CreatePaymentFromRawQrRequest;
import ru.cytanex.api.http.CreatePaymentFromRawQrResponse;
import ru.cytanex.api.http.CreatePaymentOnCorporateAccountRequest;
import ru.cytanex.api.http.CreatePaymentOnCorporateAccountResponse;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.http.CreatePaymentResponse;
import ru.cytanex.api.http.CreateSessionRequest;
import ru.cytanex.api.http.CreateSessionResponse;
import ru.cytanex.api.http.CustomDocumentTypesResponse;
import ru.cytanex.api.http.CustomDocumentsForWebResponse;
import ru.cytanex.api.http.CustomPetitionFieldsValuesResponse;
import ru.cytanex.api.http.CustomPetitionsResponse;
import ru.cytanex.api.http.CustomerInfoResponse;
import ru.cytanex.api.http.CustomerLimitsResponse;
import ru.cytanex.api.http.CustomerMessageAttachmentResponse;
import ru.cytanex.api.http.CustomerMessageCategoriesResponse;
import ru.cytanex.api.http.CustomerMessagesResponse;
import ru.cytanex.api.http.DepositCalcSettingsResponse;
import ru.cytanex.api.http.DepositOpeningPetitionRequest;
import ru.cytanex.api.http.DepositOpeningPetitionResponse;
import ru.cytanex.api.http.DepositSettingsResponse;
import ru.cytanex.api.http.DepositsResponse;
import ru.cytanex.api.http.DocumentStatesRequest;
import ru.cytanex.api.http.DocumentStatesResponse;
import ru.cytanex.api.http.EditCustomerDetailsRequest;
import ru.cytanex.api.http.EditCustomerNsRequest;
import ru.cytanex.api.http.EditCustomerWebServiceRequest;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.http.EditUserDetailsRequest;
import ru.cytanex.api.http.EditUserNsRequest;
import ru.cytanex.api.http.ExportDocumentResponse;
import ru.cytanex.api.http.FeeInfoResponse;
import ru.cytanex.api.http.FiasAddressResponse;
import ru.cytanex.api.http.FiasRegionsResponse;
import ru.cytanex.api.http.FindPaymentTypesFromQrRequest;
import ru.cytanex.api.http.FindPaymentTypesFromQrResponse;
import ru.cytanex.api.http.FindPaymentTypesFromRawQrResponse;
import ru.cytanex.api.http.GetAriusPayErrorMessageResponse;
import ru.cytanex.api.http.GetCardByPhoneResponse;
import ru.cytanex.api.http.GetCardDataResponse;
import ru.cytanex.api.http.GetConfigParameterResponse;
import ru.cytanex.api.http.GetCustomComboFieldRequest;
import ru.cytanex.api.http.GetCustomComboFieldResponse;
import ru.cytanex.api.http.GetCustomerDetailsResponse;
import ru.cytanex.api.http.GetCustomerNsResponse;
import ru.cytanex.api.http.GetGoldenCrownCitiesResponse;
import ru.cytanex.api.http.GetGoldenCrownCountriesResponse;
import ru.cytanex.api.http.GetLightsCompanyReportFeeResponse;
import ru.cytanex.api.http.GetLightsReportResponse;
import ru.cytanex.api.http.GetMetalContractsResponse;
import ru.cytanex.api.http.GetRatesResponse;
import ru.cytanex.api.http.GetTokenRequest;
import ru.cytanex.api.http.GetTokenResponse;
import ru.cytanex.api.http.GetUserDetailsResponse;
import ru.cytanex.api.http.GetUserNsResponse;
import ru.cytanex.api.http.GetVersionResponse;
import ru.cytanex.api.http.GisgmpChargesResponse;
import ru.cytanex.api.http.InPaymentsResponse;
import ru.cytanex.api.http.InvoicePresentedResponse;
import ru.cytanex.api.http.IsBudgetPaymentResponse;
import ru.cytanex.api.http.IsExistingTemplateRequest;
import ru.cytanex.api.http.IsExistingTemplateResponse;
import ru.cytanex.api.http.IsFrontLoginRequest;
import ru.cytanex.api.http.IsFrontLoginResponse;
import ru.cytanex.api.http.LastPaymentsResponse;
import ru.cytanex.api.http.ListCustomerWebServices;
import ru.cytanex.api.http.LoanCalcSettingsResponse;
import ru.cytanex.api.http.LoanCardsResponse;
import ru.cytanex.api.http.LoanPaymentsResponse;
import ru.cytanex.api.http.LoanRepaymentRequest;
import ru.cytanex.api.http.LoanRepaymentResponse;
import ru.cytanex.api.http.LoansResponse;
import ru.cytanex.api.http.LoginRequest;
import ru.cytanex.api.http.LoginResponse;
import ru.cytanex.api.http.LombardLoansResponse;
import ru.cytanex.api.http.LoyaltyDataResponse;
import ru.cytanex.api.http.MakeAccountStatementResponse;
import ru.cytanex.api.http.MakeCardStatementResponse;
import ru.cytanex.api.http.MakeEcommerceResponse;
import ru.cytanex.api.http.MakeP2pTransferRequest;
import ru.cytanex.api.http.MakeP2pTransferResponse;
import ru.cytanex.api.http.MakeRequestBlockageResponse;
import ru.cytanex.api.http.MakeRequestRegistryResponse;
import ru.cytanex.api.http.MarkBankMessageRequest;
import ru.cytanex.api.http.MccGroupsResponse;
import ru.cytanex.api.http.MobileSignatureActivateKeyRequest;
import ru.cytanex.api.http.MobileSignatureActivateKeyResponse;
import ru.cytanex.api.http.MsignPushTokenMigrateRequest;
import ru.cytanex.api.http.NearestTerminalsResponse;
import ru.cytanex.api.http.NewsContentResponse;
import ru.cytanex.api.http.NewsTitlesResponse;
import ru.cytanex.api.http.NextDocumentNumberResponse;
import ru.cytanex.api.http.PasswordRecoveryRequest;
import ru.cytanex.api.http.PasswordRecoveryResponse;
import ru.cytanex.api.http.PayControlGetKeyResponse;
import ru.cytanex.api.http.PayControlKeyIssueResponse;
import ru.cytanex.api.http.PayeeIsZhkkhRequest;
import ru.cytanex.api.http.PayeeIsZhkkhResponse;
import ru.cytanex.api.http.PaymentServiceRequest;
import ru.cytanex.api.http.PaymentServiceResponse;
import ru.cytanex.api.http.PaymentTemplatesResponse;
import ru.cytanex.api.http.PaymentTypeFilterAccountsResponse;
import ru.cytanex.api.http.PaymentsResponse;
import ru.cytanex.api.http.PreRegistryNotCustomerRequest;
import ru.cytanex.api.http.PreRegistryNotCustomerResponse;
import ru.cytanex.api.http.PreSignDocumentResponse;
import ru.cytanex.api.http.ProductsResponse;
import ru.cytanex.api.http.PushDevices;
import ru.cytanex.api.http.QuestionnairesResponse;
import ru.cytanex.api.http.RateHistoryResponse;
import ru.cytanex.api.http.RegistryNotCustomerRequest;
import ru.cytanex.api.http.RegistryNotCustomerResponse;
import ru.cytanex.api.http.RemovePushDeviceRequest;
import ru.cytanex.api.http.RenameAccountRequest;
import ru.cytanex.api.http.RequisitesByAccountResponse;
import ru.cytanex.api.http.SaveCounterpartyGroupRequest;
import ru.cytanex.api.http.SaveCounterpartyGroupResponse;
import ru.cytanex.api.http.SaveCounterpartyRequest;
import ru.cytanex.api.http.SaveCounterpartyResponse;
import ru.cytanex.api.http.SaveGisGmpRequisitesRequest;
import ru.cytanex.api.http.SearchBankPaymentTemplateResponse;
import ru.cytanex.api.http.SendApiPhoneRequest;
import ru.cytanex.api.http.SendDeviceDataRequest;
import ru.cytanex.api.http.SendInvoicePhotoRequest;
import ru.cytanex.api.http.SendInvoicePhotoResponse;
import ru.cytanex.api.http.SetCardNameRequest;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.http.SignDocumentResponse;
import ru.cytanex.api.http.StandingPaymentsResponse;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.http.TemplateFromAccountStatementRequest;
import ru.cytanex.api.http.TemplateFromCardAccountStatementRequest;
import ru.cytanex.api.http.TerminalInRectangleResponse;
import ru.cytanex.api.http.UnreadMessagesAndQuestionariesCountResponse;
import ru.cytanex.api.http.UpdatePurposeNdsRequest;
import ru.cytanex.api.http.UpdatePurposeNdsResponse;
import ru.cytanex.api.http.VerifyPushDeviceRequest;
import ru.cytanex.api.http.ViewPaymentResponse;
import ru.cytanex.api.http.faq.FaqContentResponse;
import ru.cytanex.api.http.faq.FaqTitlesResponse;

import rx.Observable;

interface ApiService {
    /**
     * A bare GET with no parameters, answered with the shared SuccessResponse type.
     */
    @GET("ping")
    Observable<SuccessResponse> ping();

    /**
     * Credentials travel in the LoginRequest body rather than the query string, so they do not
     * appear in the request URL.
     */
    @POST("login")
    Observable<LoginResponse> login(@Body LoginRequest body);

    /**
     * The Java name differs from the path: this posts to generate_push_device_token.
     */
    @POST("generate_push_device_token")
    Observable<GetTokenResponse> getToken(@Body GetTokenRequest request);

    @POST("change_login_password")
    Observable<SuccessResponse> changeLoginPassword(@Body ChangeLoginPasswordRequest body);

    /**
     * The hash goes out URL-encoded as mkey_hash, and a null argument drops the key, leaving a
     * plain validate_mkey request.
     */
    @GET("validate_mkey")
    Observable<SuccessResponse> validateMkey(@Query("mkey_hash") String keyHash);

    @POST("password_recovery")
    Observable<PasswordRecoveryResponse> passwordRecovery(@Body PasswordRecoveryRequest body);

    /**
     * Returns a CreateSessionResponse from a posted body. The auth call below is the only method
     * that also carries an sid query value.
     */
    @POST("create_session")
    Observable<CreateSessionResponse> createSession(@Body CreateSessionRequest createSessionRequest);

    @POST("auth")
    Observable<SuccessResponse> auth(@Query("sid") String sid, @Body AuthRequest request);

    /**
     * No session id or other argument is passed, so nothing in this request itself says which
     * session ends.
     */
    @GET("logout")
    Observable<SuccessResponse> logout();

    /**
     * Two-argument form of this GET. The Java parameter named salt is sent under the key
     * mkey_hash.
     */
    @GET("pre_isfront_login")
    Observable<SuccessResponse> preIsFrontLogin(@Query("sign_method") String signMethod, @Query("mkey_hash") String salt);

    /**
     * Adds the contact query value. Because Retrofit drops null query values, calling this with a
     * null contact produces the same URL as the two-argument overload, for example
     * pre_isfront_login?sign_method=x&mkey_hash=y.
     */
    @GET("pre_isfront_login")
    Observable<SuccessResponse> preIsFrontLogin(@Query("sign_method") String signMethod, @Query("mkey_hash") String salt,
            @Query("contact") String contact);

    @POST("isfront_login")
    Observable<IsFrontLoginResponse> isFrontLogin(@Body IsFrontLoginRequest isFrontLoginRequest);

    /**
     * The method string is sent as-is under the key method. A null argument omits it.
     */
    @GET("send_auth_code")
    Observable<SuccessResponse> sendAuthCode(@Query("method") String method);

    /**
     * All four flags are boxed Boolean, so any of them can be null and left out. For example,
     * products(null, true, null, null) requests products?refreshAccounts=true. These keys are
     * camelCase, unlike the snake_case keys of most other calls.
     */
    @GET("products")
    Observable<ProductsResponse> products(
            @Query("refreshAll") Boolean refreshAll,
            @Query("refreshAccounts") Boolean refreshAccounts,
            @Query("refreshLoans") Boolean refreshLoans,
            @Query("refreshDeposits") Boolean refreshDeposits);

    /**
     * Both flags are primitives, so both always appear in the URL, for example
     * accounts?includeClosed=false&refresh=true.
     */
    @GET("accounts")
    Observable<AccountsResponse> accounts(@Query("includeClosed") boolean includeClosed, @Query("refresh") boolean refresh);

    /**
     * Takes the same parameters and returns the same AccountsResponse type as accounts, so callers
     * can switch between the two without changing how they parse the result.
     */
    @GET("accounts_short")
    Observable<AccountsResponse> accountsShort(@Query("includeClosed") boolean includeClosed, @Query("refresh") boolean refresh);

    @GET("cards")
    Observable<CardsResponse> cards();

    /**
     * refresh is a primitive boolean, so it is always sent, as it also is for loans and loanCards.
     */
    @GET("deposits")
    Observable<DepositsResponse> deposits(@Query("refresh") boolean refresh);

    @GET("loans")
    Observable<LoansResponse> loans(@Query("refresh") boolean refresh);

    @GET("loan_cards")
    Observable<LoanCardsResponse> loanCards(@Query("refresh") boolean refresh);

    /**
     * Uses the key force instead of refresh. Since it is a primitive, it is always present.
     */
    @GET("lombard_loans")
    Observable<LombardLoansResponse> lombardLoans(@Query("force") boolean force);

    @GET("deposit_settings")
    Observable<DepositSettingsResponse> depositSettings();

    @POST("deposit_opening_petition")
    Observable<DepositOpeningPetitionResponse> depositOpeningPetition(@Body DepositOpeningPetitionRequest request);

    /**
     * Posted rather than queried, so the request's data goes in the DocumentStatesRequest body.
     */
    @POST("document_states")
    Observable<DocumentStatesResponse> documentStates(@Body DocumentStatesRequest request);

    /**
     * Takes only a ticket. The account and registry values are accepted by makeRequestRegistry
     * instead.
     */
    @GET("account_registry")
    Observable<AccountRegistryResponse> accountRegistry(@Query("ticket") String ticket);

    /**
     * Sent as a GET. A null account or registry removes that key from the query.
     */
    @GET("make_request_account_registry")
    Observable<MakeRequestRegistryResponse> makeRequestRegistry(
        @Query("account") String account
        ,@Query("registry") String registry
    );

    /**
     * Takes only a ticket. The account is accepted by makeRequestBlockage.
     */
    @GET("account_blockage")
    Observable<AccountBlockageResponse> accountBlockage(@Query("ticket") String ticket);

    /**
     * A single account key. A null argument sends make_request_blockage with no query.
     */
    @GET("make_request_blockage")
    Observable<MakeRequestBlockageResponse> makeRequestBlockage(
        @Query("account") String account
    );

    @POST("create_payment")
    Observable<CreatePaymentResponse> createPayment(@Body CreatePaymentRequest request);

    /**
     * max and offset are primitives and always sent. The other ten parameters are boxed or String
     * and are omitted when null, so lastPayments(20, 0, true, null, …, null) requests
     * last_payments?max=20&offset=0&processed_only=true. start and end map to start_date and
     * end_date, and amounts travel as strings.
     */
    @GET("last_payments")
    Observable<LastPaymentsResponse> lastPayments(
            @Query("max") int max,
            @Query("offset") int offset,
            @Query("processed_only") Boolean processedOnly,
            @Query("account") String account,
            @Query("start_date") String start,
            @Query("end_date") String end,
            @Query("advanced_search") String advancedSearch,
            @Query("ce") Boolean ce,
            @Query("filter_ibank") Boolean filterIbank,
            @Query("filter_sbp") String filterSbp,
            @Query("amount_from") String amountFrom,
            @Query("amount_to") String amountTo);

    /**
     * Its exclusion key is the hyphenated exclude-systems, while payments uses exclude_systems.
     * Retrofit sends each key exactly as written.
     */
    @GET("standing_payments")
    Observable<StandingPaymentsResponse> standingPayments(
            @Query("max") int max,
            @Query("offset") int offset,
            @Query("payer_account") String payerAccount,
            @Query("changed_from") String changedFrom,
            @Query("start_date") String start,
            @Query("end_date") String end,
            @Query("exclude-systems") String excludeSystems);

    /**
     * All three values are optional at the HTTP level, since nulls are dropped.
     */
    @GET("export_document")
    Observable<ExportDocumentResponse> exportDocument(
            @Query("id") String id,
            @Query("type") String type,
            @Query("format") String format);

    /**
     * Deletion goes through a GET with the id as a query value, so the request has no body.
     */
    @GET("delete_payment")
    Observable<SuccessResponse> deletePayment(@Query("id") String id);

    /**
     * Returns only a SuccessResponse for a type_code, unlike createCustomPetition, which posts a
     * request object.
     */
    @GET("create_custom_petition_allow")
    Observable<SuccessResponse> createCustomPetitionAllow(@Query("type_code") String typeCode);

    /**
     * Overload with no query values.
     */
    @GET("customer_limits")
    Observable<CustomerLimitsResponse> customerLimits();

    /**
     * Adds a version key. Passing null yields exactly the same request as the no-argument
     * overload.
     */
    @GET("customer_limits")
    Observable<CustomerLimitsResponse> customerLimits(@Query("version") String version);
    
    @GET("customer_info")
    Observable<CustomerInfoResponse> customerInfo();

    @GET("bank_info/{bik}")
    Observable<BankInfo> bankInfo(@Path("bik") String bik);
    
    @GET("mcc_groups")
    Observable<MccGroupsResponse> mccGroups();

    @GET("bank_information")
    Observable<BankInformationResponse> bankInformation();

    /**
     * Returns the raw okhttp3 ResponseBody, so no converter decodes it. The caller reads the bytes
     * itself and must close the body.
     */
    @GET("ru/person")
    Observable<ResponseBody> test();

    @POST("add_mobile_key")
    Observable<SuccessResponse> addMobileKey(@Body AddMobileKeyRequest request);

    @GET("card_products")
    Observable<CardProductsResponse> cardProducts();

    @POST("send_device_data")
    Observable<SuccessResponse> sendDeviceData(@Body SendDeviceDataRequest request);

    /**
     * All seven keys are hyphenated and each null argument is omitted. The Java parameters from
     * and to are sent as currency-from and currency-to.
     */
    @GET("rate_history")
    Observable<RateHistoryResponse> rateHistory(
            @Query("rate-type") String rateType,
            @Query("start-date") String startDate,
            @Query("end-date") String endDate,
            @Query("currency-from") String from,
            @Query("currency-to") String to,
            @Query("branch") String branch,
            @Query("operation-type") String operationType
    );

    @GET("get_customer_details")
    Observable<GetCustomerDetailsResponse> getCustomerDetails();

    @POST("edit_customer_details")
    Observable<SuccessResponse> editCustomerDetails(@Body EditCustomerDetailsRequest request);

    /**
     * The response type is PushDevices, which has no Response suffix.
     */
    @GET("push_devices")
    Observable<PushDevices> pushDevices();

    @POST("remove_push_device")
    Observable<SuccessResponse> removePushDevice(@Body RemovePushDeviceRequest request);

    /**
     * Shares paging and the date, search, SBP and amount filters with lastPayments. It adds
     * payer_account, changed_from, exclude_systems and for-sign, and lacks processed_only,
     * account, ce and filter_ibank. The Java parameter changeFrom is sent as changed_from.
     */
    @GET("payments")
    Observable<PaymentsResponse> payments(
            @Query("max") int max,
            @Query("offset") int offset,
            @Query("payer_account") String payerAccount,
            @Query("changed_from") String changeFrom,
            @Query("start_date") String start,
            @Query("end_date") String end,
            @Query("exclude_systems") String excludeSystems,
            @Query("for-sign") Boolean forSign,
            @Query("advanced_search") String advancedSearch,
            @Query("filter_sbp") String filterSbp,
            @Query("amount_from") String amountFrom,
            @Query("amount_to") String amountTo);

    /**
     * Removal is a GET with the id in the query string.
     */
    @GET("delete_payment_template")
    Observable<SuccessResponse> deletePaymentTemplate(@Query("id") String id);

    @POST("edit_payment_template")
    Observable<SuccessResponse> editPaymentTemplate(@Body EditPaymentTemplateRequest request);

    @POST("change_login")
    Observable<SuccessResponse> changeLogin(@Body ChangeLoginRequest request);

    @POST("create_custom_petition")
    Observable<CreateCustomPetitionResponse> createCustomPetition(@Body CreateCustomPetitionRequest request);

    /**
     * Posts a SignDocumentRequest body, whereas preSignDocument is a GET that takes id, type and
     * sign_method as query values.
     */
    @POST("sign_document")
    Observable<SignDocumentResponse> signDocument(@Body SignDocumentRequest request);

    @GET("faq_titles")
    Observable<FaqTitlesResponse> faqTitles();

    /**
     * id is a primitive long, so it is always sent, for example faq_content?id=7.
     */
    @GET("faq_content")
    Observable<FaqContentResponse> faqContent(@Query("id") long id);

    /**
     * The three flags are Integer rather than Boolean, so they travel as numbers, for example
     * return_all=1. Each null flag or id is left out.
     */
    @GET("bank_payment_templates")
    Observable<BankPaymentTemplatesResponse> bankPaymentTemplates(
            @Query("cat_id") String catId,
            @Query("city_id") String cityId,
            @Query("return_all") Integer returnAll,
            @Query("exclude_empty") Integer excludeEmpty,
            @Query("images_url_only") Integer imagesUrlOnly);

    @GET("bank_payment_templates_cities")
    Observable<BankPaymentTemplatesCitiesResponse> bankPaymentTemplatesCities();

    /**
     * images_url_only is boxed, so a null value sends only the id.
     */
    @GET("bank_payment_template")
    Observable<BankPaymentTemplateResponse> bankPaymentTemplate(
            @Query("id") String id,
            @Query("images_url_only") Integer imagesUrlOnly);

    @GET("bank_payment_template_icon")
    Observable<BankPaymentTemplateIconResponse> bankPaymentTemplateIcon(
            @Query("id") String id,
            @Query("images_url_only") Integer imagesUrlOnly);

    /**
     * A null hash omits the key, so the request becomes plain payment_templates.
     */
    @GET("payment_templates")
    Observable<PaymentTemplatesResponse> paymentTemplates(@Query("hash") String hash);

    @POST("template_from_account_statement")
    Observable<SuccessResponse> templateFromAccountStatement(@Body TemplateFromAccountStatementRequest request);

    @POST("mark_bank_message")
    Observable<SuccessResponse> markBankMessage(@Body MarkBankMessageRequest request);
  
    /**
     * max and offset are boxed here, unlike in lastPayments, so both may be null and are then left
     * out.
     */
    @GET("bank_messages")
    Observable<BankMessagesResponse> bankMessages(
            @Query("max") Integer max,
            @Query("offset") Integer offset,
            @Query("changed_from") String changedFrom);

    @GET("bank_message_attachment")
    Observable<BankMessageAttachmentResponse> bankMessageAttachment(@Query("id") String id);
  
    @POST("payment_service_request")
    Observable<PaymentServiceResponse> paymentServiceRequest(@Body PaymentServiceRequest request);

    @GET("available_customers")
    Observable<AvailableCustomersResponse> availableCustomers();

    /**
     * customerId is a primitive long sent as id. setAsDefaultCustomer is boxed and dropped when
     * null, giving for example set_current_customer?id=5.
     */
    @GET("set_current_customer")
    Observable<SuccessResponse> setCurrentCustomer(@Query("id") long customerId, @Query("setAsDefaultCustomer") Boolean setAsDefaultCustomer);

    /**
     * ll is sent as one string value. max and include_rates are boxed Integer, so both can be
     * omitted.
     */
    @GET("nearest_terminals")
    Observable<NearestTerminalsResponse> nearestTerminals(
            @Query("ll") String ll,
            @Query("type") String type,
            @Query("filter-network") String filterNetwork,
            @Query("max") Integer max,
            @Query("include_rates") Integer includeRates);

    /**
     * include_rates is an Integer here but a primitive int in agencies, so only this call can
     * leave it out.
     */
    @GET("all_terminals")
    Observable<AllTerminalsResponse> allTerminals(
            @Query("type") String type,
            @Query("include_rates") Integer includeRates);

    @POST("payee_is_zhkkh")
    Observable<PayeeIsZhkkhResponse> payeeIsZhkkh(@Body PayeeIsZhkkhRequest request);

    @POST("make_p2p_transfer")
    Observable<MakeP2pTransferResponse> makeP2pTransfer(@Body MakeP2pTransferRequest request);

    /**
     * ids is a single string, so any set of ids must be joined into this one value by the caller.
     * The Java parameter imagesUrl maps to images_url_only.
     */
    @GET("banner_images")
    Observable<BannersResponse> bannerImages(@Query("ids") String ids, @Query("images_url_only") Integer imagesUrl);

    /**
     * Returns the same BannersResponse type as bannerImages, but selects banners by the listed
     * filters instead of by ids.
     */
    @GET("banners")
    Observable<BannersResponse> banners(
            @Query("customer_type") String customerType,
            @Query("include_images") Boolean includeImages,
            @Query("isPopUp") Boolean isPopUp,
            @Query("device") String device,
            @Query("images_url_only") Integer imagesUrlOnly);

    /**
     * The body type ChangeUserCredentials has no Request suffix.
     */
    @POST("change_user_credentials")
    Observable<SuccessResponse> changeUserCredentials(@Body ChangeUserCredentials credentials);

    @GET("customer_message_categories")
    Observable<CustomerMessageCategoriesResponse> customerMessageCategories();

    @POST("create_customer_message")
    Observable<CreateCustomerMessageResponse> createCustomerMessage(@Body CreateCustomerMessageRequest request);

    @GET("customer_message_attachment")
    Observable<CustomerMessageAttachmentResponse> customerMessageAttachment(@Query("id") String id);

    /**
     * Paging matches bankMessages: boxed max and offset, plus an optional changed_from value.
     */
    @GET("customer_messages")
    Observable<CustomerMessagesResponse> customerMessages(
            @Query("max") Integer max,
            @Query("offset") Integer offset,
            @Query("changed_from") String changedFrom);

    @GET("unread_messages_and_questionaries_count")
    Observable<UnreadMessagesAndQuestionariesCountResponse> unreadMessagesAndQuestionariesCount();

    /**
     * The Java parameter account is sent under the key num.
     */
    @GET("requisites_by_account")
    Observable<RequisitesByAccountResponse> requisitesByAccount(@Query("num") String account);

    @GET("counterparty_groups")
    Observable<CounterpartyGroupsResponse> counterpartyGroups();

    /**
     * Removal is a GET with the id in the query. deleteCounterparty below works the same way.
     */
    @GET("delete_counterparty_group")
    Observable<SuccessResponse> deleteCounterpartyGroup(@Query("id") String id);

    @POST("save_counterparty_group")
    Observable<SaveCounterpartyGroupResponse> saveCounterpartyGroup(@Body SaveCounterpartyGroupRequest request);

    @GET("delete_counterparty")
    Observable<SuccessResponse> deleteCounterparty(@Query("id") String id);

    @POST("save_counterparty")
    Observable<SaveCounterpartyResponse> saveCounterparty(@Body SaveCounterpartyRequest request);

    /**
     * Both values are optional. With both null the request is plain counterparties.
     */
    @GET("counterparties")
    Observable<CounterpartiesResponse> counterparties(
            @Query("search") String search,
            @Query("search_mode") String searchMode);

    @GET("bank_payment_templates_hash")
    Observable<BankPaymentTemplatesHashResponse> bankPaymentTemplatesHash();

    @POST("check_po_version")
    Observable<SuccessResponse> checkPOVersion(@Body CheckPOVersionRequest request);

    @GET("corp_card_customers_representative")
    Observable<CorpCardCustomersRepresentativeResponse> corpCardCustomersRepresentative();

    /**
     * The Java name banknotes maps to the path banknotes_of_russia.
     */
    @GET("banknotes_of_russia")
    Observable<BanknotesResponse> banknotes();

    @GET("search_bank_payment_template")
    Observable<SearchBankPaymentTemplateResponse> searchBankPaymentTemplate(
            @Query("search") String search,
            @Query("cat_id") String catId,
            @Query("city_id") String cityId);

    @POST("auto_user_registration")
    Observable<AutoUserRegistrationResponse> autoUserRegistration(@Body AutoUserRegistrationRequest request);

    @POST("confirm_api_phone")
    Observable<SuccessResponse> confirmApiPhone(@Body ConfirmApiPhoneRequest request);

    /**
     * Uses the hyphenated key phone-number.
     */
    @GET("get_card_by_phone")
    Observable<GetCardByPhoneResponse> getCardByPhone(@Query("phone-number") String phoneNumber);


    @POST("send_api_phone")
    Observable<SuccessResponse> sendApiPhone(@Body SendApiPhoneRequest request);

    @POST("add_trusted_device")
    Observable<SuccessResponse> addTrustedDevice(@Body AddTrustedDeviceRequest request);

    /**
     * Only the id is sent. No target status appears in the request.
     */
    @GET("change_invoice_status")
    Observable<SuccessResponse> changeInvoiceStatus(@Query("id") String id);

    /**
     * Paging values are boxed and optional. The Java parameter inn is sent as payer_inn.
     */
    @GET("invoices")
    Observable<InvoicePresentedResponse> invoices(@Query("max") Integer max, @Query("offset") Integer offset,
            @Query("invoice_number") String invoiceNumber, @Query("payer_inn") String inn, @Query("payer_name") String payerName);

    @GET("pay_control_activate_key")
    Observable<SuccessResponse> payControlActivateKey();

    @GET("pay_control_key_issue")
    Observable<PayControlKeyIssueResponse> payControlKeyIssue();

    @POST("is_existing_template")
    Observable<IsExistingTemplateResponse> isExistingTemplate(@Body IsExistingTemplateRequest request);

    @POST("find_payment_types_from_qr")
    Observable<FindPaymentTypesFromQrResponse> findPaymentTypesFromQr(@Body FindPaymentTypesFromQrRequest request);

    @GET("payment_type_filter_accounts")
    Observable<PaymentTypeFilterAccountsResponse> paymentTypeFilterAccounts(@Query("id") String id);

    @POST("create_payment_from_qr_vl")
    Observable<CreatePaymentFromQrVlResponse> createPaymentFromQrVl(@Body CreatePaymentFromQrVlRequest request);

    @POST("create_payment_from_raw_qr")
    Observable<CreatePaymentFromRawQrResponse> createPaymentFromRawQr(@Body CreatePaymentFromRawQrRequest request);

    @GET("get_ariuspay_error_message")
    Observable<GetAriusPayErrorMessageResponse> getAriusPayErrorMessage(@Query("code") String code);

    /**
     * Reuses CreatePaymentFromRawQrRequest as its body, so both raw-QR calls take the same request
     * type but return different response types.
     */
    @POST("find_payment_types_from_raw_qr")
    Observable<FindPaymentTypesFromRawQrResponse> findPaymentTypesFromRawQr(@Body CreatePaymentFromRawQrRequest request);

    /**
     * The path has no get_ prefix, although the Java name does.
     */
    @GET("lights_company_report_fee")
    Observable<GetLightsCompanyReportFeeResponse> getLightsCompanyReportFee(@Query("account") String account);

    @GET("get_lights_report")
    Observable<GetLightsReportResponse> getLightsReport(@Query("inn") String inn);

    /**
     * Sent as a GET with both values in the query string, so the request has no body.
     */
    @GET("save_company_report")
    Observable<SuccessResponse> saveCompanyReport(@Query("account_number") String accountNumber,
                                                  @Query("inn") String inn);

    @GET("create_setvision_session")
    Observable<SuccessResponse> createSetvisionSession(@Query("guid") String guid);

    @POST("update_purpose_nds")
    Observable<UpdatePurposeNdsResponse> updatePurposeNds(@Body UpdatePurposeNdsRequest updatePurposeNdsRequest);

    @GET("questionnaires")
    Observable<QuestionnairesResponse> questionnaires();

    @POST("msign_push_token_migrate")
    Observable<SuccessResponse> msignPushTokenMigrate(@Body MsignPushTokenMigrateRequest request);

    @GET("available_tax_statuses")
    Observable<AvailableTaxStatusesResponse> availableTaxStatuses();

    /**
     * The Java name is singular but the path is available_tax_reasons.
     */
    @GET("available_tax_reasons")
    Observable<AvailableTaxReasonResponse> availableTaxReason();

    @POST("create_card_locking_petition")
    Observable<CreateCardLockingPetitionResponse> createCardLockingPetition(@Body CreateCardLockingPetitionRequest request);

    @GET("card_statement_mode")
    Observable<CardStatementModeResponse> cardStatementMode();

    @GET("account_requisites")
    Observable<AccountRequisitesResponse> accountRequisites(@Query("account") String account);

    @POST("create_account_transfer")
    Observable<CreateAccountTransferResponse> createAccountTransfer(@Body CreateAccountTransferRequest request);

    /**
     * Takes only a ticket. The card and period filters are accepted by makeCardStatement.
     */
    @GET("card_statement")
    Observable<CardStatementResponse> cardStatement(@Query(value = "ticket") String ticket);

    /**
     * Same ticket-only input as cardStatement, with a different response type.
     */
    @GET("card_statement_ex")
    Observable<CardStatementExResponse> cardStatementEx(@Query(value = "ticket") String ticket);

    /**
     * pan and valid_thru have encoded = true, so Retrofit treats them as already URL-encoded and
     * does not escape them again; the caller must encode them first. tx_count, start and end are
     * encoded normally, and nulls are dropped.
     */
    @GET("make_card_statement")
    Observable<MakeCardStatementResponse> makeCardStatement(
        @Query(value = "pan", encoded = true) String pan
        ,@Query(value = "valid_thru", encoded = true) String validThru
        ,@Query(value = "tx_count") Integer txCount
        ,@Query(value = "start") String start
        ,@Query(value = "end") String end);

    /**
     * exportType is sent under the key type, alongside the ticket.
     */
    @GET("export_card_statement")
    Observable<CardExportStatementResponse> exportCardStatement(
            @Query(value = "ticket") String ticket,
            @Query(value = "type") String exportType);

    @GET("get_card_data")
    Observable<GetCardDataResponse> getCardData(@Query("id") String id);

    /**
     * Both keys are optional. A null typeCode sends only type.
     */
    @GET("next_document_number")
    Observable<NextDocumentNumberResponse> nextDocumentNumber(
            @Query("type") String type
        ,@Query("type_code") String typeCode
    );

    /**
     * max is a primitive int, so it is always sent.
     */
    @GET("custom_documents_for_web_view")
    Observable<CustomDocumentsForWebResponse> customDocumentsForWeb(@Query("max") int max);

    /**
     * statuses is one string, so several statuses must be combined into it by the caller. Paging
     * values are boxed and optional.
     */
    @GET("custom_petitions")
    Observable<CustomPetitionsResponse> customPetitions(
                                                          @Query("category") String category
                                                        , @Query("code") String code
                                                        , @Query("statuses") String statuses
                                                        , @Query("max") Integer max
                                                        , @Query("offset") Integer offset
                                                        );

    @GET("allowed_customers_accounts")
    Observable<AllowedCustomersAccountsResponse> allowedCustomersAccounts();

    @GET("branches")
    Observable<BranchesResponse> branches();

    @GET("deposit_calc_settings")
    Observable<DepositCalcSettingsResponse> depositCalcSettings();

    @GET("loan_calc_settings")
    Observable<LoanCalcSettingsResponse> loanCalcSettings();

    /**
     * Same response type as getRatesForCustomer, but without the ignore_common_rates key.
     */
    @GET("get_rates")
    Observable<GetRatesResponse> getRates(@Query("type") String type,
                                          @Query("agency") String agency,
                                          @Query("branch") String branch);

    /**
     * Takes only a ticket. The account and period are accepted by makeAccountStatement.
     */
    @GET("account_statement")
    Observable<AccountStatementResponse> accountStatement(@Query(value = "ticket") String ticket);

    @GET("custom_document_types")
    Observable<CustomDocumentTypesResponse> customDocumentTypes();

    @GET("custom_petition_fields_values")
    Observable<CustomPetitionFieldsValuesResponse> customPetitionFieldsValues(@Query("type_code") String code,
                                                                              @Query("field_name") String name);

    @GET("get_version")
    Observable<GetVersionResponse> getVersion();

    @GET("get_config_parameter")
    Observable<GetConfigParameterResponse> getConfigParameter(@Query("paramName") String paramName);

    @GET("is_budget_payment")
    Observable<IsBudgetPaymentResponse> isBudgetPayment(@Query("accountNumber") String accountNumber);

    /**
     * Posts a CreateCurrencyExchangeRequest body and returns a CreateCurrencyExchangeResponse.
     */
    @POST("create_currency_exchange")
    Observable<CreateCurrencyExchangeResponse> createCurrencyExchnage(@Body CreateCurrencyExchangeRequest request);

    /**
     * include_rates is a primitive int here, so it is always present, for example
     * agencies?include_rates=0.
     */
    @GET("agencies")
    Observable<AgenciesResponse> agencies(@Query("include_rates") int includeRates);

    @GET("agency_terminals")
    Observable<AgencyTerminalsResponse> agencyTerminals(@Query("agency_id") String agencyId);

    @GET("list_customer_web_services")
    Observable<ListCustomerWebServices> listCustomerWebServices();

    @POST("edit_customer_web_service")
    Observable<SuccessResponse> editCustomerWebService(@Body EditCustomerWebServiceRequest request);

    /**
     * Removal is a GET with the id as a query value.
     */
    @GET("delete_customer_web_services")
    Observable<SuccessResponse> deleteCustomerWebServices(@Query("id") String id);

    @GET("loyalty_data")
    Observable<LoyaltyDataResponse> loyaltyData();

    @GET("fias_regions")
    Observable<FiasRegionsResponse> fiasRegions();

    /**
     * All three filters are optional. onlyCities is boxed, so a null value omits it rather than
     * sending false.
     */
    @GET("fias_address")
    Observable<FiasAddressResponse> fiasAddress(@Query("nameStartsWith") String nameStartsWith, @Query("regionCode") String regionCode, @Query("onlyCities") Boolean onlyCities);

    @POST("create_invoice_presented")
    Observable<CreateInvoicePresentedResponse> createInvoicePresented(@Body CreateInvoicePresentedRequest request);

    @POST("account_statement_document")
    Observable<AccountStatementDocumentResponse> accountStatementDocument(@Body AccountStatementDocumentRequest request);

    @POST("create_isfront_session")
    Observable<CreateIsFrontSessionResponse> createIsFrontSession(@Body CreateIsFrontSessionRequest request);

    @POST("check_app_install")
    Observable<CheckAppInstallResponse> checkAppInstall(@Body CheckAppInstallRequest request);

    @POST("get_custom_combo_field")
    Observable<GetCustomComboFieldResponse> getCustomComboField(@Body GetCustomComboFieldRequest request);

    @GET("fee_info")
    Observable<FeeInfoResponse> feeInfo(@Query("id") String id, @Query("operationType") String operationType);

    @GET("get_golden_crown_countries")
    Observable<GetGoldenCrownCountriesResponse> getGoldenCrownCountries();

    /**
     * Both keys are hyphenated. A null last-update-date sends only the country code.
     */
    @GET("get_golden_crown_cities")
    Observable<GetGoldenCrownCitiesResponse> getGoldenCrownCities(@Query("country-code") String countryCode, @Query("last-update-date") String lastUpdateDate);

    /**
     * Any mix of the three identifiers can be sent, and null ones are left out of the query.
     */
    @GET("gisgmp_charges")
    Observable<GisgmpChargesResponse> gisgmpCharges(@Query("inn") String inn,
                                                    @Query("car_certificate_number") String carCertificateNumber,
                                                    @Query("driver_license_number") String driverLicenseNumber);

    @POST("save_gis_gmp_requisites")
    Observable<SuccessResponse> saveGisGmpRequisites(@Body SaveGisGmpRequisitesRequest request);

    /**
     * Sends the rectangle as four separate values. The Java names rtey and rtex map to the keys
     * rt-y and rt-x.
     */
    @GET("terminal_in_rectangle")
    Observable<TerminalInRectangleResponse> terminalInRectangle(@Query("ld-y") String ldy, @Query("ld-x") String ldx, @Query("rt-y") String rtey, @Query("rt-x") String rtex, @Query("type") String type, @Query("filter-network") String filterNetwork);

    /**
     * The second overload of terminal_in_rectangle sends the corners as two combined values, ll-sw
     * and ll-ne. It shares no coordinate keys with the four-value form, so the overload chosen
     * decides the shape of the URL.
     */
    @GET("terminal_in_rectangle")
    Observable<TerminalInRectangleResponse> terminalInRectangle(@Query("ll-sw") String llSw, @Query("ll-ne") String llNe, @Query("type") String type, @Query("filter-network") String filterNetwork);
    /**
     * All four keys are optional, with paging as boxed Integer.
     */
    @GET("check_loans_petition_state")
    Observable<CheckLoansPetitionStateResponse> checkLoansPetitionState(@Query("max") Integer max, @Query("offset") Integer offset, @Query("sort") String sort, @Query("order") String order);

    /**
     * The Java parameter guid is sent under the key id.
     */
    @GET("check_pending")
    Observable<CheckPendingResponse> checkPending(@Query("id") String guid);

    /**
     * Returns a MakeAccountStatementResponse. accountStatement and exportAccountStatement take a
     * ticket instead of these filters.
     */
    @GET("make_account_statement")
    Observable<MakeAccountStatementResponse> makeAccountStatement(
            @Query(value = "account") String account,
            @Query(value = "start") String start,
            @Query(value = "end") String end);

    /**
     * exportType is sent under the key type, alongside the ticket.
     */
    @GET("export_account_statement")
    Observable<AccountExportStatementResponse> exportAccountStatement(
            @Query(value = "ticket") String ticket,
            @Query(value = "type") String exportType);

    @POST("registry_not_customer")
    Observable<RegistryNotCustomerResponse> registryNotCustomer(@Body RegistryNotCustomerRequest request);

    /**
     * Returns the same GetRatesResponse as getRates. agencyId and placeId are sent as agency and
     * branch, and ignore_common_rates is a primitive, so it is always present, for example
     * ignore_common_rates=false.
     */
    @GET("get_rates_for_customer")
    Observable<GetRatesResponse> getRatesForCustomer(@Query("type") String type,
            @Query("agency") String agencyId,
            @Query("branch") String placeId,
            @Query("ignore_common_rates") boolean ignoreCommonRates);

    @POST("create_payment_on_corporate_account")
    Observable<CreatePaymentOnCorporateAccountResponse> createPaymentOnCorporateAccount(
            @Body CreatePaymentOnCorporateAccountRequest request);

    @GET("pay_control_get_key")
    Observable<PayControlGetKeyResponse> payControlGeyKey();

    @GET("get_user_details")
    Observable<GetUserDetailsResponse> getUserDetails();

    @POST("edit_user_details")
    Observable<SuccessResponse> editUserDetails(@Body EditUserDetailsRequest request);

    @GET("get_user_ns")
    Observable<GetUserNsResponse> getUserNs();

    @POST("edit_user_ns")
    Observable<SuccessResponse> editUserNs(@Body EditUserNsRequest request);

    @POST("edit_customer_ns")
    Observable<SuccessResponse> editCustomerNs(@Body EditCustomerNsRequest request);

    @GET("get_customer_ns")
    Observable<GetCustomerNsResponse> getCustomerNs();

    /**
     * includeDesc is an Integer, so a number is sent and null omits it.
     */
    @GET("news_titles")
    Observable<NewsTitlesResponse> newsTitles(@Query("date") String date,
                                              @Query("customer-type") String customerType,
                                              @Query("city-id") String cityId,
                                              @Query("include_desc") Integer includeDesc);

    /**
     * id is a primitive long and always sent. doNotMark is boxed and dropped when null.
     */
    @GET("news_content")
    Observable<NewsContentResponse> newsContent(@Query("id") long id,
                                                @Query("do_not_mark") Boolean doNotMark);

    /**
     * The amount travels as a string, so the caller controls its exact formatting.
     */
    @GET("amount_to_text")
    Observable<AmountToTextResponse> amountToText(@Query("amount") String amount);

    /**
     * Cancellation is a GET with the id in the query.
     */
    @GET("cancel_standing_payment")
    Observable<SuccessResponse> cancelStandingPayment(@Query("id") String id);

    /**
     * The Java name differs from the path find_bank_info. It returns a single BankInfo, the same
     * type as bankInfo, but looks it up by an id query value instead of a path segment.
     */
    @GET("find_bank_info")
    Observable<BankInfo> getAvailableBanks(@Query("id") String id);

    /**
     * refresh is boxed here, unlike in loans, so it can be omitted.
     */
    @GET("get_metal_contracts")
    Observable<GetMetalContractsResponse> getMetalContracts(@Query("refresh") Boolean refresh);

    /**
     * max and offset are Strings here, so inPayments("20", "0", …) gives max=20&offset=0, and
     * either one can be null and omitted. The Java parameter payeeAccount is sent as
     * payee_account.
     */
    @GET("inpayments")
    Observable<InPaymentsResponse> inPayments(
            @Query("max") String max,
            @Query("offset") String offset,
            @Query("payee_account") String payeeAccount,
            @Query("changed_from") String changedFrom,
            @Query("start_date") String start,
            @Query("end_date") String end,
            @Query("advanced_search") String advancedSearch,
            @Query("filter_sbp") String filterSbp,
            @Query("amount_from") String amountFrom,
            @Query("amount_to") String amountTo);

    @GET("loan_payments")
    Observable<LoanPaymentsResponse> loanPayments(@Query("loan_id") String loanId);

    @POST("loan_repayment")
    Observable<LoanRepaymentResponse> loanRepayment(@Body LoanRepaymentRequest request);

    /**
     * Both values go in the query string of a GET.
     */
    @GET("make_ecommerce_request")
    Observable<MakeEcommerceResponse> makeEcommerceRequest(@Query("id") String id, @Query("type") String type);

    @POST("mobile_signature_activate_key")
    Observable<MobileSignatureActivateKeyResponse> mobileSignatureActivateKey(@Body MobileSignatureActivateKeyRequest request);

    @POST("pre_registry_not_customer")
    Observable<PreRegistryNotCustomerResponse> preRegistryNotCustomer(@Body PreRegistryNotCustomerRequest request);

    /**
     * Three-argument form, sending id, type and sign_method.
     */
    @GET("pre_sign_document")
    Observable<PreSignDocumentResponse> preSignDocument(@Query("id") String id, @Query("type") String type,
            @Query("sign_method") String signMethod);

    /**
     * Adds contact. A null contact produces the same URL as the three-argument overload.
     */
    @GET("pre_sign_document")
    Observable<PreSignDocumentResponse> preSignDocument(@Query("id") String id, @Query("type") String type,
            @Query("sign_method") String signMethod, @Query("contact") String contact);

    @GET("remove_foreign_card")
    Observable<SuccessResponse> removeForeignCard(@Query("id") String id);

    @POST("rename_account")
    Observable<SuccessResponse> renameAccount(@Body RenameAccountRequest request);

    /**
     * Sends type, id and card_name as query values of a GET, so nothing is sent in a body.
     */
    @GET("save_foreign_card")
    Observable<SuccessResponse> saveForeignCard(@Query("type") String type, @Query("id") String id,
            @Query("card_name") String cardName);

    @POST("send_invoice_photo")
    Observable<SendInvoicePhotoResponse> sendInvoicePhoto(@Body SendInvoicePhotoRequest request);

    @POST("set_card_name")
    Observable<SuccessResponse> setCardName(@Body SetCardNameRequest request);

    @POST("template_from_card_account_statement")
    Observable<SuccessResponse> templateFromCardAccountStatement(@Body TemplateFromCardAccountStatementRequest request);

    /**
     * The Java parameter defaultAccount uses the hyphenated key default-account and is dropped
     * when null.
     */
    @GET("update_account")
    Observable<SuccessResponse> updateAccount(@Query("number") String number, @Query("name") String name,
            @Query("default-account") Boolean defaultAccount);

    @POST("verify_push_device")
    Observable<SuccessResponse> verifyPushDevice(@Body VerifyPushDeviceRequest request);

    /**
     * Both values are optional query keys, and the result is a ViewPaymentResponse.
     */
    @GET("view_payment")
    Observable<ViewPaymentResponse> viewPayment(@Query("id") String id, @Query("type") String type);

}
