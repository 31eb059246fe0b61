// A stand-in of the bank's servers for running the app here: the user's settings calls (change
// login, change password, web services, notification settings, my requisites for the fines
// search), the customer's questionnaires (a form page per questionnaire, answered in the app's web
// view) and required warnings, answered from and kept in the bank's state. Its seed data is the
// <settings> element of stubs/bank/bank-data.xml.
package bankstub;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Text;

import ru.cytanex.api.http.ChangeLoginPasswordRequest;
import ru.cytanex.api.http.ChangeLoginRequest;
import ru.cytanex.api.http.EditCustomerNsRequest;
import ru.cytanex.api.http.EditCustomerWebServiceRequest;
import ru.cytanex.api.http.EditUserNsRequest;
import ru.cytanex.api.http.GetCustomerNsResponse;
import ru.cytanex.api.http.GetUserNsResponse;
import ru.cytanex.api.http.ListCustomerWebServices;
import ru.cytanex.api.http.QuestionnairesResponse;
import ru.cytanex.api.model.Questionnaire;
import ru.cytanex.api.model.Settings;
import ru.cytanex.api.model.WebService;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpSettingsSaveRequest;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpGetSettingsResponse;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.warning.http.responses.WarningResponse;

public final class SettingsCalls {

    /** The seed: notification settings, questionnaires and warnings; and what customers changed. */
    public static class Data {
        /** The customer's notification settings (get_customer_ns) until the customer saves others. */
        @Element(name = "customer_ns", required = false)
        public Settings customerNs;
        /** The user's notification settings (get_user_ns) until the user saves others. */
        @Element(name = "user_ns", required = false)
        public Settings userNs;
        @ElementList(name = "questionnaires", entry = "questionnaire", required = false)
        public List<Questionary> questionnaires = new ArrayList<>();
        @ElementList(name = "warnings", entry = "warning", required = false)
        public List<Warning> warnings = new ArrayList<>();
        /** Saved notification settings, by customer id and by user id. */
        public final Map<Long, Settings> customerNsSaved = new ConcurrentHashMap<>();
        public final Map<String, Settings> userNsSaved = new ConcurrentHashMap<>();
        /** The customer's web services, by customer id. */
        public final Map<Long, List<WebService>> webServices = new HashMap<>();
        /** My requisites for the fines search (gisgmp/settings), by customer id. */
        public final Map<Long, GisgmpGetSettingsResponse> gisgmp = new ConcurrentHashMap<>();
    }

    /** A questionnaire offered to one customer: one question, answered on its form page. */
    public static class Questionary {
        @Attribute(name = "id")
        public String id;
        @Attribute(name = "customer")
        public long customer;
        @Attribute(name = "title")
        public String title;
        @Attribute(name = "description", required = false)
        public String description;
        @Attribute(name = "question")
        public String question;
        /** The customer's answer; null while unanswered. */
        public volatile String answer;
    }

    /** A warning the customer must read; read by setUnreadState, gone from the list once closed. */
    public static class Warning {
        @Attribute(name = "id")
        public String id;
        @Attribute(name = "customer")
        public long customer;
        @Text
        public String message;
        public volatile boolean read;
        public volatile boolean closed;
    }

    /** The shortest password or login the bank takes. */
    private static final int MIN_LENGTH = 6;

    private static final long[] lastWebServiceId = {0};

    private SettingsCalls() {
    }

    private static long customerId(Call c) {
        return c.bank.currentCustomer(c.active()).info.id;
    }

    private static Data data(Call c) {
        return c.bank.seed.settings;
    }

    /** The current customer's warnings not closed yet (GET warnings). */
    static List<WarningResponse> openWarnings(Call c) {
        long customer = customerId(c);
        List<WarningResponse> list = new ArrayList<>();
        for (Warning warning : data(c).warnings) {
            if (warning.customer == customer && !warning.closed) {
                WarningResponse response = new WarningResponse();
                response.id = warning.id;
                response.message = warning.message;
                list.add(response);
            }
        }
        return list;
    }

    private static Warning warning(Call c, String id) {
        long customer = customerId(c);
        for (Warning warning : data(c).warnings) {
            if (warning.customer == customer && warning.id.equals(id)) {
                return warning;
            }
        }
        throw new BankError(404, "NOT_FOUND", "Предупреждение не найдено", "id");
    }

    private static Questionary questionary(Call c, String id) {
        long customer = customerId(c);
        for (Questionary questionary : data(c).questionnaires) {
            if (questionary.customer == customer && questionary.id.equals(id) && questionary.answer == null) {
                return questionary;
            }
        }
        throw new BankError(404, "NOT_FOUND", "Анкета не найдена", "id");
    }

    /** Settings to keep: every item of a type the bank sends notifications of (the defaults' types). */
    private static Settings checked(Settings settings, Settings defaults) {
        if (settings == null || settings.sms == null || settings.email == null) {
            throw new BankError(400, "FIELD_REQUIRED", "Нет настроек уведомлений", "settings");
        }
        List<String> types = new ArrayList<>();
        for (Settings.Item item : defaults.sms) {
            types.add(item.type);
        }
        for (List<Settings.Item> items : Arrays.asList(settings.sms, settings.email)) {
            for (Settings.Item item : items) {
                if (!types.contains(item.type)) {
                    throw new BankError(400, "INVALID_FIELD", "Неизвестный вид уведомлений: " + item.type, "type");
                }
            }
        }
        return settings;
    }

    /** The value without spaces and dashes, null for an empty one; an error naming the field unless it matches. */
    private static String plain(String value, String pattern, String field, String text) {
        String plain = value == null ? "" : value.replaceAll("[\\s-]", "");
        if (plain.isEmpty()) {
            return null;
        }
        if (!plain.matches(pattern)) {
            throw new BankError(400, "INVALID_FIELD", text, field);
        }
        return plain;
    }

    private static MockResponse page(String title, String body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                        + body + "</body></html>");
    }

    static void registerJson(Map<String, Function<Call, Object>> calls) {
        // until saved, the requisites the bank knows of the customer
        calls.put("GET gisgmp/settings", c -> {
            GisgmpGetSettingsResponse saved = data(c).gisgmp.get(customerId(c));
            if (saved != null) {
                return saved;
            }
            Seed.CustomerData customer = c.bank.currentCustomer(c.active());
            GisgmpGetSettingsResponse known = new GisgmpGetSettingsResponse();
            known.inn = customer.info.inn;
            known.snils = customer.info.snils;
            known.registrationNumbers = new ArrayList<>();
            return known;
        });
        calls.put("POST gisgmp/settings", c -> {
            long customer = customerId(c);
            GisgmpSettingsSaveRequest request = c.json(GisgmpSettingsSaveRequest.class);
            GisgmpGetSettingsResponse settings = new GisgmpGetSettingsResponse();
            settings.inn = plain(request.inn, "\\d{12}", "inn", "ИНН физического лица состоит из 12 цифр");
            settings.snils = plain(request.snils, "\\d{11}", "snils", "СНИЛС состоит из 11 цифр");
            settings.driverLicense = plain(request.driverLicense, "[0-9A-ZА-Я]{10}", "driverLicense",
                    "Номер водительского удостоверения состоит из 10 знаков");
            settings.registrationNumbers = new ArrayList<>();
            for (String number : request.registrationNumbers == null ? new ArrayList<String>() : request.registrationNumbers) {
                String plain = plain(number, "[0-9A-ZА-Я]{10}", "registrationNumbers", "Номер СТС состоит из 10 знаков");
                if (plain != null) {
                    settings.registrationNumbers.add(plain);
                }
            }
            if (settings.registrationNumbers.size() > 3) {
                throw new BankError(400, "INVALID_FIELD", "Не больше трёх свидетельств о регистрации ТС", "registrationNumbers");
            }
            data(c).gisgmp.put(customer, settings);
            JsonSuccessResponse response = new JsonSuccessResponse();
            response.success = true;
            return response;
        });

        calls.put("POST warnings/{id}/close", c -> {
            warning(c, c.url.pathSegments().get(2)).closed = true;
            JsonSuccessResponse response = new JsonSuccessResponse();
            response.success = true;
            return response;
        });
        // A warning's read state (no type); other kinds go to the handler registered before, if any.
        Function<Call, Object> otherUnreadState = calls.get("POST notifications/unread-state");
        calls.put("POST notifications/unread-state", c -> {
            if (c.q("type") != null && otherUnreadState != null) {
                return otherUnreadState.apply(c);
            }
            warning(c, c.need("id")).read = !Boolean.parseBoolean(c.q("unread"));
            JsonSuccessResponse response = new JsonSuccessResponse();
            response.success = true;
            return response;
        });

        // A questionnaire's form page, as the app's web view opens it, and the answer it posts.
        calls.put("GET questionnaires/{id}/form", c -> {
            Questionary questionary = questionary(c, c.url.pathSegments().get(2));
            return page(questionary.title, "<h3>" + questionary.title + "</h3><form method=\"post\"><label>"
                    + questionary.question + "<br><textarea name=\"answer\"></textarea></label><br>"
                    + "<button type=\"submit\">Отправить</button></form>");
        });
        calls.put("POST questionnaires/{id}/form", c -> {
            Questionary questionary = questionary(c, c.url.pathSegments().get(2));
            String answer = null;
            for (String pair : c.body.split("&")) {
                if (pair.startsWith("answer=")) {
                    answer = URLDecoder.decode(pair.substring("answer=".length()), StandardCharsets.UTF_8).trim();
                }
            }
            if (answer == null || answer.isEmpty()) {
                return page(questionary.title, "<p>Ответьте на вопрос анкеты.</p>");
            }
            questionary.answer = answer;
            return page(questionary.title, "<p>Спасибо, ваши ответы приняты.</p>");
        });
    }

    static void register(Map<String, Function<Call, Xml>> calls) {
        calls.put("get_customer_ns", c -> {
            GetCustomerNsResponse response = new GetCustomerNsResponse();
            response.settings = data(c).customerNsSaved.getOrDefault(customerId(c), data(c).customerNs);
            return Xml.of(response);
        });
        calls.put("edit_customer_ns", c -> {
            long customer = customerId(c);
            data(c).customerNsSaved.put(customer, checked(c.xml(EditCustomerNsRequest.class).settings, data(c).customerNs));
            return Xml.ok();
        });
        calls.put("get_user_ns", c -> {
            GetUserNsResponse response = new GetUserNsResponse();
            response.settings = data(c).userNsSaved.getOrDefault(c.active().client.userId, data(c).userNs);
            return Xml.of(response);
        });
        calls.put("edit_user_ns", c -> {
            String user = c.active().client.userId;
            data(c).userNsSaved.put(user, checked(c.xml(EditUserNsRequest.class).settings, data(c).userNs));
            return Xml.ok();
        });
        calls.put("questionnaires", c -> {
            long customer = customerId(c);
            QuestionnairesResponse response = new QuestionnairesResponse();
            response.questionnaires = new ArrayList<>();
            for (Questionary questionary : data(c).questionnaires) {
                if (questionary.customer == customer && questionary.answer == null) {
                    Questionnaire questionnaire = new Questionnaire();
                    questionnaire.id = questionary.id;
                    questionnaire.title = questionary.title;
                    questionnaire.description = questionary.description;
                    // the form page of the JSON API's server, for this session
                    questionnaire.url = c.url.resolve("/api_json/questionnaires/" + questionary.id + "/form?sid=" + c.q("sid")).toString();
                    response.questionnaires.add(questionnaire);
                }
            }
            return Xml.of(response);
        });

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

        calls.put("list_customer_web_services", c -> {
            Map<Long, List<WebService>> webServices = data(c).webServices;
            ListCustomerWebServices response = new ListCustomerWebServices();
            synchronized (webServices) {
                response.webServices = new ArrayList<>(webServices.getOrDefault(customerId(c), new ArrayList<>()));
            }
            return Xml.of(response);
        });
        calls.put("edit_customer_web_service", c -> {
            long customer = customerId(c);
            Map<Long, List<WebService>> webServices = data(c).webServices;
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
            Map<Long, List<WebService>> webServices = data(c).webServices;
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
