// A stand-in of the bank's servers for running the app here: registration without a session, by
// the JSON API. Self-registration (otp/storage-cache of the phone, otp/confirm and otp/verify of
// the code sent to it, user/registration) files an application; registration by phone
// (reg-by-phone/check-client with the client's phone and one of its cards or accounts, the code,
// reg-by-phone) gives the device a mobile key for the client's PIN or fingerprint log-in.
package bankstub;

import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.otpactions.http.responses.ConfirmRegPhonesResponse;
import ru.cytanex.apijson.otpactions.http.responses.StorageCacheResponse;
import ru.cytanex.apijson.reg_by_phone.http.requests.RegByPhoneCheckClientRequest;
import ru.cytanex.apijson.reg_by_phone.http.requests.RegByPhoneRequest;
import ru.cytanex.apijson.reg_by_phone.http.responses.RegByPhoneCheckClientResponse;
import ru.cytanex.apijson.reg_by_phone.http.responses.RegByPhoneResponse;
import ru.cytanex.apijson.user.http.requests.UserRegistrationRequest;

public final class RegistrationCalls {

    /** One registration under its guid: the phone to confirm and, by phone, the client found. */
    public static class Application {
        public final String guid = UUID.randomUUID().toString();
        /** The otp item code its phone is confirmed under. */
        public final String itemCode;
        public final String phone;
        public final Seed.Client client;
        public final String installId;
        /** "new", "confirmed" (the code was right), "registered" (done). */
        public volatile String state = "new";
        final Bank.Session codes;

        Application(String itemCode, String phone, Seed.Client client, String installId) {
            this.itemCode = itemCode;
            this.phone = phone;
            this.client = client;
            this.installId = installId;
            Seed.Client to = client;
            if (to == null) {
                to = new Seed.Client();
                to.phone = phone;
            }
            codes = new Bank.Session(guid, to);
        }
    }

    static void register(Map<String, Function<Call, Object>> calls) {
        calls.put("POST otp/storage-cache", c -> {
            if (!"phone".equals(c.q("itemCode"))) {
                // other items (petitions' data) are not kept here
                throw new BankError(404, "NOT_FOUND", "Метод не поддерживается: otp/storage-cache " + c.q("itemCode"));
            }
            @SuppressWarnings("unchecked")
            Map<String, String> data = c.json(Map.class);
            String phone = data.get("phone");
            if (phone == null || digits(phone).length() < 10) {
                throw new BankError(400, "INVALID_FIELD", "Неверный номер телефона", "phone");
            }
            Application application = new Application("confirm_reg_phones", phone, null, null);
            c.bank.applications.put(application.guid, application);
            StorageCacheResponse response = new StorageCacheResponse();
            response.guid = application.guid;
            return response;
        });
        calls.put("POST otp/confirm", c -> {
            Application application = application(c, "new", "confirmed");
            ConfirmRegPhonesResponse response = new ConfirmRegPhonesResponse();
            response.otpNumber = c.bank.issueCode(application.codes, application.itemCode).number;
            return response;
        });
        calls.put("POST otp/verify", c -> {
            Application application = application(c, "new");
            c.bank.checkCode(application.codes, c.need("code"), "INVALID_AUTH_CODE");
            application.state = "confirmed";
            return success();
        });
        calls.put("POST user/registration", c -> {
            UserRegistrationRequest request = c.json(UserRegistrationRequest.class);
            Application application = confirmed(c, request.guid, "confirm_reg_phones");
            if (!digits(application.phone).equals(digits(request.phoneMobile))) {
                throw new BankError(400, "INVALID_FIELD", "Телефон не совпадает с подтверждённым", "phoneMobile");
            }
            application.state = "registered";
            System.out.println("[bank stand-in] registration application " + application.guid + " from " + application.phone);
            return success();
        });
        calls.put("POST reg-by-phone/check-client", c -> {
            RegByPhoneCheckClientRequest request = c.json(RegByPhoneCheckClientRequest.class);
            Seed.Client found = null;
            for (Seed.Client client : c.bank.seed.clients) {
                if (!digits(client.phone).isEmpty() && digits(client.phone).equals(digits(request.phone))
                        && owns(client, digits(request.productNumber))) {
                    found = client;
                }
            }
            if (found == null) {
                throw new BankError(404, "CLIENT_NOT_FOUND", "Клиент с такими данными не найден");
            }
            Application application = new Application("confirm_auth_by_phone", found.phone, found,
                    request.apiParams == null ? null : request.apiParams.installId);
            c.bank.applications.put(application.guid, application);
            RegByPhoneCheckClientResponse response = new RegByPhoneCheckClientResponse();
            response.guid = application.guid;
            return response;
        });
        calls.put("POST reg-by-phone", c -> {
            RegByPhoneRequest request = c.json(RegByPhoneRequest.class);
            Application application = confirmed(c, request.guid, "confirm_auth_by_phone");
            if (request.sharedKey != null) {
                byte[] key = Base64.getMimeDecoder().decode(request.sharedKey);
                if (key.length == 0 || application.installId == null) {
                    throw new BankError(400, "FIELD_REQUIRED", "Нет ключа", "sharedKey");
                }
                synchronized (application.client.mkeys) {
                    application.client.mkeys.put(application.installId, key);
                }
            }
            application.state = "registered";
            RegByPhoneResponse response = new RegByPhoneResponse();
            response.success = true;
            response.login = application.client.login;
            return response;
        });
    }

    /** The application of the call's guid and item code, in one of the states; else 404. */
    private static Application application(Call c, String... states) {
        Application application = c.bank.applications.get(c.need("guid"));
        if (application == null || !application.itemCode.equals(c.q("itemCode"))
                || !java.util.Arrays.asList(states).contains(application.state)) {
            throw new BankError(404, "NOT_FOUND", "Заявка не найдена, начните регистрацию заново", "guid");
        }
        return application;
    }

    private static Application confirmed(Call c, String guid, String itemCode) {
        Application application = guid == null ? null : c.bank.applications.get(guid);
        if (application == null || !application.itemCode.equals(itemCode) || !"confirmed".equals(application.state)) {
            throw new BankError(403, "PHONE_NOT_CONFIRMED", "Телефон не подтверждён", "guid");
        }
        return application;
    }

    private static boolean owns(Seed.Client client, String number) {
        for (Seed.CustomerData customer : client.customers) {
            for (Card card : customer.cards) {
                if (!number.isEmpty() && number.equals(digits(card.pan))) {
                    return true;
                }
            }
            for (Account account : customer.accounts) {
                if (!number.isEmpty() && number.equals(digits(account.number))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonSuccessResponse success() {
        JsonSuccessResponse response = new JsonSuccessResponse();
        response.success = true;
        return response;
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }
}
