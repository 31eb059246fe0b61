// A stand-in of the bank's servers for running the app here: the log-in area's calls beyond the
// log-in itself (password recovery, the banknotes page, web log-in by QR), answered from the bank's state.
package bankstub;

import java.security.SecureRandom;
import java.util.Map;
import java.util.function.Function;

import ru.cytanex.api.http.BanknotesResponse;
import ru.cytanex.api.http.PasswordRecoveryRequest;
import ru.cytanex.api.http.PasswordRecoveryResponse;
import ru.cytanex.api.model.Card;
import ru.cytanex.apijson.authbyqr.requests.AuthByQrMetaDataRequest;
import ru.cytanex.apijson.authbyqr.responses.AuthByQrCancelResponse;
import ru.cytanex.apijson.authbyqr.responses.AuthByQrMetaDataResponse;
import ru.cytanex.apijson.ebs.AuthByQR;
import ru.cytanex.apijson.ebs.CancelAuthByQr;
import ru.cytanex.apijson.http.JsonSuccessResponse;

public final class LoginCalls {

    /** A log-in on the bank's web site shown as a QR code: the app's customer confirms or cancels it. */
    public static class WebLogin {
        public final String ip;
        public final String browser;
        /** "new", "confirmed" (by login, below) or "canceled". */
        public volatile String state = "new";
        public volatile String login;

        public WebLogin(String ip, String browser) {
            this.ip = ip;
            this.browser = browser;
        }
    }

    private final SecureRandom random = new SecureRandom();

    static void registerJson(Map<String, Function<Call, Object>> calls) {
        calls.put("POST auth-by-qr/meta", c -> {
            c.active();
            WebLogin web = webLogin(c, c.json(AuthByQrMetaDataRequest.class).uuid);
            AuthByQrMetaDataResponse response = new AuthByQrMetaDataResponse();
            response.ip = web.ip;
            response.browser = web.browser;
            return response;
        });
        calls.put("POST auth-by-qr/confirm", c -> {
            Bank.Session session = c.active();
            WebLogin web = webLogin(c, c.json(AuthByQR.class).uuid);
            web.login = session.client.login;
            web.state = "confirmed";
            JsonSuccessResponse response = new JsonSuccessResponse();
            response.success = true;
            return response;
        });
        calls.put("POST auth-by-qr/cancel", c -> {
            c.active();
            webLogin(c, c.json(CancelAuthByQr.class).uuid).state = "canceled";
            AuthByQrCancelResponse response = new AuthByQrCancelResponse();
            response.canceled = true;
            return response;
        });
    }

    /** The web log-in still waiting under this uuid; else 404. */
    private static WebLogin webLogin(Call c, String uuid) {
        WebLogin web = uuid == null ? null : c.bank.webLogins.get(uuid);
        if (web == null || !"new".equals(web.state)) {
            throw new BankError(404, "QR_NOT_FOUND", "Код устарел, обновите страницу входа", "uuid");
        }
        return web;
    }

    void register(Map<String, Function<Call, Xml>> calls) {
        calls.put("password_recovery", this::passwordRecovery);
        calls.put("banknotes_of_russia", c -> {
            BanknotesResponse response = new BanknotesResponse();
            response.content = c.bank.seed.banknotes;
            return Xml.of(response);
        });
    }

    /** Without a session: login, one of the client's cards and the phone must all match; a new password goes by SMS. */
    private Xml passwordRecovery(Call c) {
        PasswordRecoveryRequest request = c.xml(PasswordRecoveryRequest.class);
        Seed.Client client = c.bank.client(request.login);
        if (client == null || !digits(client.phone).endsWith(tail(request.phone)) || !hasCard(client, digits(request.card))) {
            throw new BankError(404, "CLIENT_NOT_FOUND", "Клиент с такими данными не найден");
        }
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            password.append("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(56)));
        }
        client.password = password.toString();
        System.out.println("[bank stand-in] SMS to " + client.phone + ": new password " + client.password);
        return Xml.of(new PasswordRecoveryResponse());
    }

    private static boolean hasCard(Seed.Client client, String pan) {
        for (Seed.CustomerData customer : client.customers) {
            for (Card card : customer.cards) {
                if (!pan.isEmpty() && pan.equals(digits(card.pan))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The last ten digits (the number without the country code); never empty, so an empty phone matches nothing. */
    private static String tail(String phone) {
        String d = digits(phone);
        return d.length() > 10 ? d.substring(d.length() - 10) : d.isEmpty() ? "-" : d;
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }
}
