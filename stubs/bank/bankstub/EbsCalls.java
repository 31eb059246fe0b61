// A stand-in of the bank's servers for running the app here: registration through the state
// biometrics system (EBS), by the JSON API (ebs/...). ebs/session opens a verification session
// whose state the EBS app (stubs/sdk's EbsApi) is given; ebs/client-info exchanges the secret the
// EBS app returned for the verified person (the seed's ebs_persons, first answering "retry" while
// the check runs); ebs/register makes that person a client with the login and code word chosen.
package bankstub;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.simpleframework.xml.Attribute;

import ru.cytanex.apijson.ebs.CreateEbsSessionResponse;
import ru.cytanex.apijson.ebs.NewUser;
import ru.cytanex.apijson.http.JsonSuccessResponse;

public final class EbsCalls {

    /** A person the biometrics system knows (the seed's ebs_persons), as the bank receives them. */
    public static class Person {
        @Attribute(name = "first_name") public String firstName;
        @Attribute(name = "middle_name", required = false) public String middleName;
        @Attribute(name = "last_name") public String lastName;
        @Attribute(name = "birth_date") public String birthDate;
        @Attribute(name = "gender") public String gender;
        @Attribute(name = "citizenship") public String citizenship;
        @Attribute(name = "birth_place") public String birthPlace;
        @Attribute(name = "doc_series") public String docSeries;
        @Attribute(name = "doc_number") public String docNumber;
        @Attribute(name = "doc_issue_date") public String docIssueDate;
        @Attribute(name = "doc_issued_by") public String docIssuedBy;
        @Attribute(name = "res_address") public String resFullAddress;
        @Attribute(name = "reg_address") public String regFullAddress;
        @Attribute(name = "snils") public String snils;
        @Attribute(name = "inn", required = false) public String inn;
        @Attribute(name = "phone") public String phone;
        @Attribute(name = "email", required = false) public String email;
    }

    /** A verification session: its state, then the person verified and the client made of them. */
    static class Session {
        final String state;
        Person person;
        int polls;
        boolean registered;

        Session(String state) {
            this.state = state;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    void register(Map<String, Function<Call, Object>> calls) {
        calls.put("POST ebs/session", c -> {
            Session session = new Session(Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
            sessions.put(session.state, session);
            CreateEbsSessionResponse response = new CreateEbsSessionResponse();
            response.url = c.url.newBuilder().encodedPath("/ebs/api/session").query(null).build().toString();
            response.state = session.state;
            return response;
        });
        calls.put("GET ebs/client-info", c -> {
            // The EBS app hands back the session's state as the secret; the person in front of
            // the device is the first the biometrics system knows.
            Session session = sessions.get(c.need("secret"));
            if (session == null || c.bank.seed.ebsPersons.isEmpty()) {
                throw new BankError(404, "EBS_NOT_VERIFIED", "Биометрическая проверка не пройдена");
            }
            NewUser user = new NewUser();
            if (session.polls++ == 0) {
                user.needRetry = true; // the check is still running
                return user;
            }
            Person p = session.person = c.bank.seed.ebsPersons.get(0);
            user.firstName = p.firstName;
            user.middleName = p.middleName;
            user.lastName = p.lastName;
            user.birthDate = p.birthDate;
            user.gender = p.gender;
            user.citizenship = p.citizenship;
            user.birthPlace = p.birthPlace;
            user.docSeries = p.docSeries;
            user.docNumber = p.docNumber;
            user.docIssueDate = p.docIssueDate;
            user.docIssuedBy = p.docIssuedBy;
            user.resFullAddress = p.resFullAddress;
            user.regFullAddress = p.regFullAddress;
            user.snils = p.snils;
            user.inn = p.inn;
            user.phone = p.phone;
            user.email = p.email;
            return user;
        });
        calls.put("POST ebs/register", c -> {
            Session session = sessions.get(c.need("state"));
            if (session == null || session.person == null || session.registered) {
                throw new BankError(403, "EBS_NOT_VERIFIED", "Биометрическая проверка не пройдена", "state");
            }
            String login = c.need("login");
            if (!login.matches("[a-zA-Z0-9]{5,20}")) {
                throw new BankError(400, "INVALID_FIELD", "Логин: от 5 до 20 латинских букв и цифр", "login");
            }
            if (c.bank.client(login) != null) {
                throw new BankError(400, "LOGIN_EXISTS", "Этот логин уже занят", "login");
            }
            Seed.Client client = new Seed.Client();
            client.login = login;
            client.codeWord = c.need("codeWord");
            client.phone = session.person.phone;
            client.userId = String.valueOf(2000 + c.bank.seed.clients.size());
            StringBuilder password = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                password.append("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(56)));
            }
            client.password = password.toString();
            c.bank.seed.clients.add(client);
            session.registered = true;
            System.out.println("[bank stand-in] SMS to " + client.phone + ": login " + login + ", password " + client.password);
            JsonSuccessResponse response = new JsonSuccessResponse();
            response.success = true;
            return response;
        });
    }
}
