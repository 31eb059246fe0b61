// A stand-in of the bank's servers for running the app here: the SBP subscriptions a customer sees.
// The subscriptions themselves are kept with the client's SBP state (SbpCalls.ClientSbp, changed by
// signing the sbp_create_subscription / sbp_edit_subscription petitions with their one-time code);
// each belongs to the customer whose account pays it. Answers:
// - GET sbp/subscriptions: the current customer's subscriptions (those paid from its accounts);
// - POST petitions/info for a new subscription from a merchant's link or QR code (linkedId
//   "c2b_qrc_<link>" or "c2b_qrc_<QR code id>"):
//   when the customer already has an active subscription to that QR code, its account, limit and id
//   with hasActiveSubscription, so the app offers to confirm the identical one. Any other
//   petitions/info goes to DocumentsCalls' answer.
package bankstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import ru.cytanex.api.model.Account;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;
import ru.cytanex.apijson.sbp.dto.QrSubscription;
import ru.cytanex.apijson.sbp.dto.QrSubscriptionState;

final class SubscriptionsCalls {

    private static final String LINKED = "c2b_qrc_";

    private SubscriptionsCalls() {
    }

    /** Registers the calls; after DocumentsCalls and SbpCalls, whose answers these refine. */
    static void register(Map<String, Function<Call, Object>> calls) {
        calls.put("GET sbp/subscriptions", c -> list(c.bank, c.active()));
        Function<Call, Object> info = calls.get("POST petitions/info");
        calls.put("POST petitions/info", c -> {
            PetitionInfoRequest r = c.json(PetitionInfoRequest.class);
            if (r.petitionId != null || r.linkedId == null || !r.linkedId.startsWith(LINKED)) {
                return info.apply(c);
            }
            String url = r.linkedId.substring(LINKED.length()); // or the QR code's id
            String qrcId = null;
            for (SbpCalls.Qr qr : SbpCalls.data(c.bank).qrs) {
                if (url.startsWith(qr.url) || url.equals(qr.qrcId)) {
                    qrcId = qr.qrcId;
                }
            }
            PetitionInfoResponse response = new PetitionInfoResponse();
            response.state = "new";
            response.fields = new LinkedHashMap<>();
            for (QrSubscription subscription : list(c.bank, c.active())) {
                if (subscription.qrcId.equals(qrcId) && subscription.state == QrSubscriptionState.ACTIVE) {
                    field(response, "hasActiveSubscription", "true");
                    field(response, "subscriptionId", subscription.id);
                    field(response, "account", subscription.accountNumber);
                    if (subscription.maxAmount != null) {
                        field(response, "maxAmount", subscription.maxAmount);
                    }
                }
            }
            return response;
        });
    }

    private static void field(PetitionInfoResponse response, String name, String value) {
        CustomDocumentField field = new CustomDocumentField();
        field.name = name;
        field.value = value;
        response.fields.put(name, field);
    }

    /** The subscriptions of the session's current customer, oldest first. */
    static List<QrSubscription> list(Bank bank, Bank.Session session) {
        List<String> accounts = new ArrayList<>();
        for (Account account : bank.currentCustomer(session).accounts) {
            accounts.add(account.number);
        }
        SbpCalls.ClientSbp sbp = SbpCalls.sbp(bank, session.client);
        List<QrSubscription> list = new ArrayList<>();
        synchronized (sbp.subscriptions) {
            for (QrSubscription subscription : sbp.subscriptions) {
                if (accounts.contains(subscription.accountNumber)) {
                    list.add(subscription);
                }
            }
        }
        return list;
    }
}
