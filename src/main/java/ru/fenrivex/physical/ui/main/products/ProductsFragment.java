package ru.fenrivex.physical.ui.main.products;

import android.os.Bundle;

/**
 * The products tab of the main screen.
 */
public class ProductsFragment extends BaseProductsFragment {

    public static ProductsFragment newInstance() {
        ProductsFragment fragment = new ProductsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
