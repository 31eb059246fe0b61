// A stand-in of the bank's servers for running the app here: the user's settings calls of the XML
// API (change login, change password), answered from and kept in the bank's state.
package bankstub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import ru.cytanex.api.http.ChangeLoginPasswordRequest;
import ru.cytanex.api.http.ChangeLoginRequest;
import ru.cytanex.api.http.EditCustomerWebServiceRequest;
import ru.cytanex.api.http.ListCustomerWebServices;
import ru.cytanex.api.model.WebService;

final class SettingsCalls {

    /** The shortest password or login the bank takes. */
    private static final int MIN_LENGTH = 6;

    private static final long[] lastWebServiceId = {0};

    private SettingsCalls() {
    }

    private static long customerId(Call c) {
        return c.bank.currentCustomer(c.active()).info.id;
    }

    static void register(Map<String, Function<Call, Xml>> calls) {
        calls.put("change_login_password", c -> {
            Seed.Client client = c.active().client;
            ChangeLoginPasswordRequest request = c.xml(ChangeLoginPasswordRequest.class);
            if (!client.password.equals(request.oldPassword)) {
                throw new BankError(400, "INCORRECT_OLD_PASSWORD", "Неверный текущий пароль", "old_password");
            }
            if (request.newPassword == null || request.newPassword.length() < MIN_LENGTH
                    || request.newPassword.equals(request.oldPassword)) {
                throw new BankError(400, "INCORRECT_NEW_PASSWORD",
                        "Новый пароль должен отличаться от текущего и быть не короче " + MIN_LENGTH + " символов",
                        "new_password");
            }
            client.password = request.newPassword;
            return Xml.ok();
        });
        calls.put("change_login", c -> {
            Seed.Client client = c.active().client;
            ChangeLoginRequest request = c.xml(ChangeLoginRequest.class);
            if (!client.password.equals(request.password)) {
                throw new BankError(400, "INCORRECT_PASSWORD", "Неверный пароль", "password");
            }
            if (request.oldLogin != null && !client.login.equalsIgnoreCase(request.oldLogin)) {
                throw new BankError(400, "INCORRECT_OLD_LOGIN", "Неверный текущий логин", "old_login");
            }
            String login = request.newLogin == null ? "" : request.newLogin.trim();
            if (login.length() < MIN_LENGTH) {
                throw new BankError(400, "INCORRECT_NEW_LOGIN", "Логин должен быть не короче " + MIN_LENGTH + " символов", "new_login");
            }
            Seed.Client other = c.bank.client(login);
            if (other != null && other != client) {
                throw new BankError(400, "LOGIN_ALREADY_EXISTS", "Такой логин уже занят", "new_login");
            }
            client.login = login;
            return Xml.ok();
        });

        // The customer's web services, by customer id.
        Map<Long, List<WebService>> webServices = new HashMap<>();
        calls.put("list_customer_web_services", c -> {
            ListCustomerWebServices response = new ListCustomerWebServices();
            synchronized (webServices) {
                response.webServices = new ArrayList<>(webServices.getOrDefault(customerId(c), new ArrayList<>()));
            }
            return Xml.of(response);
        });
        calls.put("edit_customer_web_service", c -> {
            long customer = customerId(c);
            WebService service = c.xml(EditCustomerWebServiceRequest.class).webService;
            if (service == null || service.name == null || service.name.trim().isEmpty()) {
                throw new BankError(400, "FIELD_REQUIRED", "Укажите название", "name");
            }
            if (service.url == null || !service.url.matches("https?://\\S+")) {
                throw new BankError(400, "INVALID_FIELD", "Неверный адрес веб-сервиса", "url");
            }
            if (service.authentication == null || service.authentication.password == null
                    || service.authentication.password.isEmpty()) {
                throw new BankError(400, "FIELD_REQUIRED", "Укажите пароль", "encryptedPassword");
            }
            synchronized (webServices) {
                List<WebService> list = webServices.computeIfAbsent(customer, k -> new ArrayList<>());
                if (service.id == null) {
                    service.id = String.valueOf(++lastWebServiceId[0]);
                    list.add(service);
                } else if (!list.removeIf(s -> s.id.equals(service.id)) || !list.add(service)) {
                    throw new BankError(404, "NOT_FOUND", "Веб-сервис не найден", "id");
                }
            }
            return Xml.ok();
        });
        calls.put("delete_customer_web_services", c -> {
            long customer = customerId(c);
            List<String> ids = Arrays.asList(c.need("id").split(","));
            synchronized (webServices) {
                List<WebService> list = webServices.getOrDefault(customer, new ArrayList<>());
                if (!list.removeIf(s -> ids.contains(s.id))) {
                    throw new BankError(404, "NOT_FOUND", "Веб-сервис не найден", "id");
                }
            }
            return Xml.ok();
        });
    }
}
