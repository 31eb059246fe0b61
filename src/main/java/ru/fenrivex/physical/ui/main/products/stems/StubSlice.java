package ru.fenrivex.physical.ui.main.products.stems;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.CircularChartView;

/**
 * Fills the whole chart when there is nothing to show: one slice of weight 1 without an icon.
 */
public class StubSlice extends CircularChartView.Slice {

    public StubSlice(Context context) {
        super(1f, ContextCompat.getColor(context, R.color.product_stub_accent), null);
    }

}
