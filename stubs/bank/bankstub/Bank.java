// A stand-in of the bank's servers for running the app here: the bank's state in memory, seeded
// from stubs/bank/bank-data.xml: clients and their products, sessions, one-time codes (printed on
// the console as an SMS gateway would deliver them), parameters and the public lists.
package bankstub;

import java.io.InputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import ru.cytanex.api.IsFrontApiUtils;

public class Bank {

    static final String SIGNING = "signing";
    static final String AUTH = "auth";
    static final String ACTIVE = "active";

    /** A session: created by create_isfront_session, signed in by isfront_login (and auth when asked). */
    public static class Session {
        public final String id;
        public final Seed.Client client;
        volatile String stage = SIGNING;
        volatile long lastSeen = System.currentTimeMillis();
        String installId;
        String mkeyHash;
        String challenge;
        Code code;

        Session(String id, Seed.Client client) {
            this.id = id;
            this.client = client;
        }
    }

    /** A one-time code sent for one operation. */
    static class Code {
        String value;
        String number;
        String operation;
        long expiresAt;
    }

    public final Seed seed;
    final StompHub stomp = new StompHub();
    /** Web log-ins waiting for the app to confirm them by QR, by the QR's uuid (LoginCalls). */
    public final Map<String, LoginCalls.WebLogin> webLogins = new ConcurrentHashMap<>();
    /** Registrations without a session, by guid (RegistrationCalls). */
    public final Map<String, RegistrationCalls.Application> applications = new ConcurrentHashMap<>();
    /** The push server (push/...). */
    public final PushServer push = new PushServer();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger codeNumbers = new AtomicInteger();
    private volatile String lastCode;
    private volatile String lastSms;
    private volatile String unavailableText;
    private volatile boolean offline;

    public Bank(InputStream seedXml) {
        this.seed = Xml.read(Seed.class, readAll(seedXml));
        for (Seed.Client client : seed.clients) {
            if (!client.customers.isEmpty()) {
                client.currentCustomerId = client.customers.get(0).info.id;
            }
        }
    }

    private static String readAll(InputStream in) {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Seed.Client client(String login) {
        for (Seed.Client client : seed.clients) {
            if (client.login.equalsIgnoreCase(login == null ? "" : login.trim())) {
                return client;
            }
        }
        return null;
    }

    /** The client that registered a mobile key of this hash (SHA-256, upper-case hex), or null. */
    Seed.Client clientByMkeyHash(String hash) {
        for (Seed.Client client : seed.clients) {
            if (mkey(client, hash) != null) {
                return client;
            }
        }
        return null;
    }

    static byte[] mkey(Seed.Client client, String hash) {
        synchronized (client.mkeys) {
            for (byte[] key : client.mkeys.values()) {
                if (hash != null && hash.equalsIgnoreCase(IsFrontApiUtils.sha256(key))) {
                    return key;
                }
            }
        }
        return null;
    }

    /** The text of the last SMS with a one-time code (to any phone). */
    public String lastSms() {
        return lastSms;
    }

    /** The last one-time code sent (to any phone). */
    public String lastCode() {
        return lastCode;
    }

    public void setSessionIdleSeconds(int seconds) {
        seed.sessionIdleSeconds = seconds;
    }

    /** Closes the service (every call answers 503 with this text); null opens it again. */
    public void setServiceUnavailable(String text) {
        unavailableText = text;
    }

    String unavailableText() {
        return unavailableText;
    }

    /** Drops every connection at its start (no network), until set off again. */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    boolean offline() {
        return offline;
    }

    /** Sends a STOMP MESSAGE with this body to the customer's topic; returns the sockets reached. */
    public int notifyCustomer(long customerId, String body) {
        return stomp.send("/topic/" + customerId, body);
    }

    Session newSession(Seed.Client client) {
        Session session = new Session(hex(16), client);
        sessions.put(session.id, session);
        return session;
    }

    /** The session of this id in one of the stages (any stage when none given), touched; else INVALID_SESSION. */
    Session session(String sid, String... stages) {
        Session session = sid == null ? null : sessions.get(sid);
        long now = System.currentTimeMillis();
        if (session != null && now - session.lastSeen > seed.sessionIdleSeconds * 1000L) {
            sessions.remove(sid);
            session = null;
        }
        if (session == null) {
            throw BankError.invalidSession();
        }
        if (stages.length > 0 && !java.util.Arrays.asList(stages).contains(session.stage)) {
            throw BankError.invalidSession();
        }
        session.lastSeen = now;
        return session;
    }

    void endSession(String sid) {
        if (sid != null) {
            sessions.remove(sid);
        }
    }

    Seed.CustomerData currentCustomer(Session session) {
        for (Seed.CustomerData customer : session.client.customers) {
            if (customer.info.id == session.client.currentCustomerId) {
                return customer;
            }
        }
        throw new BankError(404, "CUSTOMER_NOT_FOUND", "Клиент не найден");
    }

    /** A fresh four-digit code for the operation (the app's code fields take four), "sent" to the client's phone. */
    Code issueCode(Session session, String operation) {
        Code code = new Code();
        code.value = session.client.fixedCode != null ? session.client.fixedCode
                : String.format(Locale.ROOT, "%04d", random.nextInt(10_000));
        code.number = String.valueOf(codeNumbers.incrementAndGet());
        code.operation = operation;
        code.expiresAt = System.currentTimeMillis() + codeLifetimeSeconds() * 1000L;
        session.code = code;
        lastCode = code.value;
        lastSms = "N" + code.number + ": " + code.value + " - код подтверждения. Никому его не сообщайте.";
        System.out.println("[bank stand-in] SMS to " + session.client.phone + ": code " + code.value
                + " (No. " + code.number + ") for " + operation);
        return code;
    }

    /** Checks and uses up the session's code; a wrong or expired one is refused with errorCode. */
    void checkCode(Session session, String given, String errorCode) {
        Code code = session.code;
        if (code == null || System.currentTimeMillis() > code.expiresAt) {
            session.code = null;
            throw new BankError(403, errorCode, "Срок действия кода истёк, запросите новый код");
        }
        if (!code.value.equals(given == null ? null : given.trim())) {
            throw new BankError(403, errorCode, "Неверный код подтверждения");
        }
        session.code = null;
    }

    private long codeLifetimeSeconds() {
        String value = param("IbankSms_optLifeTime");
        return value == null || value.trim().isEmpty() ? 90 : Long.parseLong(value.trim());
    }

    /** The text of a configuration parameter, or null when the bank holds none of that name. */
    String param(String name) {
        for (Seed.Param param : seed.params) {
            if (param.name.equals(name)) {
                return param.value;
            }
        }
        return null;
    }

    String challenge() {
        return hex(32);
    }

    private String hex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static String utcNow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
