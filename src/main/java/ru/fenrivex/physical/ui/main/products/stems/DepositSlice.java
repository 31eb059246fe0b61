package ru.fenrivex.physical.ui.main.products.stems;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.CircularChartView;

public class DepositSlice extends CircularChartView.Slice {

    /**
     * The value is narrowed from double to float; the colour and icon are always the deposit ones.
     */
    public DepositSlice(Context context, double value) {
        super((float) value,
                ContextCompat.getColor(context, R.color.product_deposit_accent),
                ContextCompat.getDrawable(context, R.drawable.ic_my_finance_deposit));
    }

}
