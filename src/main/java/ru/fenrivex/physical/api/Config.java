package ru.fenrivex.physical.api;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.fenrivex.physical.deps.modules.MainModule;
import ru.weldavel.push.PushApiClient;

import rx.Observable;

/**
 * The app's settings that the bank serves: the demo access, the application ids the login sends,
 * the bank's site, phone and security page, and the products offered to guests.
 * {@link #fetch} reads them with one {@code GET config.json} under the bank's endpoint (JSON, the
 * {@link Values} fields). Until a fetch succeeds the getters answer with what the app knows
 * itself: the endpoint, and null for the rest.
 */
public class Config {

    static final String CONFIG_PATH = "config.json";

    private final OkHttpClient okHttpClient;
    private final PushApiClient pushApiClient;
    private final Gson gson = new Gson();
    private final String endpoint = MainModule.endpoint() + "api_xml/";

    private volatile Values values = new Values();
    private volatile String c2cUrl;

    public Config(OkHttpClient okHttpClient, PushApiClient pushApiClient) {
        this.okHttpClient = okHttpClient;
        this.pushApiClient = pushApiClient;
    }

    /**
     * Loads the settings; emits true once they are read. A failed request or an answer that is not
     * the settings ends with an error and keeps the settings held before.
     */
    public Observable<Boolean> fetch() {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(MainModule.endpoint() + CONFIG_PATH).build();
            try (Response response = okHttpClient.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("config: HTTP " + response.code());
                }
                Values fetched = gson.fromJson(body.charStream(), Values.class);
                if (fetched == null) {
                    throw new IOException("config: empty answer");
                }
                values = fetched;
                return true;
            }
        });
    }

    /** The XML API's address ({@code .../api_xml/}); the JSON API and STOMP derive theirs from it. */
    public String getEndpoint() {
        return endpoint;
    }

    /** The demo server's XML API address; the regular one when the bank names none. */
    public String getDemoEndpoint() {
        return values.demoEndpoint != null ? values.demoEndpoint : endpoint;
    }

    public String getDemoLogin() {
        return values.demoLogin;
    }

    public String getDemoPassword() {
        return values.demoPassword;
    }

    public String getDemoAppId() {
        return values.demoAppId;
    }

    public String getDemoSmsCode() {
        return values.demoSmsCode;
    }

    public String getAppId() {
        return values.appId;
    }

    public String getPushAppId() {
        return values.pushAppId;
    }

    public String getSecurityUrl() {
        return values.securityUrl;
    }

    public String getSiteUrl() {
        return values.siteUrl;
    }

    public String getContactPhone() {
        return values.contactPhone;
    }

    public List<Product> getProducts() {
        return values.products;
    }

    /** The C2C address the bank names after login (parameter IbankApiXmlC2cUrl). */
    public void setC2cUrl(String c2cUrl) {
        this.c2cUrl = c2cUrl;
    }

    public String getC2cUrl() {
        return c2cUrl;
    }

    /** A product offered on the guest screen. */
    public static class Product {
        /** One of the offer types (loans, deposits, debit cards, ...). */
        @SerializedName("type")
        public String type;
        /** HTML. */
        @SerializedName("title")
        public String title;
        /** HTML. */
        @SerializedName("desc")
        public String desc;
        @SerializedName("url")
        public String url;
    }

    static class Values {
        @SerializedName("demoEndpoint")
        String demoEndpoint;
        @SerializedName("demoLogin")
        String demoLogin;
        @SerializedName("demoPassword")
        String demoPassword;
        @SerializedName("demoAppId")
        String demoAppId;
        @SerializedName("demoSmsCode")
        String demoSmsCode;
        @SerializedName("appId")
        String appId;
        @SerializedName("pushAppId")
        String pushAppId;
        @SerializedName("securityUrl")
        String securityUrl;
        @SerializedName("siteUrl")
        String siteUrl;
        @SerializedName("contactPhone")
        String contactPhone;
        @SerializedName("products")
        List<Product> products;
    }
}
