/*
 * Holds the views of one charge row and fills them from a ChargeModelView. With a discount, the
 * row shows the discounted amount and its expiry and strikes through the full amount. Without one,
 * only the plain full amount shows.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class ChargeViewHolder extends RecyclerView.ViewHolder {
    private final TextView textDate;
    private final TextView textAmount;
    private final TextView textAmountFull;
    private final TextView discountDate;
    private final TextView textPurpose;
    private final TextView payee;
    private final TextView state;

    public ChargeViewHolder(View itemView) {
        super(itemView);
        textDate = (TextView) itemView.findViewById(R.id.text_date);
        textAmount = (TextView) itemView.findViewById(R.id.text_amount);
        textAmountFull = (TextView) itemView.findViewById(R.id.text_amount_full);
        discountDate = (TextView) itemView.findViewById(R.id.discount_date);
        textPurpose = (TextView) itemView.findViewById(R.id.text_purpose);
        payee = (TextView) itemView.findViewById(R.id.payee);
        state = itemView.findViewById(R.id.state);
    }

    /**
     * Holders are recycled, so both branches set every visibility, the selected state and the
     * strike flag explicitly. Skipping one would carry the previous row's look into this row.
     */
    void bind(ChargeModelView data) {
        textDate.setText(data.date);
        textPurpose.setText(data.purpose);
        textAmountFull.setText(data.amount);
        payee.setText(data.payee);
        state.setText(data.state);
        if(data.discount != null) {
            textAmount.setText(data.discount);
            // Selected is set true here and false in the other branch, so any state-based styling
            // of the amount matches the current row.
            textAmount.setSelected(true);
            discountDate.setText(data.discountExpiry);
            textAmount.setVisibility(View.VISIBLE);
            discountDate.setVisibility(View.VISIBLE);
            textAmountFull.setVisibility(View.VISIBLE);
            // OR adds only the strike-through bit and keeps the other paint flags already on the
            // view.
            textAmountFull.setPaintFlags(textAmountFull.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textAmount.setSelected(false);
            textAmount.setVisibility(View.GONE);
            discountDate.setVisibility(View.GONE);
            textAmountFull.setVisibility(View.VISIBLE);
            // AND with the inverted flag clears only the strike-through bit left over from a
            // discounted row.
            textAmountFull.setPaintFlags(textAmountFull.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
