/*
 * Turns one GisgmpRequest into display fields for a list row. These are a formatted creation date,
 * a state label with icon and color, the document type and number, the fines count as text, and
 * the request id. Labels and colors are resolved through the application context from App.core().
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpRequest;

public class RequestModelView extends ModelView<GisgmpRequest> {
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());

    public String date;
    public String state;
    public int stateIcon;
    public int stateColor;
    public String documentType;
    public String documentNumber;
    public String count;
    public Long requestId;

    public static final String STATE_DONE = "DONE";
    private static final String STATE_ERROR = "ERROR";

    public RequestModelView(GisgmpRequest model) {
        super(model);
        try {
            // If parseTimestamp throws IllegalArgumentException or NullPointerException for the
            // stored timestamp, the row gets an empty date string instead of failing.
            date = DATE_FORMAT.format(Format.parseTimestamp(model.dateCreated));
        } catch (IllegalArgumentException | NullPointerException e) {
            date = "";
        }
        Context context = App.core().getContext();
        // Only the exact strings "DONE" and "ERROR" get their own label, icon and color. Any other
        // value, including a different letter case such as "done", falls to the pending look. A
        // null state makes the String switch throw NullPointerException.
        switch (model.state){
            case STATE_DONE:
                state = context.getString(R.string.gisgmp_request_state_done);
                stateIcon = R.drawable.ic_payment_state_accepted;
                stateColor = ContextCompat.getColor(context, R.color.operation_state_accepted);
                break;
            case STATE_ERROR:
                state = context.getString(R.string.gisgmp_request_state_error);
                stateIcon = R.drawable.ic_payment_state_rejected;
                stateColor = ContextCompat.getColor(context, R.color.operation_state_rejected);
                break;
            default:
                state = context.getString(R.string.gisgmp_request_state_pending);
                stateIcon = R.drawable.ic_payment_state_sent;
                stateColor = ContextCompat.getColor(context, R.color.operation_state_sent);
        }
        documentType = model.documentType;
        documentNumber = model.documentNumber;
        // count stays null when finesCount is null, so the row has no count text rather than
        // "null".
        if (model.finesCount != null) {
            count = model.finesCount.toString();
        }
        requestId = model.id;
    }
}
