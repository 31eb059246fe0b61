// A stand-in of the bank's servers for running the app here: revoking a petition. It wraps the
// calls of DocumentsCalls (registered after them):
// - petitions/save of a revoke_petition takes it only when it names the revoked petition's type
//   (revokePetitionType) as the bank holds it; signing it marks that petition revoked.
package bankstub;

import java.util.Map;
import java.util.function.Function;

import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

final class PetitionsCalls {

    private PetitionsCalls() {
    }

    static void register(Map<String, Function<Call, Object>> calls) {
        Function<Call, Object> save = calls.get("POST petitions/save");
        calls.put("POST petitions/save", c -> {
            PetitionsSaveRequest r = c.json(PetitionsSaveRequest.class);
            if ("revoke_petition".equals(r.itemCode) && r.fields != null) {
                DocumentsCalls.Doc target = DocumentsCalls.state(c.bank).docs.get(String.valueOf(r.fields.get("revokePetitionId")));
                if (target != null && !target.kind.equals(r.fields.get("revokePetitionType"))) {
                    throw new BankError(400, "INVALID_FIELD", "Не указан тип отзываемого заявления", "revokePetitionType");
                }
            }
            return save.apply(c);
        });
    }
}
