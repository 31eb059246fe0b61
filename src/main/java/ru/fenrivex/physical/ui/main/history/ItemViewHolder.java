/*
 * Shows one payment row from a PaymentModelView, looking up its child views once per holder and
 * resetting every view on each bind, because RecyclerView reuses holders across rows.
 */
package ru.fenrivex.physical.ui.main.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class ItemViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageIcon;
    private final TextView textCounterparty;
    private final TextView textPurpose;
    private final TextView textAmount;
    private final TextView textState;
    private final TextView textNumber;

    ItemViewHolder(View view) {
        super(view);

        imageIcon = view.findViewById(R.id.image_icon);
        textCounterparty = view.findViewById(R.id.text_counterparty);
        textPurpose = view.findViewById(R.id.text_purpose);
        textAmount = view.findViewById(R.id.text_amount);
        textState = view.findViewById(R.id.text_state);
        textNumber = view.findViewById(R.id.text_number);
    }

    void bind(PaymentModelView paymentModelView) {
        imageIcon.setImageDrawable(paymentModelView.icon);

        textCounterparty.setText(paymentModelView.header);

        // Visibility is set in both branches so a recycled holder never keeps the previous row's
        // state.
        if (TextUtils.isEmpty(paymentModelView.description)) {
            textPurpose.setVisibility(View.GONE);
        } else {
            textPurpose.setText(paymentModelView.description);
            textPurpose.setVisibility(View.VISIBLE);
        }

        textState.setText(paymentModelView.stateDesc);
        // The state icon is a drawable resource id placed on the right; 0 shows none.
        textState.setCompoundDrawablesWithIntrinsicBounds(0, 0, paymentModelView.stateIcon, 0);
        textState.setTextColor(paymentModelView.stateColor);

        textAmount.setText(paymentModelView.amount);
        // Without an amountColor override from the presenter, the amount uses the state color.
        textAmount.setTextColor(paymentModelView.amountColor == null
                ? paymentModelView.stateColor
                : paymentModelView.amountColor);

        // Because && binds tighter than ||, the row shows a number when a non-empty masked card
        // number belongs to a card_transfer, or when the phone number is non-empty.
        if (paymentModelView.maskedPan != null && !TextUtils.isEmpty(paymentModelView.maskedPan)
                && "card_transfer".equals(paymentModelView.getModel().typeCode)
                || paymentModelView.phoneNumber != null && !TextUtils.isEmpty(paymentModelView.phoneNumber)) {
            textNumber.setVisibility(View.VISIBLE);
            // When both qualify, the phone number wins.
            if (paymentModelView.phoneNumber != null && !TextUtils.isEmpty(paymentModelView.phoneNumber)) {
                textNumber.setText(paymentModelView.phoneNumber);
            } else {
                textNumber.setText(paymentModelView.maskedPan);
            }

        } else {
            textNumber.setVisibility(View.GONE);
        }
    }
}
