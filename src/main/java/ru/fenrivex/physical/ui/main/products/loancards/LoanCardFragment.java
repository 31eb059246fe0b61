/*
 * Product page for a LoanCard, built on AbstractProductFragment. It names the header layout,
 * writes the card name and PAN into that header, adds a properties tab after the base tabs and
 * offers one block action. The block action reports back through a listener. On success it shows a
 * toast and tells the callbacks to remove the card; on failure it shows the error text.
 */
package ru.fenrivex.physical.ui.main.products.loancards;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.main.products.loancards.actions.LoanCardBlockAction;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTab;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.LoanCard;

import spike.views.Singletoast;

/**
 * Page of a credit card: name and number in the header, its properties and a block action.
 */
public class LoanCardFragment extends AbstractProductFragment<LoanCard> {

    /**
     * The card is set before the fragment is used; getTitle, createTabs and fillProductData read
     * it later.
     */
    public static LoanCardFragment newInstance(LoanCard card) {
        LoanCardFragment fragment = new LoanCardFragment();
        fragment.setProduct(card);
        return fragment;
    }

    @Override
    protected int getHeaderView() {
        return R.layout.partial_product_loan_card;
    }

    @Override
    public String getTitle() {
        LoanCard card = getProduct();
        // Gives no title while no product is set.
        return card != null ? Format.loanCardName(card) : null;
    }

    @Override
    protected void createTabs() {
        // The base tabs are added first, so the properties tab follows them.
        super.createTabs();
        addTab(new LoanCardPropertiesTab(getContext(), product));
    }

    @Override
    protected void fillProductData() {
        View view = getView();
        // When no view exists yet, fillProductData writes nothing.
        if (view == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.text_name)).setText(Format.loanCardName(product));
        ((TextView) view.findViewById(R.id.text_pan)).setText(Format.loanCardPan(product));
    }

    @Override
    protected List<ProductAction<LoanCard>> getProductActions() {
        List<ProductAction<LoanCard>> actions = new ArrayList<>(1);
        LoanCardBlockAction block = new LoanCardBlockAction();
        block.setListener(new LoanCardBlockAction.Listener() {
            @Override
            public void onCardBlockSuccess(LoanCard card) {
                Singletoast.show(getContext(), R.string.card_msg_blocked);
                // callbacks can be null. In that case only the toast is shown and no removal is
                // reported.
                if (callbacks != null) {
                    callbacks.onProductRemoved(card);
                }
            }

            @Override
            public void onCardBlockError(Throwable t) {
                Singletoast.show(getContext(), Presenter.getErrorMessage(getContext(), t));
            }
        });
        actions.add(block);
        return actions;
    }
}
