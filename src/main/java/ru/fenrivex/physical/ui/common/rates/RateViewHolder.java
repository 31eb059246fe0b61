/*
 * Holds the five text views of one rate row, looked up once when the holder is created so binding
 * only sets text and visibility; the adapter attaches click handlers to the row, buy, sell and cb
 * views.
 */
package ru.fenrivex.physical.ui.common.rates;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class RateViewHolder extends RecyclerView.ViewHolder {
    TextView code;
    TextView min;
    TextView buy;
    TextView sell;
    TextView cb;

    public RateViewHolder(View itemView) {
        super(itemView);
        code = (TextView) itemView.findViewById(R.id.text_currency_code);
        min = (TextView) itemView.findViewById(R.id.text_min);
        buy = (TextView) itemView.findViewById(R.id.text_value_buy);
        sell = (TextView) itemView.findViewById(R.id.text_value_sell);
        cb = (TextView) itemView.findViewById(R.id.text_value_cb);
    }
}
