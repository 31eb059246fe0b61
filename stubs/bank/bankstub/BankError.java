// A stand-in of the bank's servers for running the app here: an error answer. The XML API sends
// it as <errors><error><code/><text/><field/></error></errors>, the JSON API as
// {"errors":[{"code","field","message"}]}, both with the HTTP status (503: service closed).
package bankstub;

public class BankError extends RuntimeException {

    public final int status;
    public final String code;
    public final String field;

    public BankError(int status, String code, String text) {
        this(status, code, text, null);
    }

    public BankError(int status, String code, String text, String field) {
        super(text);
        this.status = status;
        this.code = code;
        this.field = field;
    }

    static BankError invalidSession() {
        return new BankError(401, "INVALID_SESSION", "Сеанс завершён, войдите снова");
    }
}
