/*
 * Wraps one CustomPetitionHistory from the server in display-ready fields for a list row. The
 * server date is reformatted, the document state is mapped to a label, an id and an icon, and a
 * few named values are pulled out of the petition's fieldValues list. The public key constants
 * serve both as the names searched in fieldValues and as Bundle keys when the details screen is
 * opened.
 */
package ru.fenrivex.physical.ui.main.petition.history.list;

import java.text.ParseException;
import java.util.Date;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Drawables;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.petitions.http.dto.CustomPetitionHistory;
import ru.cytanex.apijson.petitions.http.dto.DocumentState;

public class PetitionListItemModelView extends ModelView<CustomPetitionHistory> {

    /**
     * Label shown instead of the server description when the state is PROCESSED.
     */
    private static final String STATE_PROCESSED_70 = "Выполнен";
    public static final String PETITION_KREDIT_ACCOUNT = "kreditAccount";
    public static final String PETITION_AMOUNT = "amount";
    public static final String PETITION_DATE = "petitionDate";
    public static final String PETITION_NUMBER = "petitionNumber";
    public static final String PETITION_ID = "petitionId";
    public static final String PETITION_STATE = "petitionState";
    public static final String PETITION_STATE_DESC = "petitionStateDescription";
    public static final String PETITION_STATE_INFO = "petitionStateInfo";
    public static final String PETITION_NAME = "petitionName";
    public static final String PETITION_PAYMENT_DATE = "paymentDate";
    public static final String PETITION_PAYMENT_TYPE = "type";
    public static final String PETITION_FULL_PAYMENT_DATE = "fullPaymentDate";
    public static final String PETITION_PARTIAL_PAYMENT_DATE = "partialPaymentDate";


    public final String date;
    public final String number;
    public final String state;
    public final String stateId;
    public final String stateInfo;
    public final String type;
    public final String name;
    public final int iconState;
    /**
     * Left null when no matching field value exists, and null whenever the petition has no state,
     * because the scan runs only in the state branch.
     */
    public String amount;
    public String kreditAccount;
    public String paymentDate;

    public PetitionListItemModelView(CustomPetitionHistory petition) {
        super(petition);
        // Falls back to the current time when the server date cannot be parsed, so the row shows
        // today's date instead of failing.
        Date mDate = new Date();
        try {
            mDate = Format.FORMAT_SERVER.parse(petition.date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        this.date = Format.FORMAT_STANDARD.format(mDate);
        this.number = petition.number;
        this.type = petition.type;
        if (petition.state != null) {
            // The icon is looked up by the lower-cased enum constant name; for example, PROCESSED
            // becomes "processed".
            this.iconState = Drawables.getPaymentStateIcon(petition.state.name().toLowerCase(), false, false);
            if (petition.state == DocumentState.PROCESSED) {
                this.state = STATE_PROCESSED_70;
            } else {
                this.state = petition.state.description;
            }
            this.stateId = petition.state.id;
            this.stateInfo = petition.stateInfo;
            // Scans every field value, and when a name occurs more than once the last match wins.
            // fullPaymentDate and partialPaymentDate both feed paymentDate, so whichever appears
            // later in the list is kept.
            for (int fieldIndex = 0; fieldIndex < petition.fieldValues.size(); fieldIndex++) {
                if (PETITION_AMOUNT.equals(petition.fieldValues.get(fieldIndex).name)) {
                    this.amount = petition.fieldValues.get(fieldIndex).value;
                }
                if (PETITION_KREDIT_ACCOUNT.equals(petition.fieldValues.get(fieldIndex).name)) {
                    this.kreditAccount = petition.fieldValues.get(fieldIndex).value;
                }
                if (PETITION_FULL_PAYMENT_DATE.equals(petition.fieldValues.get(fieldIndex).name)) {
                    this.paymentDate = petition.fieldValues.get(fieldIndex).value;
                } else if (PETITION_PARTIAL_PAYMENT_DATE.equals(petition.fieldValues.get(fieldIndex).name)) {
                    this.paymentDate = petition.fieldValues.get(fieldIndex).value;
                }
            }
        } else {
            // Without a state the text fields are empty strings rather than null, so the view
            // holder can lower-case stateId.
            this.state = "";
            this.stateId = "";
            this.stateInfo = "";
            iconState = Drawables.getPaymentStateIcon(null, false, false);
        }
        this.name = petition.name;
    }

    /**
     * Feeds the adapter's getItemId, so a row's stable id depends only on the model id.
     */
    @Override
    public int hashCode() {
        return getModel().id.hashCode();
    }
}
