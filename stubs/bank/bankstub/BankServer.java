// A stand-in of the bank's servers for running the app here. One okhttp MockWebServer on
// 127.0.0.1 serves what the app reaches under its endpoint (MainModule.endpoint(), system property
// bank.endpoint): the XML API (api_xml/...), the JSON API (api_json/...), the STOMP socket
// (stomp/<id>/<id>/websocket) and the app's settings (config.json), from the state in Bank.
//
// Tests:   BankServer bank = BankServer.start();  System.setProperty("bank.endpoint", bank.url());
//          ... bank.lastCode() ... bank.bank().notifyCustomer(customerId, "{\"event\":\"account\"}") ...
//          bank.stop();
// Console: java bankstub.BankServer [port] [data file]   (see README)
package bankstub;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import ru.cytanex.apijson.http.HttpJsonModel;
import ru.cytanex.api.model.IsFrontApiError;

public class BankServer extends Dispatcher {

    /** The seed data file, next to this package in stubs/bank/. */
    public static final String DATA_FILE = "stubs/bank/bank-data.xml";

    private static final Logger MOCK_WEB_SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    private final Bank bank;
    private final XmlCalls xml = new XmlCalls();
    private final JsonCalls json = new JsonCalls();

    private BankServer(Bank bank) {
        this.bank = bank;
        server.setDispatcher(this);
    }

    /** Starts on a free port of 127.0.0.1 with the seed data file. */
    public static BankServer start() throws IOException {
        return start(0, DATA_FILE);
    }

    public static BankServer start(int port, String dataFile) throws IOException {
        MOCK_WEB_SERVER_LOG.setLevel(Level.WARNING);
        try (InputStream in = new FileInputStream(dataFile)) {
            BankServer bankServer = new BankServer(new Bank(in));
            bankServer.server.start(InetAddress.getByName("127.0.0.1"), port);
            return bankServer;
        }
    }

    /** The endpoint to give the app, "http://127.0.0.1:<port>/". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public Bank bank() {
        return bank;
    }

    /** The last one-time code the bank sent. */
    public String lastCode() {
        return bank.lastCode();
    }

    public void stop() throws IOException {
        bank.stomp.close();
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (bank.offline()) {
            return new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START);
        }
        Call call = new Call(bank, request);
        String path = call.url.encodedPath();
        if (path.startsWith("/api_xml/")) {
            try {
                if (bank.unavailableText() != null) {
                    throw new BankError(503, "SERVICE_UNAVAILABLE", bank.unavailableText());
                }
                return answer(200, "application/xml", xml.handle(path.substring("/api_xml/".length()), call).text());
            } catch (BankError e) {
                IsFrontApiError error = new IsFrontApiError(e.code, e.getMessage());
                error.field = e.field;
                return answer(e.status, "application/xml", Xml.errors(Collections.singletonList(error)));
            } catch (RuntimeException e) {
                e.printStackTrace();
                IsFrontApiError error = new IsFrontApiError("INTERNAL_ERROR", "Внутренняя ошибка сервера");
                return answer(500, "application/xml", Xml.errors(Collections.singletonList(error)));
            }
        }
        if (path.startsWith("/api_json/")) {
            try {
                if (bank.unavailableText() != null) {
                    throw new BankError(503, "SERVICE_UNAVAILABLE", bank.unavailableText());
                }
                Object answer = json.handle(path.substring("/api_json/".length()), call);
                if (answer instanceof MockResponse) {
                    return (MockResponse) answer; // a file (a PDF), not JSON
                }
                return answer(200, "application/json", Call.GSON.toJson(answer));
            } catch (BankError e) {
                return answer(e.status, "application/json", jsonErrors(e.code, e.getMessage(), e.field));
            } catch (RuntimeException e) {
                e.printStackTrace();
                return answer(500, "application/json", jsonErrors("INTERNAL_ERROR", "Внутренняя ошибка сервера", null));
            }
        }
        if (path.startsWith("/push/")) {
            try {
                String answer = bank.push.handle(path.substring("/push/".length()), call);
                return answer == null ? new MockResponse().setResponseCode(304) : answer(200, "application/json", answer);
            } catch (BankError e) {
                return answer(e.status, "application/json", jsonErrors(e.code, e.getMessage(), e.field));
            } catch (Exception e) {
                e.printStackTrace();
                return answer(500, "application/json", jsonErrors("INTERNAL_ERROR", "Внутренняя ошибка сервера", null));
            }
        }
        if (path.matches("/stomp/[^/]+/[^/]+/websocket")) {
            return bank.stomp.upgrade();
        }
        if (path.equals("/config.json")) {
            return answer(200, "application/json", Call.GSON.toJson(bank.seed.config));
        }
        return answer(404, "text/plain", "not found");
    }

    private static String jsonErrors(String code, String message, String field) {
        HttpJsonModel error = new HttpJsonModel();
        error.code = code;
        error.message = message;
        error.field = field;
        List<HttpJsonModel> errors = new ArrayList<>();
        errors.add(error);
        return Call.GSON.toJson(Collections.singletonMap("errors", errors));
    }

    private static MockResponse answer(int status, String type, String body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", type + "; charset=utf-8")
                .setBody(body);
    }

    /** Starts the stand-in on the given port (default 8080) and serves until the process ends. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("bank.port", 8080);
        BankServer bankServer = start(port, args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("[bank stand-in] serving " + bankServer.url() + " (point the app at it with -Dbank.endpoint="
                + bankServer.url() + ")");
        new CountDownLatch(1).await();
    }
}
