// A stand-in of the bank's servers for running the app here: the form of its seed data file
// (stubs/bank/bank-data.xml). Products, rates, terminals, news and templates are read into the
// app's own XML classes, so the file holds them in the form the servers send them.
package bankstub;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

import ru.cytanex.api.http.BankPaymentTemplatesResponse;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.Branch;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.News;
import ru.cytanex.api.model.Rate;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.Terminal;

@Root(name = "bank", strict = false)
public class Seed {

    /** A session unused for this long is gone. */
    @Attribute(name = "session_idle_seconds", required = false)
    public int sessionIdleSeconds = 600;

    @Attribute(name = "trusted_devices_max", required = false)
    public int trustedDevicesMax = 3;

    @Element(name = "config")
    public AppConfig config;

    @ElementList(name = "clients", entry = "client")
    public List<Client> clients = new ArrayList<>();

    @ElementList(name = "params", entry = "param", required = false)
    public List<Param> params = new ArrayList<>();

    @ElementList(name = "rates", entry = "rate_set", required = false)
    public List<RateSet> rates = new ArrayList<>();

    /** ATMs and offices with coordinates. */
    @ElementList(name = "terminals", entry = "terminal", required = false)
    public List<Terminal> terminals = new ArrayList<>();

    /** The bank's branches (BIC, correspondent account). */
    @ElementList(name = "branches", entry = "branch", required = false)
    public List<Branch> branches = new ArrayList<>();

    @ElementList(name = "news", entry = "news", required = false)
    public List<News> news = new ArrayList<>();

    /** The text (HTML) of each news item, by its id. */
    @ElementList(name = "news_contents", entry = "news_content", required = false)
    public List<NewsContent> newsContents = new ArrayList<>();

    public static class NewsContent {
        @Attribute(name = "id")
        public long id;
        @Text(data = true)
        public String content;
    }

    /** The banners of the app's places (POST banners); none are seeded. */
    @ElementList(name = "place_banners", entry = "banner", required = false)
    public List<PlaceBanner> placeBanners = new ArrayList<>();

    public static class PlaceBanner {
        @Attribute(name = "place")
        public String place;
        @Attribute(name = "image_link", required = false)
        public String imageLink;
        @Attribute(name = "url", required = false)
        public String url;
        @Attribute(name = "switch_interval_seconds", required = false)
        public Integer switchIntervalSeconds;
    }

    @ElementList(name = "bank_messages", entry = "message", required = false)
    public List<BankMessage> bankMessages = new ArrayList<>();

    /** Categories of a customer's message to the bank. */
    @ElementList(name = "message_categories", entry = "category", required = false)
    public List<ru.cytanex.api.model.CustomerMessageCategory> messageCategories = new ArrayList<>();

    @Element(name = "bank_payment_templates", required = false)
    public BankPaymentTemplatesResponse bankPaymentTemplates;

    /** The "banknotes of Russia" page (HTML) that banknotes_of_russia serves (LoginCalls). */
    @Element(name = "banknotes", required = false, data = true)
    public String banknotes;

    /** The products' operations and the lists of the product screens (ProductsCalls). */
    @Element(name = "products", required = false)
    public ProductsCalls.Data products = new ProductsCalls.Data();
    /** Other banks of the BIC directory (bank_info), where payments to other banks go. */
    @ElementList(name = "other_banks", entry = "bank", required = false)
    public List<ru.cytanex.api.model.Bank> otherBanks = new ArrayList<>();
    /** The Faster Payments System (SbpCalls). */
    @Element(name = "sbp", required = false)
    public SbpCalls.Data sbp;
    /** Notification settings, questionnaires and required warnings (SettingsCalls). */
    @Element(name = "settings", required = false)
    public SettingsCalls.Data settings = new SettingsCalls.Data();

    /** The clients' notifications of the notification centre (NotificationsCalls). */
    @ElementList(name = "notifications", entry = "notification", required = false)
    public List<NotificationsCalls.Item> notifications = new ArrayList<>();
    /** The state charges system (GisgmpCalls). */
    @Element(name = "gisgmp", required = false)
    public GisgmpCalls.Data gisgmp;
    /** The budget payments' dictionaries: payer statuses (field 101) and payment reasons (106). */
    @ElementList(name = "tax_statuses", entry = "status", required = false)
    public List<ru.cytanex.api.model.TaxItem> taxStatuses = new ArrayList<>();
    @ElementList(name = "tax_reasons", entry = "reason", required = false)
    public List<ru.cytanex.api.model.TaxItem> taxReasons = new ArrayList<>();

    /** People the state biometrics system has verified (EbsCalls). */
    @ElementList(name = "ebs_persons", entry = "person", required = false)
    public List<EbsCalls.Person> ebsPersons = new ArrayList<>();
    /** The providers' accounts of the payment gate's templates (PaymentGateCalls). */
    @Element(name = "payment_gate", required = false)
    public PaymentGateCalls.Data paymentGate;

    /** The documents' reference lists (DocumentsCalls). */
    @Element(name = "documents", required = false)
    public DocumentsCalls.Data documents = new DocumentsCalls.Data();

    /** The app's settings, served as config.json (the keys ru.fenrivex.physical.api.Config reads). */
    public static class AppConfig {
        @Attribute(name = "app_id", required = false) @SerializedName("appId")
        public String appId;
        @Attribute(name = "push_app_id", required = false) @SerializedName("pushAppId")
        public String pushAppId;
        @Attribute(name = "security_url", required = false) @SerializedName("securityUrl")
        public String securityUrl;
        @Attribute(name = "site_url", required = false) @SerializedName("siteUrl")
        public String siteUrl;
        @Attribute(name = "contact_phone", required = false) @SerializedName("contactPhone")
        public String contactPhone;
        @Attribute(name = "demo_login", required = false) @SerializedName("demoLogin")
        public String demoLogin;
        @Attribute(name = "demo_password", required = false) @SerializedName("demoPassword")
        public String demoPassword;
        @Attribute(name = "demo_app_id", required = false) @SerializedName("demoAppId")
        public String demoAppId;
        @Attribute(name = "demo_sms_code", required = false) @SerializedName("demoSmsCode")
        public String demoSmsCode;
        @ElementList(inline = true, entry = "product", required = false) @SerializedName("products")
        public List<Product> products = new ArrayList<>();
    }

    public static class Product {
        @Attribute(name = "type", required = false) @SerializedName("type")
        public String type;
        @Attribute(name = "title", required = false) @SerializedName("title")
        public String title;
        @Attribute(name = "desc", required = false) @SerializedName("desc")
        public String desc;
        @Attribute(name = "url", required = false) @SerializedName("url")
        public String url;
    }

    /** A user of the internet bank: credentials, phone for codes, and the customers it acts for. */
    public static class Client {
        @Attribute(name = "login")
        public String login;
        @Attribute(name = "password")
        public String password;
        @Attribute(name = "phone")
        public String phone;
        @Attribute(name = "code_word", required = false)
        public String codeWord;
        @Attribute(name = "user_id")
        public String userId;
        @Attribute(name = "time_zone", required = false)
        public String timeZone = "Europe/Moscow";
        /** The last log-in before the seed, UTC "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'". */
        @Attribute(name = "last_login", required = false)
        public String lastLogin;
        /** The demo client: its codes are this value (the app's config sends demoSmsCode). */
        @Attribute(name = "fixed_code", required = false)
        public String fixedCode;
        /** Every log-in also needs an auth code (send_auth_code + auth). */
        @Attribute(name = "confirm_login", required = false)
        public boolean confirmLogin;
        @Attribute(name = "password_change_required", required = false)
        public boolean passwordChangeRequired;
        @ElementList(inline = true, entry = "customer")
        public List<CustomerData> customers = new ArrayList<>();

        /** Registered mobile keys (PIN/fingerprint log-in): install id or hash → key. */
        public final Map<String, byte[]> mkeys = new LinkedHashMap<>();
        public final Set<String> trustedDevices = new HashSet<>();
        /** Push tokens of the client's devices (sent with create_isfront_session). */
        public final Set<String> pushTokens = new HashSet<>();
        /** News items the client has read (news_content). */
        public final Set<Long> viewedNews = java.util.Collections.synchronizedSet(new HashSet<>());
        /** Required bank messages the client put off until the next log-in (messages/{id}/read-later). */
        public final Set<String> readLater = new HashSet<>();
        public String prevLastLogin;
        public long currentCustomerId;
        /** Answers of check_pending still to say "pending" (the bank preparing the customer's data); 0: ready. */
        public final java.util.concurrent.atomic.AtomicInteger pending = new java.util.concurrent.atomic.AtomicInteger();
    }

    /** A customer with its products. */
    public static class CustomerData {
        @Element(name = "info")
        public Customer info;
        @ElementList(name = "accounts", entry = "account", required = false)
        public List<Account> accounts = new ArrayList<>();
        @ElementList(name = "cards", entry = "card", required = false)
        public List<Card> cards = new ArrayList<>();
        @ElementList(name = "deposits", entry = "deposit", required = false)
        public List<Deposit> deposits = new ArrayList<>();
        @ElementList(name = "loans", entry = "loan", required = false)
        public List<Loan> loans = new ArrayList<>();
        /** The customer's saved payment templates (payment_templates, delete_payment_template). */
        @ElementList(name = "payment_templates", entry = "template", required = false)
        public List<Template> paymentTemplates = new ArrayList<>();
        /** The customer's periodic payments (api_json/periodic-payments). */
        @ElementList(name = "periodic_payments", entry = "periodic", required = false)
        public List<Periodic> periodicPayments = new ArrayList<>();
        /** Operations of the history (origin_system "ibank" for the internet bank's own documents). */
        @ElementList(name = "payments", entry = "payment", required = false)
        public List<ru.cytanex.api.model.Payment> payments = new ArrayList<>();
        /** The customer's messages to the bank (drafts "new", sent "signed"). */
        @ElementList(name = "customer_messages", entry = "message", required = false)
        public List<ru.cytanex.api.model.CustomerMessage> messages = new ArrayList<>();
    }

    /** A server configuration parameter (get_config_parameter); its text is the value. */
    public static class Param {
        @Attribute(name = "name")
        public String name;
        @Text(required = false)
        public String value;
    }

    /** The rates of one kind ("physical", "corporate", "cb"). */
    public static class RateSet {
        @Attribute(name = "type")
        public String type;
        @ElementList(inline = true, entry = "rate", required = false)
        public List<Rate> rates = new ArrayList<>();
    }

    /** A periodic payment; state is active, editable, completed or cancelled (the last two listed as inactive). */
    public static class Periodic {
        @Attribute(name = "id") public long id;
        @Attribute(name = "state") public String state;
        @Attribute(name = "type") public String type;
        @Attribute(name = "payment_type", required = false) public String paymentType;
        @Attribute(name = "payer_account", required = false) public String payerAccount;
        @Attribute(name = "amount", required = false) public Double amount;
        @Attribute(name = "currency", required = false) public String currency;
        @Attribute(name = "payee_name", required = false) public String payeeName;
        @Attribute(name = "interval_type", required = false) public String intervalType;
        @Attribute(name = "runs_count", required = false) public Integer runsCount;
        @Attribute(name = "start_date", required = false) public String startDate;
        @Attribute(name = "purpose", required = false) public String purpose;
    }
}
