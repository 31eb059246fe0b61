// A stand-in of the bank's servers for running the app here: the calls of the XML API
// (api_xml/<ApiService path>), answered from the bank's state with the app's own classes.
package bankstub;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import ru.cytanex.api.IsFrontApiUtils;
import ru.cytanex.api.http.AccountsResponse;
import ru.cytanex.api.http.AddMobileKeyRequest;
import ru.cytanex.api.http.AddTrustedDeviceRequest;
import ru.cytanex.api.http.AllTerminalsResponse;
import ru.cytanex.api.http.AuthRequest;
import ru.cytanex.api.http.AvailableCustomersResponse;
import ru.cytanex.api.http.BranchesResponse;
import ru.cytanex.api.http.CardsResponse;
import ru.cytanex.api.http.CheckPendingResponse;
import ru.cytanex.api.http.CreateIsFrontSessionRequest;
import ru.cytanex.api.http.CreateIsFrontSessionResponse;
import ru.cytanex.api.http.DepositsResponse;
import ru.cytanex.api.http.GetConfigParameterResponse;
import ru.cytanex.api.http.GetRatesResponse;
import ru.cytanex.api.http.IsFrontLoginRequest;
import ru.cytanex.api.http.IsFrontLoginResponse;
import ru.cytanex.api.http.LoansResponse;
import ru.cytanex.api.http.NearestTerminalsResponse;
import ru.cytanex.api.http.NewsTitlesResponse;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.model.News;
import ru.cytanex.api.model.Terminal;

final class XmlCalls {

    private final Map<String, Function<Call, Xml>> calls = new HashMap<>();

    XmlCalls() {
        // session and log-in
        calls.put("create_isfront_session", this::createIsFrontSession);
        calls.put("pre_isfront_login", this::preIsFrontLogin);
        calls.put("isfront_login", this::isFrontLogin);
        calls.put("check_pending", c -> {
            Seed.Client client = c.session().client;
            if (!client.userId.equals(c.need("id"))) {
                throw new BankError(404, "CUSTOMER_NOT_FOUND", "Клиент не найден", "id");
            }
            boolean pending = client.pending.getAndUpdate(n -> Math.max(0, n - 1)) > 0;
            return Xml.of(new CheckPendingResponse()).attr("pending", String.valueOf(pending));
        });
        calls.put("send_auth_code", c -> {
            Bank.Code code = c.bank.issueCode(c.session(Bank.AUTH, Bank.ACTIVE), "auth");
            return Xml.ok().child("success", "code_number", code.number);
        });
        calls.put("auth", this::auth);
        calls.put("validate_mkey", c -> {
            if (c.bank.clientByMkeyHash(c.need("mkey_hash")) == null) {
                throw new BankError(403, "AUTH_DATA_CHANGED",
                        "Данные для входа изменились, войдите по логину и паролю");
            }
            return Xml.ok();
        });
        calls.put("add_mobile_key", this::addMobileKey);
        calls.put("add_trusted_device", this::addTrustedDevice);
        calls.put("ping", c -> {
            c.active();
            return Xml.ok();
        });
        calls.put("send_device_data", c -> {
            // The device's report is read (a malformed one is refused) and not kept: nothing asks for it.
            c.active();
            c.xml(ru.cytanex.api.http.SendDeviceDataRequest.class);
            return Xml.ok();
        });
        calls.put("logout", c -> {
            c.bank.endSession(c.q("sid"));
            return Xml.ok();
        });
        new LoginCalls().register(calls);
        calls.put("get_config_parameter", c -> {
            GetConfigParameterResponse response = new GetConfigParameterResponse();
            response.value = c.bank.param(c.need("paramName"));
            return Xml.of(response);
        });

        // the customer and its products
        calls.put("available_customers", c -> {
            Bank.Session session = c.active();
            AvailableCustomersResponse response = new AvailableCustomersResponse();
            response.current = session.client.currentCustomerId;
            response.list = customers(session.client);
            return Xml.of(response);
        });
        calls.put("set_current_customer", c -> {
            Bank.Session session = c.active();
            long id = Long.parseLong(c.need("id"));
            for (Seed.CustomerData customer : session.client.customers) {
                if (customer.info.id == id) {
                    session.client.currentCustomerId = id;
                    return Xml.ok();
                }
            }
            throw new BankError(404, "CUSTOMER_NOT_FOUND", "Клиент не найден", "id");
        });
        calls.put("accounts", this::accounts);
        calls.put("accounts_short", this::accounts);
        calls.put("cards", c -> {
            CardsResponse response = new CardsResponse();
            response.cards = c.bank.currentCustomer(c.active()).cards;
            return Xml.of(response);
        });
        calls.put("deposits", c -> {
            DepositsResponse response = new DepositsResponse();
            response.deposits = c.bank.currentCustomer(c.active()).deposits;
            return Xml.of(response);
        });
        calls.put("loans", c -> {
            LoansResponse response = new LoansResponse();
            response.loans = c.bank.currentCustomer(c.active()).loans;
            return Xml.of(response);
        });

        new ProductsCalls().registerXml(calls);
        PaymentsCalls.register(calls);
        HistoryCalls.register(calls);
        MessagesCalls.register(calls);

        // public information
        calls.put("get_rates", this::rates);
        calls.put("get_rates_for_customer", this::rates);
        calls.put("all_terminals", c -> {
            AllTerminalsResponse response = new AllTerminalsResponse();
            response.terminals = terminals(c.bank, c.q("type"));
            return Xml.of(response);
        });
        calls.put("nearest_terminals", this::nearestTerminals);
        calls.put("terminal_in_rectangle", this::terminalInRectangle);
        calls.put("branches", c -> {
            BranchesResponse response = new BranchesResponse();
            response.branches = c.bank.seed.branches;
            return Xml.of(response);
        });
        DocumentsCalls.xml(calls);
        LoanDocumentsCalls.xml(calls);
        PaymentGateCalls.xml(calls);
        calls.put("news_titles", c -> {
            String since = c.q("date");
            NewsTitlesResponse response = new NewsTitlesResponse();
            response.news = new ArrayList<>();
            for (News news : c.bank.seed.news) {
                if (since == null || news.date == null || news.date.compareTo(since) >= 0) {
                    response.news.add(InfoCalls.shown(c, news));
                }
            }
            return Xml.of(response);
        });
        InfoCalls.register(calls);
        SettingsCalls.register(calls);
    }

    /** The answer of api_xml/<name>; an unknown name is a 404. */
    Xml handle(String name, Call call) {
        // A path parameter (bank_info/<bic>) is the handler's to read from the call's URL.
        Function<Call, Xml> handler = calls.getOrDefault(name, calls.get(name.replaceFirst("/.*", "/*")));
        if (handler == null) {
            throw new BankError(404, "NOT_FOUND", "Метод не поддерживается: " + name);
        }
        return handler.apply(call);
    }

    private Xml createIsFrontSession(Call c) {
        CreateIsFrontSessionRequest request = c.xml(CreateIsFrontSessionRequest.class);
        Seed.Client client;
        if (request.password == null && request.mkeyHash != null) {
            // PIN or fingerprint: the device's mobile key stands for the password. A device with
            // no key is refused (LOGON_FAILURE); a hash other than its key's is a wrong PIN, told
            // by pre_isfront_login (MKEY_ERROR).
            client = request.login != null ? c.bank.client(request.login) : c.bank.clientByMkeyHash(request.mkeyHash);
            byte[] key = null;
            if (client != null) {
                synchronized (client.mkeys) {
                    key = request.installId != null ? client.mkeys.get(request.installId) : Bank.mkey(client, request.mkeyHash);
                }
            }
            if (key == null) {
                throw new BankError(403, "LOGON_FAILURE", "Вход по PIN-коду недоступен, войдите по логину и паролю");
            }
            request.mkeyHash = IsFrontApiUtils.sha256(key);
        } else {
            client = c.bank.client(request.login);
            if (client == null || !client.password.equals(request.password)) {
                throw new BankError(403, "LOGON_FAILURE", "Неверный логин или пароль");
            }
        }
        Bank.Session session = c.bank.newSession(client);
        session.installId = request.installId;
        if (request.token != null) {
            synchronized (client.pushTokens) {
                client.pushTokens.add(request.token);
            }
        }
        session.mkeyHash = request.password == null ? request.mkeyHash : null;

        CreateIsFrontSessionResponse response = new CreateIsFrontSessionResponse();
        response.sessionId = session.id;
        response.userId = client.userId;
        response.deviceInfo = new CreateIsFrontSessionResponse.DeviceInfo();
        synchronized (client.trustedDevices) {
            int left = Math.max(0, c.bank.seed.trustedDevicesMax - client.trustedDevices.size());
            response.deviceInfo.trusted = request.installId != null && client.trustedDevices.contains(request.installId);
            response.deviceInfo.canAddDevice = !response.deviceInfo.trusted && left > 0;
            response.deviceInfo.trustedCountLeft = left;
        }
        return Xml.of(response);
    }

    private Xml preIsFrontLogin(Call c) {
        Bank.Session session = c.session(Bank.SIGNING);
        if (session.mkeyHash != null) {
            // A session opened by mobile key (sign method "mkey" for PIN, "touch_id" for
            // fingerprint): the device signs a challenge with the key instead of sending a code.
            String hash = c.q("mkey_hash");
            if (session.mkeyHash == null || !session.mkeyHash.equalsIgnoreCase(hash)) {
                throw new BankError(403, "MKEY_ERROR", "Ключ входа не совпадает");
            }
            session.challenge = c.bank.challenge();
            return Xml.ok().child("success", "challenge", session.challenge);
        }
        Bank.Code code = c.bank.issueCode(session, "login");
        return Xml.ok().child("success", "code_number", code.number);
    }

    private Xml isFrontLogin(Call c) {
        Bank.Session session = c.session(Bank.SIGNING);
        IsFrontLoginRequest request = c.xml(IsFrontLoginRequest.class);
        IsFrontLoginRequest.SignatureIsFrontLogin signature = request.signature;
        if (signature == null) {
            throw new BankError(400, "FIELD_REQUIRED", "Нет подписи", "signature");
        }
        Seed.Client client = session.client;
        if (session.mkeyHash != null) {
            String challenge = session.challenge;
            session.challenge = null;
            byte[] key = Bank.mkey(client, session.mkeyHash);
            if (challenge == null || key == null || signature.text == null || !signature.text.equalsIgnoreCase(
                    IsFrontApiUtils.generateMobileKeySignature(challenge, key, null))) {
                throw new BankError(403, "MKEY_ERROR", "Неверный PIN-код");
            }
        } else {
            c.bank.checkCode(session, signature.text, "INVALID_SIGNATURE");
        }
        session.stage = client.confirmLogin ? Bank.AUTH : Bank.ACTIVE;
        client.prevLastLogin = client.lastLogin;
        client.lastLogin = Bank.utcNow();
        // the required messages put off at the last log-in are required again
        synchronized (client.readLater) {
            client.readLater.clear();
        }

        IsFrontLoginResponse response = new IsFrontLoginResponse();
        response.authRequired = client.confirmLogin;
        response.pending = client.pending.get() > 0;
        response.passwordChange = new IsFrontLoginResponse.PasswordChange();
        response.passwordChange.required = client.passwordChangeRequired;
        response.customers = new IsFrontLoginResponse.Customers();
        response.customers.current = client.currentCustomerId;
        response.customers.list = customers(client);
        return Xml.of(response).attr("retry", "false");
    }

    private Xml auth(Call c) {
        Bank.Session session = c.session(Bank.AUTH, Bank.ACTIVE);
        c.bank.checkCode(session, c.xml(AuthRequest.class).code, "INVALID_AUTH_CODE");
        session.stage = Bank.ACTIVE;
        return Xml.ok();
    }

    private Xml addMobileKey(Call c) {
        Bank.Session session = c.active();
        String mkey = c.xml(AddMobileKeyRequest.class).mkey;
        byte[] key = mkey == null ? new byte[0] : Base64.getMimeDecoder().decode(mkey);
        if (key.length == 0) {
            throw new BankError(400, "FIELD_REQUIRED", "Нет ключа", "mkey");
        }
        synchronized (session.client.mkeys) {
            // One key per device: a new PIN replaces the device's old key.
            session.client.mkeys.put(session.installId != null ? session.installId : IsFrontApiUtils.sha256(key), key);
        }
        return Xml.ok();
    }

    private Xml addTrustedDevice(Call c) {
        Bank.Session session = c.active();
        AddTrustedDeviceRequest request = c.xml(AddTrustedDeviceRequest.class);
        if (request.deviceId == null) {
            throw new BankError(400, "FIELD_REQUIRED", "Нет идентификатора устройства", "device_id");
        }
        synchronized (session.client.trustedDevices) {
            if (!session.client.trustedDevices.contains(request.deviceId)
                    && session.client.trustedDevices.size() >= c.bank.seed.trustedDevicesMax) {
                throw new BankError(403, "TRUSTED_DEVICES_LIMIT", "Достигнуто наибольшее число доверенных устройств");
            }
            session.client.trustedDevices.add(request.deviceId);
        }
        return Xml.ok();
    }

    private Xml accounts(Call c) {
        AccountsResponse response = new AccountsResponse();
        response.accounts = c.bank.currentCustomer(c.active()).accounts;
        return Xml.of(response);
    }

    private Xml rates(Call c) {
        String type = c.q("type") != null ? c.q("type") : "physical";
        GetRatesResponse response = new GetRatesResponse();
        response.rates = new ArrayList<>();
        for (Seed.RateSet set : c.bank.seed.rates) {
            if (set.type.equals(type)) {
                response.rates.addAll(set.rates);
            }
        }
        return Xml.of(response);
    }

    private Xml nearestTerminals(Call c) {
        double[] point = latLon(c.need("ll"), "ll");
        List<Terminal> terminals = terminals(c.bank, c.q("type"));
        terminals.sort(Comparator.comparingDouble(t -> distance(point, t)));
        Integer max = c.qInt("max");
        NearestTerminalsResponse response = new NearestTerminalsResponse();
        response.terminals = max != null && max < terminals.size() ? new ArrayList<>(terminals.subList(0, max)) : terminals;
        return Xml.of(response);
    }

    private Xml terminalInRectangle(Call c) {
        double[] sw;
        double[] ne;
        if (c.q("ll-sw") != null) {
            sw = latLon(c.q("ll-sw"), "ll-sw");
            ne = latLon(c.need("ll-ne"), "ll-ne");
        } else {
            sw = new double[] {number(c.need("ld-y"), "ld-y"), number(c.need("ld-x"), "ld-x")};
            ne = new double[] {number(c.need("rt-y"), "rt-y"), number(c.need("rt-x"), "rt-x")};
        }
        // The app's TerminalInRectangleResponse holds no list yet: the list of the other terminal calls.
        AllTerminalsResponse response = new AllTerminalsResponse();
        response.terminals = new ArrayList<>();
        for (Terminal t : terminals(c.bank, c.q("type"))) {
            if (t.dimension != null && t.dimension.latitude >= sw[0] && t.dimension.latitude <= ne[0]
                    && t.dimension.longitude >= sw[1] && t.dimension.longitude <= ne[1]) {
                response.terminals.add(t);
            }
        }
        return Xml.of(response);
    }

    private static List<Terminal> terminals(Bank bank, String type) {
        List<Terminal> list = new ArrayList<>();
        for (Terminal terminal : bank.seed.terminals) {
            if (type == null || type.equals(terminal.typeId)) {
                list.add(terminal);
            }
        }
        return list;
    }

    private static List<Customer> customers(Seed.Client client) {
        List<Customer> list = new ArrayList<>();
        for (Seed.CustomerData customer : client.customers) {
            list.add(customer.info);
        }
        return list;
    }

    private static double[] latLon(String text, String field) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            throw new BankError(400, "INVALID_FIELD", "Ожидались координаты \"широта,долгота\"", field);
        }
        return new double[] {number(parts[0], field), number(parts[1], field)};
    }

    private static double number(String text, String field) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new BankError(400, "INVALID_FIELD", "Неверное число", field);
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double[] point, Terminal terminal) {
        if (terminal.dimension == null) {
            return Double.MAX_VALUE;
        }
        double lat1 = Math.toRadians(point[0]);
        double lat2 = Math.toRadians(terminal.dimension.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(terminal.dimension.longitude - point[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
