// A stand-in of the bank's servers for running the app here: revoking a petition. It wraps the
// calls of DocumentsCalls (registered after them):
// - petitions/save of a revoke_petition takes it only when it names the revoked petition's type
//   (revokePetitionType) as the bank holds it; signing it marks that petition revoked.
// - an "editable" periodic payment (not yet signed): petitions/save of a periodic_payment naming it
//   (petitionId) stores its new amount, schedule and purpose, to be signed as a petition of that
//   id; petitions/delete of it removes it from the customer's periodic payments.
package bankstub;

import java.util.Map;
import java.util.function.Function;

import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionsSaveResponse;

final class PetitionsCalls {

    private PetitionsCalls() {
    }

    static void register(Map<String, Function<Call, Object>> calls) {
        Function<Call, Object> save = calls.get("POST petitions/save");
        calls.put("POST petitions/save", c -> {
            PetitionsSaveRequest r = c.json(PetitionsSaveRequest.class);
            Seed.Periodic periodic = editable(c, r);
            if (periodic != null) {
                Map<String, Object> f = r.fields;
                periodic.amount = Double.valueOf(String.valueOf(f.get("amount")));
                periodic.intervalType = String.valueOf(f.get("intervalType"));
                periodic.startDate = String.valueOf(f.get("startDate"));
                periodic.runsCount = (int) Double.parseDouble(String.valueOf(f.get("runsCount")));
                periodic.purpose = String.valueOf(f.get("purpose"));
                DocumentsCalls.Doc doc = new DocumentsCalls.Doc();
                doc.id = r.petitionId;
                doc.type = "custom_petition";
                doc.kind = "periodic_edit";
                doc.owner = c.bank.currentCustomer(c.active());
                DocumentsCalls.state(c.bank).docs.put(doc.id, doc);
                PetitionsSaveResponse response = new PetitionsSaveResponse();
                response.petitionId = doc.id;
                return response;
            }
            if ("revoke_petition".equals(r.itemCode) && r.fields != null) {
                DocumentsCalls.Doc target = DocumentsCalls.state(c.bank).docs.get(String.valueOf(r.fields.get("revokePetitionId")));
                if (target != null && !target.kind.equals(r.fields.get("revokePetitionType"))) {
                    throw new BankError(400, "INVALID_FIELD", "Не указан тип отзываемого заявления", "revokePetitionType");
                }
            }
            return save.apply(c);
        });
        Function<Call, Object> delete = calls.get("POST petitions/delete");
        calls.put("POST petitions/delete", c -> {
            Seed.Periodic periodic = editable(c, c.json(PetitionsSaveRequest.class));
            if (periodic == null) {
                return delete.apply(c);
            }
            c.bank.currentCustomer(c.active()).periodicPayments.remove(periodic);
            return new PetitionsSaveResponse();
        });
    }

    /** The customer's editable periodic payment that a periodic_payment petition names, or null. */
    private static Seed.Periodic editable(Call c, PetitionsSaveRequest r) {
        if (!"periodic_payment".equals(r.itemCode) || r.petitionId == null) {
            return null;
        }
        for (Seed.Periodic p : c.bank.currentCustomer(c.active()).periodicPayments) {
            if ("editable".equals(p.state) && r.petitionId.equals(String.valueOf(p.id))) {
                return p;
            }
        }
        return null;
    }
}
