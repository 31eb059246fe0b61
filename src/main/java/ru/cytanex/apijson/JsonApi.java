/*
 * Wraps a Retrofit-generated Service in a thin client. Each public method calls the matching
 * Service method on the proxy held at that moment and passes the lazy Single through call, which
 * replaces an HTTP error status with a JsonError. The constructor adds an interceptor to the
 * OkHttp client that stamps the current session id as sid on each outgoing URL. setEndpoint then
 * builds the proxy over that client with the shared Gson and an RxJava 1 call adapter. Session id,
 * endpoint and proxy are volatile and may change at any time; instances come only from Builder.
 */
package ru.cytanex.apijson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import ru.cytanex.apijson.asyncfunc.http.requests.AsyncFuncRequest;
import ru.cytanex.apijson.asyncfunc.http.responses.AsyncFuncResponse;
import ru.cytanex.apijson.authbyqr.requests.AuthByQrMetaDataRequest;
import ru.cytanex.apijson.authbyqr.responses.AuthByQrCancelResponse;
import ru.cytanex.apijson.authbyqr.responses.AuthByQrMetaDataResponse;
import ru.cytanex.apijson.banner.requests.BannersRequest;
import ru.cytanex.apijson.banner.responses.BannersResponse;
import ru.cytanex.apijson.dictionary.SelectionResponse;
import ru.cytanex.apijson.ebs.AuthByQR;
import ru.cytanex.apijson.ebs.CancelAuthByQr;
import ru.cytanex.apijson.ebs.CreateEbsSessionResponse;
import ru.cytanex.apijson.ebs.NewUser;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpCreateRequest;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpRequestListRequest;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpSettingsSaveRequest;
import ru.cytanex.apijson.gisgmp.http.responses.GisGmpCreateResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpGetSettingsResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpHistoryResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpRequest;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.loan.http.dto.DataFormatType;
import ru.cytanex.apijson.loan.http.responses.LoanPaymentsPlanResponse;
import ru.cytanex.apijson.loan.http.responses.Statement;
import ru.cytanex.apijson.loan.http.responses.StatementExportResponse;
import ru.cytanex.apijson.otpactions.http.responses.ConfirmRegPhonesResponse;
import ru.cytanex.apijson.otpactions.http.responses.StorageCacheResponse;
import ru.cytanex.apijson.payment.http.request.RecalcCountersRequest;
import ru.cytanex.apijson.payment.http.responses.CounterServiceInfo;
import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;
import ru.cytanex.apijson.petitions.http.dto.CustomPetitionHistory;
import ru.cytanex.apijson.petitions.http.dto.PetitionHistory;
import ru.cytanex.apijson.petitions.http.requests.PetitionHistoryRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;
import ru.cytanex.apijson.petitions.http.responses.PetitionsSaveResponse;
import ru.cytanex.apijson.phoneCodes.PhoneCodesResponse;
import ru.cytanex.apijson.push.device.http.responses.PushDeviceTokenResponse;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;
import ru.cytanex.apijson.push.lists.http.requests.MarkReadRequest;
import ru.cytanex.apijson.push.lists.http.requests.ntfs.SetNotificationsAllUnreadStateRequest;
import ru.cytanex.apijson.push.lists.http.requests.push.PushMarkReadAllRequest;
import ru.cytanex.apijson.push.lists.http.responses.NotificationsUnreadCountResponse;
import ru.cytanex.apijson.push.lists.http.responses.PushListResponse;
import ru.cytanex.apijson.reg_by_phone.http.requests.RegByPhoneCheckClientRequest;
import ru.cytanex.apijson.reg_by_phone.http.requests.RegByPhoneRequest;
import ru.cytanex.apijson.reg_by_phone.http.responses.RegByPhoneCheckClientResponse;
import ru.cytanex.apijson.reg_by_phone.http.responses.RegByPhoneResponse;
import ru.cytanex.apijson.sbp.dto.QrSubscription;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.dto.SbpScenario;
import ru.cytanex.apijson.sbp.http.requests.SbpPayeeDefaultBankRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpSetDefaultBankRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpValidateTransferRequest;
import ru.cytanex.apijson.sbp.http.responses.SbpConfirmDefaultBankResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpGetQrDataResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpPayeeDefaultBankResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpPullDataResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpSetDefaultBankResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpStatusResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpTransferStatusResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpValidateTransferResponse;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;
import ru.cytanex.apijson.user.http.requests.UserRegistrationRequest;
import ru.cytanex.apijson.user.http.responses.ConfirmNewPhonesResponse;
import ru.cytanex.apijson.user.http.responses.UserGetLastLoginTime;
import ru.cytanex.apijson.user.http.responses.UserInfoResponse;
import ru.cytanex.apijson.warning.http.responses.WarningResponse;
import ru.cytanex.apijson.http.HttpJsonModel;

import rx.Scheduler;
import rx.Single;

/**
 * Client of the bank's JSON API (Retrofit, Gson, RxJava 1).
 *
 * <p>The endpoint is the server root, the XML endpoint without {@code api_xml/}; every call lives
 * under {@code api_json/} of it. Bodies and answers are the Gson forms of the classes under
 * {@code ru.cytanex.apijson}. Once {@link #setSessionId} has been given an id, every request
 * carries it as the query parameter {@code sid}, as the XML API does.
 *
 * <p>An answer with a status outside 2xx becomes a {@link JsonError} whose errors come from the
 * body {@code {"errors":[{"code":"...","field":"...","message":"..."}]}}.
 *
 * <table summary="calls">
 * <tr><th>method</th><th>request</th><th>answer</th></tr>
 * <tr><td>gisGmpRequestList</td><td>POST api_json/gisgmp/requests</td><td>List&lt;GisgmpRequest&gt;</td></tr>
 * <tr><td>gisGmpCreateRequest</td><td>POST api_json/gisgmp/requests/create</td><td>GisGmpCreateResponse</td></tr>
 * <tr><td>gisGmpChargeList</td><td>GET api_json/gisgmp/charges</td><td>List&lt;GisgmpCharge&gt;</td></tr>
 * <tr><td>gisGmpGetHistory</td><td>GET api_json/gisgmp/history</td><td>GisgmpHistoryResponse</td></tr>
 * <tr><td>getGisgmpSettings</td><td>GET api_json/gisgmp/settings</td><td>GisgmpGetSettingsResponse</td></tr>
 * <tr><td>saveGisgmpSettings</td><td>POST api_json/gisgmp/settings</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>getPhoneCodes</td><td>GET api_json/dictionary/phone-codes</td><td>List&lt;PhoneCodesResponse&gt;</td></tr>
 * <tr><td>dictionarySelection</td><td>GET api_json/dictionary/selection</td><td>SelectionResponse</td></tr>
 * <tr><td>localization</td><td>POST api_json/server/localization</td><td>Map&lt;String, Object&gt;</td></tr>
 * <tr><td>confirmRegPhones</td><td>POST api_json/otp/confirm</td><td>ConfirmRegPhonesResponse</td></tr>
 * <tr><td>verifyRegPhones</td><td>POST api_json/otp/verify</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>storageCache</td><td>POST api_json/otp/storage-cache</td><td>StorageCacheResponse</td></tr>
 * <tr><td>storeFile</td><td>GET api_json/files/{name}</td><td>ResponseBody</td></tr>
 * <tr><td>regByPhoneCheckClient</td><td>POST api_json/reg-by-phone/check-client</td><td>RegByPhoneCheckClientResponse</td></tr>
 * <tr><td>regByPhone</td><td>POST api_json/reg-by-phone</td><td>RegByPhoneResponse</td></tr>
 * <tr><td>userRegistration</td><td>POST api_json/user/registration</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>userGetLastLoginTime</td><td>GET api_json/user/last-login-time</td><td>UserGetLastLoginTime</td></tr>
 * <tr><td>userInfo</td><td>GET api_json/user/info</td><td>UserInfoResponse</td></tr>
 * <tr><td>getCryptoPhones</td><td>GET api_json/user/crypto-phones</td><td>List&lt;String&gt;</td></tr>
 * <tr><td>confirmNewPhones</td><td>POST api_json/user/phones/confirm</td><td>ConfirmNewPhonesResponse</td></tr>
 * <tr><td>verifyNewPhones</td><td>POST api_json/user/phones/verify</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>authByQrMetaData</td><td>POST api_json/auth-by-qr/meta</td><td>AuthByQrMetaDataResponse</td></tr>
 * <tr><td>authByQR</td><td>POST api_json/auth-by-qr/confirm</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>cancelAuthByQr</td><td>POST api_json/auth-by-qr/cancel</td><td>AuthByQrCancelResponse</td></tr>
 * <tr><td>pushDeviceGenerateToken</td><td>POST api_json/push/device/token</td><td>PushDeviceTokenResponse</td></tr>
 * <tr><td>pushDeviceDisableAll</td><td>POST api_json/push/device/disable-all</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>getPushList</td><td>GET api_json/push/list</td><td>PushListResponse</td></tr>
 * <tr><td>pushMarkRead</td><td>POST api_json/push/mark-read</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>pushMarkReadAll</td><td>POST api_json/push/mark-read-all</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>getCustomerNotificationList</td><td>GET api_json/notifications/customer</td><td>List&lt;NotificationItem&gt;</td></tr>
 * <tr><td>setCustomerNotificationUnreadState</td><td>POST api_json/notifications/customer/unread-state</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>setCustomerNotificationAllUnreadState</td><td>POST api_json/notifications/customer/unread-state-all</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>getUserNotificationList</td><td>GET api_json/notifications/user</td><td>List&lt;NotificationItem&gt;</td></tr>
 * <tr><td>setUserNotificationAllUnreadState</td><td>POST api_json/notifications/user/unread-state-all</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>setUserNotificationUnreadState</td><td>POST api_json/notifications/user/unread-state</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>notificationsUnreadCount</td><td>GET api_json/notifications/unread-count</td><td>NotificationsUnreadCountResponse</td></tr>
 * <tr><td>setUnreadState</td><td>POST api_json/notifications/unread-state</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>newsMarkReadAll</td><td>POST api_json/news/mark-read-all</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>warningList</td><td>GET api_json/warnings</td><td>List&lt;WarningResponse&gt;</td></tr>
 * <tr><td>warningClose</td><td>POST api_json/warnings/{id}/close</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>getRequiredMessage</td><td>GET api_json/messages/required</td><td>PetitionInfoResponse</td></tr>
 * <tr><td>messageReadLater</td><td>POST api_json/messages/{id}/read-later</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>getPetitionInfo</td><td>POST api_json/petitions/info</td><td>PetitionInfoResponse</td></tr>
 * <tr><td>getRawPetitionInfo</td><td>POST api_json/petitions/info</td><td>Map&lt;String, Object&gt;</td></tr>
 * <tr><td>savePetition</td><td>POST api_json/petitions/save</td><td>PetitionsSaveResponse</td></tr>
 * <tr><td>deletePetition</td><td>POST api_json/petitions/delete</td><td>PetitionsSaveResponse</td></tr>
 * <tr><td>getPetitionsHistory</td><td>POST api_json/petitions/history</td><td>List&lt;PetitionHistory&gt;</td></tr>
 * <tr><td>getLoanPetitionsHistory</td><td>POST api_json/petitions/custom-history</td><td>List&lt;CustomPetitionHistory&gt;</td></tr>
 * <tr><td>petitionsRemoveSignature</td><td>POST api_json/petitions/remove-signature</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>sbpStatus</td><td>GET api_json/sbp/status</td><td>SbpStatusResponse</td></tr>
 * <tr><td>sbpBankList</td><td>GET api_json/sbp/banks</td><td>List&lt;SbpBankInfo&gt;</td></tr>
 * <tr><td>getPullAllowedBankList</td><td>GET api_json/sbp/pull/allowed-banks</td><td>List&lt;String&gt;</td></tr>
 * <tr><td>getPullData</td><td>GET api_json/sbp/pull/data</td><td>SbpPullDataResponse</td></tr>
 * <tr><td>rejectPullRequest</td><td>POST api_json/sbp/pull/reject</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>setSbpDefaultBank</td><td>POST api_json/sbp/default-bank</td><td>SbpSetDefaultBankResponse</td></tr>
 * <tr><td>confirmSbpDefaultBank</td><td>POST api_json/sbp/default-bank/confirm</td><td>SbpConfirmDefaultBankResponse</td></tr>
 * <tr><td>sbpPayeeDefaultBank</td><td>POST api_json/sbp/payee-default-bank</td><td>SbpPayeeDefaultBankResponse</td></tr>
 * <tr><td>sbpValidateTransfer</td><td>POST api_json/sbp/transfer/validate</td><td>SbpValidateTransferResponse</td></tr>
 * <tr><td>sbpGetQrData</td><td>GET api_json/sbp/qr</td><td>SbpGetQrDataResponse</td></tr>
 * <tr><td>sbpQrTransferStatusPoll</td><td>GET api_json/sbp/qr/transfer-status</td><td>SbpTransferStatusResponse</td></tr>
 * <tr><td>getSubscriptionList</td><td>GET api_json/sbp/subscriptions</td><td>List&lt;QrSubscription&gt;</td></tr>
 * <tr><td>sbpayGetAccounts</td><td>GET api_json/sbpay/accounts</td><td>List&lt;String&gt;</td></tr>
 * <tr><td>sbppayRejectIntent</td><td>POST api_json/sbpay/intent/reject</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>loanPaymentsPlan</td><td>GET api_json/loans/{id}/payments-plan</td><td>LoanPaymentsPlanResponse</td></tr>
 * <tr><td>loanStatement</td><td>GET api_json/loans/{id}/statement</td><td>Statement</td></tr>
 * <tr><td>exportLoanStatement</td><td>POST api_json/loans/statement/export</td><td>StatementExportResponse</td></tr>
 * <tr><td>asyncGetFullRepaymentAmount</td><td>POST api_json/async-func/full-repayment-amount</td><td>AsyncFuncResponse</td></tr>
 * <tr><td>downloadAccountRequisites</td><td>GET api_json/requisites/account/{id}</td><td>ResponseBody</td></tr>
 * <tr><td>downloadCardRequisites</td><td>GET api_json/requisites/card/{id}</td><td>ResponseBody</td></tr>
 * <tr><td>periodicPaymentList</td><td>GET api_json/periodic-payments</td><td>List&lt;PeriodicPayment&gt;</td></tr>
 * <tr><td>countersServiceInfo</td><td>GET api_json/payment/counters-service-info</td><td>CounterServiceInfo</td></tr>
 * <tr><td>recalcCounters</td><td>POST api_json/payment/recalc-counters</td><td>CounterServiceInfo.Service</td></tr>
 * <tr><td>createEbsSession</td><td>POST api_json/ebs/session</td><td>CreateEbsSessionResponse</td></tr>
 * <tr><td>getEbsClientInfo</td><td>GET api_json/ebs/client-info</td><td>NewUser</td></tr>
 * <tr><td>registerUser</td><td>POST api_json/ebs/register</td><td>JsonSuccessResponse</td></tr>
 * <tr><td>banners</td><td>POST api_json/banners</td><td>List&lt;BannersResponse&gt;</td></tr>
 * </table>
 * Request objects travel as the JSON body; other arguments as the named query or path parameters;
 * enums as their serialized names.
 */
public class JsonApi {

    /** The calls; the stand-in bank serves the same paths. */
    interface Service {
        /**
         * Retrofit generates this interface's implementation in setEndpoint. The paths have no
         * leading slash, so they resolve under the path of the base URL rather than the host root.
         * With base path /bank/, for example, this call goes to /bank/api_json/gisgmp/requests.
         * Annotations are read when a method is first invoked, so a malformed one fails only on
         * that call, not at build time.
         */
        @POST("api_json/gisgmp/requests")
        Single<List<GisgmpRequest>> gisGmpRequestList(@Body GisgmpRequestListRequest request);

        @POST("api_json/gisgmp/requests/create")
        Single<GisGmpCreateResponse> gisGmpCreateRequest(@Body GisgmpCreateRequest request);

        @GET("api_json/gisgmp/history")
        Single<GisgmpHistoryResponse> gisGmpGetHistory();

        @GET("api_json/gisgmp/charges")
        Single<List<GisgmpCharge>> gisGmpChargeList(@Query("requestId") Long requestId);

        @GET("api_json/gisgmp/settings")
        Single<GisgmpGetSettingsResponse> getGisgmpSettings();

        @POST("api_json/gisgmp/settings")
        Single<JsonSuccessResponse> saveGisgmpSettings(@Body GisgmpSettingsSaveRequest request);

        @GET("api_json/dictionary/phone-codes")
        Single<List<PhoneCodesResponse>> getPhoneCodes();

        /**
         * max is a primitive and is always sent. search, offset and sort are dropped when null.
         * Each entry of filter becomes its own query parameter, and Retrofit rejects a null map or
         * a null value, so pass an empty map when there is no filter. For example, max 20, offset
         * null and filter {region=1} give dictionary=…&max=20&region=1.
         */
        @GET("api_json/dictionary/selection")
        Single<SelectionResponse> dictionarySelection(@Query("dictionary") String dictionary, @Query("search") String search, @Query("max") int max, @Query("offset") Integer offset, @QueryMap Map<String, String> filter, @Query("sort") String sort);

        /**
         * The answer is read as an untyped map. Gson turns nested objects into maps and, by
         * default, JSON numbers into Double, so 5 arrives as 5.0.
         */
        @POST("api_json/server/localization")
        Single<Map<String, Object>> localization(@Body LocalizationRequest request);

        /**
         * Sends the code for a registration item; verifyRegPhones below checks it and takes the
         * same itemCode and guid plus the code entered.
         */
        @POST("api_json/otp/confirm")
        Single<ConfirmRegPhonesResponse> confirmRegPhones(@Query("itemCode") String itemCode, @Query("guid") String guid);

        @POST("api_json/otp/verify")
        Single<JsonSuccessResponse> verifyRegPhones(@Query("itemCode") String itemCode, @Query("guid") String guid, @Query("code") String code);

        /**
         * itemCode goes in the query, and the map is sent as a flat JSON object of string pairs,
         * for example {"a":"1"}.
         */
        @POST("api_json/otp/storage-cache")
        Single<StorageCacheResponse> storageCache(@Query("itemCode") String itemCode, @Body HashMap<String, String> data);

        @GET("api_json/files/{name}")
        Single<ResponseBody> storeFile(@Path("name") String name);

        @POST("api_json/reg-by-phone/check-client")
        Single<RegByPhoneCheckClientResponse> regByPhoneCheckClient(@Body RegByPhoneCheckClientRequest request);

        @POST("api_json/reg-by-phone")
        Single<RegByPhoneResponse> regByPhone(@Body RegByPhoneRequest request);

        @POST("api_json/user/registration")
        Single<JsonSuccessResponse> userRegistration(@Body UserRegistrationRequest request);

        @GET("api_json/user/last-login-time")
        Single<UserGetLastLoginTime> userGetLastLoginTime();

        @GET("api_json/user/info")
        Single<UserInfoResponse> userInfo();

        @GET("api_json/user/crypto-phones")
        Single<List<String>> getCryptoPhones();

        @POST("api_json/user/phones/confirm")
        Single<ConfirmNewPhonesResponse> confirmNewPhones(@Query("fieldName") String fieldName, @Query("itemCode") String itemCode, @Query("phone") String phone);

        /**
         * Counterpart of confirmNewPhones. fieldName and itemCode should be the ones given there.
         */
        @POST("api_json/user/phones/verify")
        Single<JsonSuccessResponse> verifyNewPhones(@Query("fieldName") String fieldName, @Query("itemCode") String itemCode, @Query("code") String code, @Query("otpNumber") String otpNumber);

        @POST("api_json/auth-by-qr/meta")
        Single<AuthByQrMetaDataResponse> authByQrMetaData(@Body AuthByQrMetaDataRequest request);

        @POST("api_json/auth-by-qr/confirm")
        Single<JsonSuccessResponse> authByQR(@Body AuthByQR request);

        @POST("api_json/auth-by-qr/cancel")
        Single<AuthByQrCancelResponse> cancelAuthByQr(@Body CancelAuthByQr request);

        /**
         * All three device values are optional query parameters; any that is null is left out of
         * the URL.
         */
        @POST("api_json/push/device/token")
        Single<PushDeviceTokenResponse> pushDeviceGenerateToken(@Query("model") String model, @Query("osVersion") String osVersion, @Query("appVersion") String appVersion);

        @POST("api_json/push/device/disable-all")
        Single<JsonSuccessResponse> pushDeviceDisableAll();

        /**
         * pageSize and page are primitives and always go out. channel is dropped when null.
         */
        @GET("api_json/push/list")
        Single<PushListResponse> getPushList(@Query("pageSize") int pageSize, @Query("page") int page, @Query("channel") String channel);

        @POST("api_json/push/mark-read")
        Single<JsonSuccessResponse> pushMarkRead(@Body MarkReadRequest request);

        @POST("api_json/push/mark-read-all")
        Single<JsonSuccessResponse> pushMarkReadAll(@Body PushMarkReadAllRequest request);

        /**
         * Customer and user lists share NotificationItem and the same paging pair. Each has its
         * own single and all-items unread-state calls below.
         */
        @GET("api_json/notifications/customer")
        Single<List<NotificationItem>> getCustomerNotificationList(@Query("pageSize") int pageSize, @Query("page") int page);

        @POST("api_json/notifications/customer/unread-state")
        Single<JsonSuccessResponse> setCustomerNotificationUnreadState(@Body MarkReadRequest request);

        @POST("api_json/notifications/customer/unread-state-all")
        Single<JsonSuccessResponse> setCustomerNotificationAllUnreadState(@Body SetNotificationsAllUnreadStateRequest request);

        @GET("api_json/notifications/user")
        Single<List<NotificationItem>> getUserNotificationList(@Query("pageSize") int pageSize, @Query("page") int page);

        @POST("api_json/notifications/user/unread-state-all")
        Single<JsonSuccessResponse> setUserNotificationAllUnreadState(@Body SetNotificationsAllUnreadStateRequest request);

        @POST("api_json/notifications/user/unread-state")
        Single<JsonSuccessResponse> setUserNotificationUnreadState(@Body MarkReadRequest request);

        @GET("api_json/notifications/unread-count")
        Single<NotificationsUnreadCountResponse> notificationsUnreadCount();

        /**
         * unread is rendered as the text true or false; id and type are dropped when null.
         */
        @POST("api_json/notifications/unread-state")
        Single<JsonSuccessResponse> setUnreadState(@Query("id") String id, @Query("type") String type, @Query("unread") boolean unread);

        @POST("api_json/news/mark-read-all")
        Single<JsonSuccessResponse> newsMarkReadAll();

        @GET("api_json/warnings")
        Single<List<WarningResponse>> warningList();

        @POST("api_json/warnings/{id}/close")
        Single<JsonSuccessResponse> warningClose(@Path("id") String id);

        @GET("api_json/messages/required")
        Single<PetitionInfoResponse> getRequiredMessage();

        /**
         * The long id is written into the path as its decimal text, so 42 gives
         * api_json/messages/42/read-later.
         */
        @POST("api_json/messages/{id}/read-later")
        Single<JsonSuccessResponse> messageReadLater(@Path("id") long id);

        /**
         * Same path as getRawPetitionInfo below, read into the typed PetitionInfoResponse.
         */
        @POST("api_json/petitions/info")
        Single<PetitionInfoResponse> getPetitionInfo(@Body PetitionInfoRequest request);

        /**
         * Same request as getPetitionInfo, but the answer is kept as a raw Gson map, so keys that
         * PetitionInfoResponse does not model are still there. Numbers arrive as Double.
         */
        @POST("api_json/petitions/info")
        Single<Map<String, Object>> getRawPetitionInfo(@Body PetitionInfoRequest request);

        @POST("api_json/petitions/save")
        Single<PetitionsSaveResponse> savePetition(@Body PetitionsSaveRequest request);

        @POST("api_json/petitions/delete")
        Single<PetitionsSaveResponse> deletePetition(@Body PetitionsSaveRequest request);

        @POST("api_json/petitions/history")
        Single<List<PetitionHistory>> getPetitionsHistory(@Body PetitionHistoryRequest request);

        @POST("api_json/petitions/custom-history")
        Single<List<CustomPetitionHistory>> getLoanPetitionsHistory(@Body PetitionHistoryRequest request);

        @POST("api_json/petitions/remove-signature")
        Single<JsonSuccessResponse> petitionsRemoveSignature(@Query("petitionId") String petitionId, @Query("signatureId") String signatureId);

        /**
         * full is a primitive, so the parameter is always present as true or false.
         */
        @GET("api_json/sbp/status")
        Single<SbpStatusResponse> sbpStatus(@Query("full") boolean full);

        /**
         * The enum goes out through Retrofit's default string conversion. A null scenario omits
         * the parameter, which the no-argument sbpBankList relies on.
         */
        @GET("api_json/sbp/banks")
        Single<List<SbpBankInfo>> sbpBankList(@Query("scenario") SbpScenario scenario);

        @GET("api_json/sbp/pull/allowed-banks")
        Single<List<String>> getPullAllowedBankList();

        @GET("api_json/sbp/pull/data")
        Single<SbpPullDataResponse> getPullData();

        @POST("api_json/sbp/pull/reject")
        Single<JsonSuccessResponse> rejectPullRequest();

        @POST("api_json/sbp/default-bank")
        Single<SbpSetDefaultBankResponse> setSbpDefaultBank(@Body SbpSetDefaultBankRequest request);

        /**
         * operationId should come from an earlier setSbpDefaultBank answer, and code is the
         * one-time code the user entered.
         */
        @POST("api_json/sbp/default-bank/confirm")
        Single<SbpConfirmDefaultBankResponse> confirmSbpDefaultBank(@Query("operationId") String operationId, @Query("code") String code);

        @POST("api_json/sbp/payee-default-bank")
        Single<SbpPayeeDefaultBankResponse> sbpPayeeDefaultBank(@Body SbpPayeeDefaultBankRequest request);

        @POST("api_json/sbp/transfer/validate")
        Single<SbpValidateTransferResponse> sbpValidateTransfer(@Body SbpValidateTransferRequest request);

        @GET("api_json/sbp/qr")
        Single<SbpGetQrDataResponse> sbpGetQrData(@Query("url") String url);

        @GET("api_json/sbp/qr/transfer-status")
        Single<SbpTransferStatusResponse> sbpQrTransferStatusPoll(@Query("petitionId") String petitionId);

        @GET("api_json/sbp/subscriptions")
        Single<List<QrSubscription>> getSubscriptionList();

        @GET("api_json/sbpay/accounts")
        Single<List<String>> sbpayGetAccounts();

        @POST("api_json/sbpay/intent/reject")
        Single<JsonSuccessResponse> sbppayRejectIntent(@Query("tokenIntentId") String tokenIntentId);

        /**
         * The path placeholder is named id, while the argument is the contract id; Retrofit binds
         * them by the annotation, not by the Java name.
         */
        @GET("api_json/loans/{id}/payments-plan")
        Single<LoanPaymentsPlanResponse> loanPaymentsPlan(@Path("id") String contractId);

        /**
         * from and to are passed through as text, with no date formatting here; any that is null
         * is dropped from the query.
         */
        @GET("api_json/loans/{id}/statement")
        Single<Statement> loanStatement(@Path("id") String id, @Query("bankSystemId") String bankSystemId, @Query("from") String from, @Query("to") String to);

        /**
         * format is turned into text by Retrofit's default conversion of the enum, and ticket is
         * sent as given.
         */
        @POST("api_json/loans/statement/export")
        Single<StatementExportResponse> exportLoanStatement(@Query("ticket") String ticket, @Query("format") DataFormatType format);

        @POST("api_json/async-func/full-repayment-amount")
        Single<AsyncFuncResponse> asyncGetFullRepaymentAmount(@Body AsyncFuncRequest request);

        @GET("api_json/requisites/account/{id}")
        Single<ResponseBody> downloadAccountRequisites(@Path("id") String id);

        @GET("api_json/requisites/card/{id}")
        Single<ResponseBody> downloadCardRequisites(@Path("id") String id);

        /**
         * limit and offset are always sent. For example, limit 10 and offset 20 ask for the third
         * page of ten. type and state are dropped when null.
         */
        @GET("api_json/periodic-payments")
        Single<List<PeriodicPayment>> periodicPaymentList(@Query("limit") int limit, @Query("offset") int offset, @Query("type") String type, @Query("state") String state);

        @GET("api_json/payment/counters-service-info")
        Single<CounterServiceInfo> countersServiceInfo(@Query("account") String account, @Query("template") String template);

        /**
         * The answer is the nested Service type of CounterServiceInfo, not the outer type that
         * countersServiceInfo returns.
         */
        @POST("api_json/payment/recalc-counters")
        Single<CounterServiceInfo.Service> recalcCounters(@Body RecalcCountersRequest request);

        @POST("api_json/ebs/session")
        Single<CreateEbsSessionResponse> createEbsSession();

        /**
         * state links this call with registerUser below, which sends the same state together with
         * the chosen login and code word.
         */
        @GET("api_json/ebs/client-info")
        Single<NewUser> getEbsClientInfo(@Query("secret") String secret, @Query("state") String state);

        @POST("api_json/ebs/register")
        Single<JsonSuccessResponse> registerUser(@Query("state") String state, @Query("login") String login, @Query("codeWord") String codeWord);

        @POST("api_json/banners")
        Single<List<BannersResponse>> banners(@Body BannersRequest request);
    }

    /**
     * The caller's client, copied and extended with the sid interceptor. Every proxy built by
     * setEndpoint shares it.
     */
    private final OkHttpClient okHttpClient;
    /**
     * May be null. That choice decides in setEndpoint which call adapter is used.
     */
    private final Scheduler scheduler;
    /**
     * Plain Gson with default settings. The converter uses it for bodies and toJsonError uses it
     * for error bodies, so both read JSON the same way.
     */
    private final Gson gson = new Gson();
    /**
     * Read by the interceptor at the moment each request is sent; null means no sid parameter is
     * added.
     */
    private volatile String sessionId;
    /**
     * Assigned after service, so a reader running alongside setEndpoint can see the new proxy
     * while this still holds the old root.
     */
    private volatile String endpoint;
    /**
     * Replaced wholesale by setEndpoint; each public method reads it once when invoked.
     */
    private volatile Service service;

    /**
     * Field order matters here: scheduler and okHttpClient must be set before setEndpoint runs,
     * because it reads both.
     */
    private JsonApi(Builder builder) {
        this.scheduler = builder.scheduler;
        // newBuilder copies the caller's settings and application interceptors, and in OkHttp it
        // shares the caller's connection pool and dispatcher. The lambda added next runs after
        // those copied interceptors, so they see the URL before sid is added.
        this.okHttpClient = (builder.okHttpClient != null ? builder.okHttpClient.newBuilder() : new OkHttpClient.Builder())
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Copied once into a local, so the null check and the use see the same value
                    // even if setSessionId runs in between.
                    String sid = sessionId;
                    if (sid != null) {
                        // setQueryParameter removes any sid already in the URL and then appends
                        // one. For example, charges?requestId=7 with session id s1 becomes
                        // charges?requestId=7&sid=s1.
                        HttpUrl url = request.url().newBuilder().setQueryParameter("sid", sid).build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // A null endpoint, or one without a trailing slash, makes Retrofit throw here, so building
        // without an endpoint fails.
        setEndpoint(builder.endpoint);
    }

    /**
     * Takes effect for every request sent afterwards, including those from Singles created earlier
     * but not yet subscribed, because the interceptor reads the field at send time. Passing null
     * stops adding sid.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Points later calls at another server root, e.g. {@code https://host/}.
     */
    public void setEndpoint(String endpoint) {
        // Retrofit requires the base URL to end with a slash. A root ending in /bank is rejected,
        // while /bank/ is accepted and gives /bank/api_json/... .
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson));
        // With a scheduler, each Single subscribes on it. Without one, the HTTP call runs
        // synchronously on whichever thread subscribes.
        retrofit.addCallAdapterFactory(scheduler != null
                ? RxJavaCallAdapterFactory.createWithScheduler(scheduler)
                : RxJavaCallAdapterFactory.create());
        // Singles already created keep the old proxy, because each public method read service when
        // it was invoked. Only calls made after this line go to the new root.
        this.service = retrofit.build().create(Service.class);
        this.endpoint = endpoint;
    }

    /**
     * Every public call below follows this pattern: read the current proxy, build the lazy Single,
     * and wrap it in call. Nothing is sent until the caller subscribes.
     */
    public Single<List<GisgmpRequest>> gisGmpRequestList(GisgmpRequestListRequest request) {
        return call(service.gisGmpRequestList(request));
    }

    public Single<GisGmpCreateResponse> gisGmpCreateRequest(GisgmpCreateRequest request) {
        return call(service.gisGmpCreateRequest(request));
    }

    public Single<GisgmpHistoryResponse> gisGmpGetHistory() {
        return call(service.gisGmpGetHistory());
    }

    /**
     * The charges found by a request; all the customer's charges when requestId is null.
     */
    public Single<List<GisgmpCharge>> gisGmpChargeList(Long requestId) {
        return call(service.gisGmpChargeList(requestId));
    }

    public Single<GisgmpGetSettingsResponse> getGisgmpSettings() {
        return call(service.getGisgmpSettings());
    }

    public Single<JsonSuccessResponse> saveGisgmpSettings(GisgmpSettingsSaveRequest request) {
        return call(service.saveGisgmpSettings(request));
    }

    public Single<List<PhoneCodesResponse>> getPhoneCodes() {
        return call(service.getPhoneCodes());
    }

    /**
     * Passes its arguments straight through. The null and empty-map rules are those of the Service
     * method.
     */
    public Single<SelectionResponse> dictionarySelection(String dictionary, String search, int max, Integer offset, Map<String, String> filter, String sort) {
        return call(service.dictionarySelection(dictionary, search, max, offset, filter, sort));
    }

    public Single<Map<String, Object>> localization(LocalizationRequest request) {
        return call(service.localization(request));
    }

    public Single<ConfirmRegPhonesResponse> confirmRegPhones(String itemCode, String guid) {
        return call(service.confirmRegPhones(itemCode, guid));
    }

    public Single<JsonSuccessResponse> verifyRegPhones(String itemCode, String guid, String code) {
        return call(service.verifyRegPhones(itemCode, guid, code));
    }

    public Single<StorageCacheResponse> storageCache(String itemCode, HashMap<String, String> data) {
        return call(service.storageCache(itemCode, data));
    }

    /**
     * The returned body is fully buffered, so it can be read on any thread after emission.
     */
    public Single<ResponseBody> storeFile(String name) {
        return call(service.storeFile(name));
    }

    public Single<RegByPhoneCheckClientResponse> regByPhoneCheckClient(RegByPhoneCheckClientRequest request) {
        return call(service.regByPhoneCheckClient(request));
    }

    public Single<RegByPhoneResponse> regByPhone(RegByPhoneRequest request) {
        return call(service.regByPhone(request));
    }

    public Single<JsonSuccessResponse> userRegistration(UserRegistrationRequest request) {
        return call(service.userRegistration(request));
    }

    public Single<UserGetLastLoginTime> userGetLastLoginTime() {
        return call(service.userGetLastLoginTime());
    }

    public Single<UserInfoResponse> userInfo() {
        return call(service.userInfo());
    }

    public Single<List<String>> getCryptoPhones() {
        return call(service.getCryptoPhones());
    }

    /**
     * Sends a code to the new phone put in the petition's field; the answer numbers the code.
     */
    public Single<ConfirmNewPhonesResponse> confirmNewPhones(String fieldName, String itemCode, String phone) {
        return call(service.confirmNewPhones(fieldName, itemCode, phone));
    }

    public Single<JsonSuccessResponse> verifyNewPhones(String fieldName, String itemCode, String code, String otpNumber) {
        return call(service.verifyNewPhones(fieldName, itemCode, code, otpNumber));
    }

    public Single<AuthByQrMetaDataResponse> authByQrMetaData(AuthByQrMetaDataRequest request) {
        return call(service.authByQrMetaData(request));
    }

    public Single<JsonSuccessResponse> authByQR(AuthByQR request) {
        return call(service.authByQR(request));
    }

    public Single<AuthByQrCancelResponse> cancelAuthByQr(CancelAuthByQr request) {
        return call(service.cancelAuthByQr(request));
    }

    public Single<PushDeviceTokenResponse> pushDeviceGenerateToken(String model, String osVersion, String appVersion) {
        return call(service.pushDeviceGenerateToken(model, osVersion, appVersion));
    }

    public Single<JsonSuccessResponse> pushDeviceDisableAll() {
        return call(service.pushDeviceDisableAll());
    }

    public Single<PushListResponse> getPushList(int pageSize, int page, String channel) {
        return call(service.getPushList(pageSize, page, channel));
    }

    public Single<JsonSuccessResponse> pushMarkRead(MarkReadRequest request) {
        return call(service.pushMarkRead(request));
    }

    public Single<JsonSuccessResponse> pushMarkReadAll(PushMarkReadAllRequest request) {
        return call(service.pushMarkReadAll(request));
    }

    public Single<List<NotificationItem>> getCustomerNotificationList(int pageSize, int page) {
        return call(service.getCustomerNotificationList(pageSize, page));
    }

    public Single<JsonSuccessResponse> setCustomerNotificationUnreadState(MarkReadRequest request) {
        return call(service.setCustomerNotificationUnreadState(request));
    }

    public Single<JsonSuccessResponse> setCustomerNotificationAllUnreadState(SetNotificationsAllUnreadStateRequest request) {
        return call(service.setCustomerNotificationAllUnreadState(request));
    }

    public Single<List<NotificationItem>> getUserNotificationList(int pageSize, int page) {
        return call(service.getUserNotificationList(pageSize, page));
    }

    public Single<JsonSuccessResponse> setUserNotificationAllUnreadState(SetNotificationsAllUnreadStateRequest request) {
        return call(service.setUserNotificationAllUnreadState(request));
    }

    public Single<JsonSuccessResponse> setUserNotificationUnreadState(MarkReadRequest request) {
        return call(service.setUserNotificationUnreadState(request));
    }

    public Single<NotificationsUnreadCountResponse> notificationsUnreadCount() {
        return call(service.notificationsUnreadCount());
    }

    public Single<JsonSuccessResponse> setUnreadState(String id, String type, boolean unread) {
        return call(service.setUnreadState(id, type, unread));
    }

    public Single<JsonSuccessResponse> newsMarkReadAll() {
        return call(service.newsMarkReadAll());
    }

    public Single<List<WarningResponse>> warningList() {
        return call(service.warningList());
    }

    public Single<JsonSuccessResponse> warningClose(String id) {
        return call(service.warningClose(id));
    }

    public Single<PetitionInfoResponse> getRequiredMessage() {
        return call(service.getRequiredMessage());
    }

    public Single<JsonSuccessResponse> messageReadLater(long id) {
        return call(service.messageReadLater(id));
    }

    public Single<PetitionInfoResponse> getPetitionInfo(PetitionInfoRequest request) {
        return call(service.getPetitionInfo(request));
    }

    /**
     * Useful when the typed response loses fields. Callers must cast values themselves and expect
     * numbers as Double.
     */
    public Single<Map<String, Object>> getRawPetitionInfo(PetitionInfoRequest request) {
        return call(service.getRawPetitionInfo(request));
    }

    public Single<PetitionsSaveResponse> savePetition(PetitionsSaveRequest request) {
        return call(service.savePetition(request));
    }

    public Single<PetitionsSaveResponse> deletePetition(PetitionsSaveRequest request) {
        return call(service.deletePetition(request));
    }

    public Single<List<PetitionHistory>> getPetitionsHistory(PetitionHistoryRequest request) {
        return call(service.getPetitionsHistory(request));
    }

    public Single<List<CustomPetitionHistory>> getLoanPetitionsHistory(PetitionHistoryRequest request) {
        return call(service.getLoanPetitionsHistory(request));
    }

    public Single<JsonSuccessResponse> petitionsRemoveSignature(String petitionId, String signatureId) {
        return call(service.petitionsRemoveSignature(petitionId, signatureId));
    }

    public Single<SbpStatusResponse> sbpStatus(boolean full) {
        return call(service.sbpStatus(full));
    }

    /**
     * Banks for every scenario.
     */
    public Single<List<SbpBankInfo>> sbpBankList() {
        // Delegates with a null scenario, which leaves the scenario query parameter off the
        // request.
        return sbpBankList(null);
    }

    public Single<List<SbpBankInfo>> sbpBankList(SbpScenario scenario) {
        return call(service.sbpBankList(scenario));
    }

    public Single<List<String>> getPullAllowedBankList() {
        return call(service.getPullAllowedBankList());
    }

    public Single<SbpPullDataResponse> getPullData() {
        return call(service.getPullData());
    }

    public Single<JsonSuccessResponse> rejectPullRequest() {
        return call(service.rejectPullRequest());
    }

    /**
     * Asks again for the one-time code of a default bank change already begun.
     */
    public Single<SbpSetDefaultBankResponse> setSbpDefaultBank() {
        // The request carries null. With Gson's default settings, a null field is left out of the
        // JSON body rather than written as null.
        return setSbpDefaultBank(new SbpSetDefaultBankRequest(null));
    }

    public Single<SbpSetDefaultBankResponse> setSbpDefaultBank(SbpSetDefaultBankRequest request) {
        return call(service.setSbpDefaultBank(request));
    }

    public Single<SbpConfirmDefaultBankResponse> confirmSbpDefaultBank(String operationId, String code) {
        return call(service.confirmSbpDefaultBank(operationId, code));
    }

    public Single<SbpPayeeDefaultBankResponse> sbpPayeeDefaultBank(String phone) {
        // Delegates with null senderId and extras; Gson's default settings leave both out of the
        // body.
        return sbpPayeeDefaultBank(phone, null, null);
    }

    public Single<SbpPayeeDefaultBankResponse> sbpPayeeDefaultBank(String phone, String senderId, HashMap<String, Object> extras) {
        // The request is filled here, field by field, rather than taken from the caller, so
        // callers pass only plain values.
        SbpPayeeDefaultBankRequest request = new SbpPayeeDefaultBankRequest();
        request.phone = phone;
        request.senderId = senderId;
        request.extras = extras;
        return call(service.sbpPayeeDefaultBank(request));
    }

    public Single<SbpValidateTransferResponse> sbpValidateTransfer(SbpValidateTransferRequest request) {
        return call(service.sbpValidateTransfer(request));
    }

    public Single<SbpGetQrDataResponse> sbpGetQrData(String url) {
        return call(service.sbpGetQrData(url));
    }

    public Single<SbpTransferStatusResponse> sbpQrTransferStatusPoll(String petitionId) {
        return call(service.sbpQrTransferStatusPoll(petitionId));
    }

    public Single<List<QrSubscription>> getSubscriptionList() {
        return call(service.getSubscriptionList());
    }

    public Single<List<String>> sbpayGetAccounts() {
        return call(service.sbpayGetAccounts());
    }

    public Single<JsonSuccessResponse> sbppayRejectIntent(String tokenIntentId) {
        return call(service.sbppayRejectIntent(tokenIntentId));
    }

    public Single<LoanPaymentsPlanResponse> loanPaymentsPlan(String contractId) {
        return call(service.loanPaymentsPlan(contractId));
    }

    /**
     * All four values pass through unchanged; id fills the path and the other three are dropped
     * from the query when null.
     */
    public Single<Statement> loanStatement(String id, String bankSystemId, String from, String to) {
        return call(service.loanStatement(id, bankSystemId, from, to));
    }

    public Single<StatementExportResponse> exportLoanStatement(String ticket, DataFormatType format) {
        return call(service.exportLoanStatement(ticket, format));
    }

    public Single<AsyncFuncResponse> asyncGetFullRepaymentAmount(AsyncFuncRequest request) {
        return call(service.asyncGetFullRepaymentAmount(request));
    }

    public Single<ResponseBody> downloadAccountRequisites(String id) {
        return call(service.downloadAccountRequisites(id));
    }

    public Single<ResponseBody> downloadCardRequisites(String id) {
        return call(service.downloadCardRequisites(id));
    }

    /**
     * A thin pass-through; the null rules are those of the Service method.
     */
    public Single<List<PeriodicPayment>> periodicPaymentList(int limit, int offset, String type, String state) {
        return call(service.periodicPaymentList(limit, offset, type, state));
    }

    public Single<CounterServiceInfo> countersServiceInfo(String account, String template) {
        return call(service.countersServiceInfo(account, template));
    }

    public Single<CounterServiceInfo.Service> recalcCounters(RecalcCountersRequest request) {
        return call(service.recalcCounters(request));
    }

    public Single<CreateEbsSessionResponse> createEbsSession() {
        return call(service.createEbsSession());
    }

    public Single<NewUser> getEbsClientInfo(String secret, String state) {
        return call(service.getEbsClientInfo(secret, state));
    }

    /**
     * Uses the state also given to getEbsClientInfo; login and codeWord are sent in the query, not
     * in a body.
     */
    public Single<JsonSuccessResponse> registerUser(String state, String login, String codeWord) {
        return call(service.registerUser(state, login, codeWord));
    }

    /**
     * Although it only reads, this is a POST, because the filter travels as the JSON body.
     */
    public Single<List<BannersResponse>> banners(BannersRequest request) {
        return call(service.banners(request));
    }

    /**
     * Keeps the Single lazy and adds only an error mapping. A successful answer passes through
     * untouched, and any error is replaced by what toJsonError returns.
     */
    private <T> Single<T> call(Single<T> single) {
        return single.onErrorResumeNext(throwable -> Single.error(toJsonError(throwable)));
    }

    /**
     * Turns an HTTP error answer into a JsonError; other failures (no connection, a body that is
     * not JSON) pass unchanged.
     */
    private Throwable toJsonError(Throwable throwable) {
        // Only Retrofit's HttpException marks a received non-2xx answer. Network and conversion
        // failures are returned as they are.
        if (!(throwable instanceof HttpException)) {
            return throwable;
        }
        HttpException httpException = (HttpException) throwable;
        // The exception's message is Retrofit's text for the status, for example HTTP 404 Not
        // Found, and it remains the JsonError message whatever the body holds.
        JsonError error = new JsonError(httpException.getMessage());
        error.httpCode = httpException.code();
        // Starts as an empty array, not null, so a caller can always iterate errors even when the
        // body yields nothing.
        error.errors = new HttpJsonModel[0];
        try {
            retrofit2.Response<?> response = httpException.response();
            // The error body is read at most once; string() consumes and closes it, so it is not
            // available again afterwards.
            ResponseBody body = response == null ? null : response.errorBody();
            if (body != null) {
                // A body that is not JSON, cannot be read, is a top-level array, or has errors
                // that are not an array leaves errors empty. Exceptions are swallowed below.
                JsonElement json = JsonParser.parseString(body.string());
                if (json.isJsonObject()) {
                    JsonElement errors = ((JsonObject) json).get("errors");
                    if (errors != null && errors.isJsonArray()) {
                        // Assigned only after the whole array converts. For example, errors
                        // holding one object with code, field and message gives an array of length
                        // one, while a malformed element throws and leaves the empty array in
                        // place.
                        error.errors = gson.fromJson(errors, HttpJsonModel[].class);
                    }
                }
            }
        } catch (Exception e) {
            // not a JSON error body: the status line stays the message
        }
        return error;
    }

    /**
     * endpoint must be set before build, because the constructor passes it to Retrofit. The
     * scheduler and client are optional, and leaving them null selects the defaults.
     */
    public static class Builder {
        private Scheduler scheduler;
        private OkHttpClient okHttpClient;
        private String endpoint;

        public Builder setScheduler(Scheduler scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        /**
         * Each call creates an independent client with its own copy of the OkHttp client and its
         * own session id, which starts as null.
         */
        public JsonApi build() {
            return new JsonApi(this);
        }
    }
}
