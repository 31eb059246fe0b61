// A stand-in of the bank's servers for running the app here: one request as a handler sees it
// (query parameters, the body in the app's own classes, the caller's session).
package bankstub;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class Call {

    static final Gson GSON = new Gson();

    final Bank bank;
    final HttpUrl url;
    final String method;
    final String body;

    Call(Bank bank, RecordedRequest request) {
        this.bank = bank;
        this.url = request.getRequestUrl();
        this.method = request.getMethod();
        this.body = request.getBody().readUtf8();
    }

    String q(String name) {
        return url.queryParameter(name);
    }

    /** A required query parameter. */
    String need(String name) {
        String value = q(name);
        if (value == null || value.isEmpty()) {
            throw new BankError(400, "FIELD_REQUIRED", "Не задан параметр " + name, name);
        }
        return value;
    }

    Integer qInt(String name) {
        String value = q(name);
        try {
            return value == null || value.isEmpty() ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw new BankError(400, "INVALID_FIELD", "Неверное значение параметра " + name, name);
        }
    }

    /** The caller's session in one of the stages (any when none given). */
    Bank.Session session(String... stages) {
        return bank.session(q("sid"), stages);
    }

    /** The caller's signed-in session. */
    Bank.Session active() {
        return session(Bank.ACTIVE);
    }

    <T> T xml(Class<T> type) {
        return Xml.read(type, body);
    }

    <T> T json(Class<T> type) {
        try {
            T value = GSON.fromJson(body, type);
            if (value == null) {
                throw new BankError(400, "BAD_REQUEST", "Пустой запрос");
            }
            return value;
        } catch (com.google.gson.JsonParseException e) {
            throw new BankError(400, "BAD_REQUEST", "Неверный формат запроса");
        }
    }
}
