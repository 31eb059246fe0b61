/*
 * Turns a charge response into display strings once, in the constructor, so the list row only
 * copies fields. The discount pair is filled only for a positive discount, and both are null
 * otherwise.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;

public class ChargeModelView extends ModelView<GisgmpCharge> {
    public final String date;

    /**amount to pay*/
    public final String amount;
    public final String payee;
    public final String purpose;
    public final String state;

    /**not null means discount is available*/
    public final String discount;
    public final String discountExpiry;

    public ChargeModelView(GisgmpCharge model) {
        super(model);
        Context context = App.core().getContext();
        date = Format.toStandardDate(model.billDate);
        // The amount is formatted together with the charge's own currency.
        amount = Format.amount(model.amountToPay, model.currency);
        purpose = model.purpose;
        payee = model.payee.name;
        state = context.getString(model.isPaid ? R.string.gisgmp_charge_state_paid : R.string.gisgmp_charge_state_not_paid);
        // Both checks are needed because discountAmount is boxed and may be null. A discountAmount
        // of 0 fails the second test, so discount and discountExpiry both stay null, and
        // ChargeViewHolder reads that as no discount.
        if(model.discountAmount != null && model.discountAmount > 0) {
            discount = Format.amount(model.discountAmount, model.currency);
            // The formatted expiry date is inserted into the string resource as its format
            // argument.
            discountExpiry = context.getString(R.string.gisgmp_charge_discount_expiry, Format.toStandardDate(model.discountExpiry));
        } else {
            discount = null;
            discountExpiry = null;
        }
    }
}
