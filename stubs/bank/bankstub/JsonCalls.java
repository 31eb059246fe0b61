// A stand-in of the bank's servers for running the app here: the calls of the JSON API
// (api_json/...), answered from the bank's state with the app's own Gson classes.
package bankstub;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.user.http.responses.UserGetLastLoginTime;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.user.http.responses.UserInfoResponse;

final class JsonCalls {

    private final Map<String, Function<Call, Object>> calls = new HashMap<>();

    JsonCalls() {
        ProductsCalls.registerJson(calls);
        calls.put("GET user/info", c -> {
            UserInfoResponse response = new UserInfoResponse();
            response.currentLogin = c.active().client.login;
            return response;
        });
        calls.put("GET user/last-login-time", c -> {
            Seed.Client client = c.active().client;
            UserGetLastLoginTime response = new UserGetLastLoginTime();
            response.prevLastLoginTime = client.prevLastLogin;
            response.timeZone = client.timeZone;
            return response;
        });
        DocumentsCalls.json(calls);
        LoanDocumentsCalls.json(calls);
        PaymentGateCalls.json(calls);
        PushServer.registerJson(calls);
        HistoryCalls.registerJson(calls);
        MessagesCalls.registerJson(calls);
        calls.put("POST push/device/disable-all", c -> {
            // Asked from the log-in's code dialog too, so any stage of the session will do.
            Seed.Client client = c.session().client;
            synchronized (client.pushTokens) {
                client.pushTokens.clear();
            }
            JsonSuccessResponse response = new JsonSuccessResponse();
            response.success = true;
            return response;
        });
        SbpCalls.register(calls);
        PaymentsCalls.registerJson(calls);
        LoginCalls.registerJson(calls);
        NotificationsCalls.register(calls);
        SettingsCalls.registerJson(calls);
        GisgmpCalls.register(calls);
        RegistrationCalls.register(calls);
        new EbsCalls().register(calls);
        SubscriptionsCalls.register(calls);
        PetitionsCalls.register(calls);
    }

    /** The answer (to be written with Gson) of METHOD api_json/<path>; an unknown one is a 404. */
    Object handle(String path, Call call) {
        Function<Call, Object> handler = calls.get(call.method + " " + path);
        String[] segments = path.split("/");
        for (int i = 0; handler == null && i < segments.length; i++) {
            // a path with an id in it, registered as ".../{id}/..."
            String[] named = segments.clone();
            named[i] = "{id}";
            handler = calls.get(call.method + " " + String.join("/", named));
        }
        if (handler == null) {
            // every number in it an id
            handler = calls.get(call.method + " " + path.replaceAll("/\\d+(/|$)", "/{id}$1"));
        }
        if (handler == null) {
            throw new BankError(404, "NOT_FOUND", "Метод не поддерживается: " + call.method + " " + path);
        }
        return handler.apply(call);
    }
}
