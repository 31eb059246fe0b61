package ru.fenrivex.physical.ui.main.products.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;

/**
 * A tab of label/value rows describing the product. The rows are built once, from the product
 * given at construction, by fillProductData.
 */
public abstract class AbstractProductPropertiesTab<T> extends NestedScrollView implements ProductTab {

    protected final T product;

    public AbstractProductPropertiesTab(Context context, T product) {
        super(context);
        this.product = product;
        setFillViewport(true);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fillProductData(new PmLayoutBuilder(layout));
    }

    /**
     * Adds the product's rows to the builder and builds them.
     */
    protected abstract void fillProductData(PmLayoutBuilder builder);

    @Override
    public int getTabTitle() {
        return R.string.product_tab_properties;
    }

    @Override
    public View getTabView() {
        return this;
    }
}
