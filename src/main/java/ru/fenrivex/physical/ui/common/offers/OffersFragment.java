/*
 * Builds a screen of product offer cards from the product list held in the app configuration.
 * startRequest reads that list and keeps only products whose type has an entry in the static
 * PRODUCT_RESOURCES table. For each of those, addCard builds an OfferView with an HTML-rendered
 * title and description, the mapped icon and a two-color background, then appends it to
 * layoutItems. A null or empty list puts the load/content/error layout into its error state, and
 * its reload button calls startRequest again. Tapping a card opens the product's url.
 */
package ru.fenrivex.physical.ui.common.offers;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class OffersFragment extends BaseFragment {

    /**
     * Product type keys as they appear in Config.Product.type; a product whose type matches none
     * of these gets no card.
     */
    private static final String TYPE_LOANS = "loans";
    private static final String TYPE_DEPOSITS = "deposits";
    private static final String TYPE_DEBIT_CARDS = "debit_cards";
    private static final String TYPE_LOAN_CARDS = "loan_cards";
    private static final String TYPE_CURRENCY_EXCHANGE = "currency_exchange";
    private static final String TYPE_INVESTMENTS = "investments";

    /**
     * Maps each product type to its icon and gradient colors; filled once in the static block and
     * only read afterwards, so a new product type needs an entry here before it can be shown.
     */
    private static final Map<String, ProductRes> PRODUCT_RESOURCES = new HashMap<>();

    static { // init picture resources for products
        PRODUCT_RESOURCES.put(TYPE_LOANS,
                new ProductRes(R.drawable.ic_offer_loans, R.color.offer_bg_start, R.color.offer_bg_end));

        PRODUCT_RESOURCES.put(TYPE_DEPOSITS,
                new ProductRes(R.drawable.ic_offer_deposits, R.color.offer_bg_start, R.color.offer_bg_end));

        PRODUCT_RESOURCES.put(TYPE_DEBIT_CARDS,
                new ProductRes(R.drawable.ic_offer_debit_cards, R.color.offer_bg_start, R.color.offer_bg_end));

        PRODUCT_RESOURCES.put(TYPE_LOAN_CARDS,
                new ProductRes(R.drawable.ic_offer_loan_cards, R.color.offer_bg_start, R.color.offer_bg_end));

        PRODUCT_RESOURCES.put(TYPE_CURRENCY_EXCHANGE,
                new ProductRes(R.drawable.ic_offer_currency, R.color.offer_bg_start, R.color.offer_bg_end));

        PRODUCT_RESOURCES.put(TYPE_INVESTMENTS,
                new ProductRes(R.drawable.ic_offer_investments, R.color.offer_bg_start, R.color.offer_bg_end));

    }

    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.layout_items) ViewGroup layoutItems;

    public static OffersFragment newInstance() {
        return new OffersFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers, container, false);
        bind(view);

        // The reload button on the error state reruns the same request.
        lce.setOnReloadClickListener(v -> startRequest());

        return view;
    }

    @Override
    protected void startRequest() {
        List<Config.Product> products = App.core().getConfig().getProducts();
        // A null or empty product list is shown as an error with a fixed message, not as an empty
        // state.
        if (products == null || products.size() == 0) {
            lce.showError("Нет соединения с сервером");
        } else {
            for (Config.Product product : products) {
                // Unknown types are filtered out here, so the get call below always finds an
                // entry.
                if (PRODUCT_RESOURCES.containsKey(product.type)) {
                    addCard(product, PRODUCT_RESOURCES.get(product.type));
                }
            }
            // Content is shown even when no product had a known type, which leaves the card
            // container empty.
            lce.showContent();
        }

    }

    private void addCard(Config.Product product, ProductRes res) {
        Context context = getContext();
        // res holds only resource ids, so the two gradient colors are resolved to ARGB values here
        // through the fragment's context.
        View card = new OfferView.Builder(context)
                .setTitle(Html.fromHtml(product.title))
                .setDesc(Html.fromHtml(product.desc))
                .setIcon(res.icon)
                .setBackground(new int[]{
                        ContextCompat.getColor(context, res.bgStart),
                        ContextCompat.getColor(context, res.bgEnd)
                })
                .build();
        // The context is fetched again at click time instead of reusing the one captured when the
        // card was built.
        card.setOnClickListener(v -> Activities.openUrl(getContext(), product.url));
        // Every card has full parent width and the same fixed height taken from the
        // offer_view_height dimension.
        int height = context.getResources().getDimensionPixelSize(R.dimen.offer_view_height);

        layoutItems.addView(card, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height));
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.offers_title);
    }
}
