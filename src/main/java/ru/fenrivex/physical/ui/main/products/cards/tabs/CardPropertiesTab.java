/*
 * Lists a card's type, kind, state, validity date and holder as labelled rows added to a
 * PmLayoutBuilder, on top of the shared product properties tab.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPropertiesTab;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.cytanex.api.model.Card;

public class CardPropertiesTab extends AbstractProductPropertiesTab<Card> {

    public CardPropertiesTab(Context context, Card card) {
        super(context, card);
    }

    @Override
    protected void fillProductData(PmLayoutBuilder builder) {
        // Any kind other than exactly "debit", including null, gets the credit label; calling
        // equals on the literal keeps a null kind from throwing.
        final String kindDesc = "debit".equals(product.kind) ? "Дебетовая" : "Кредитная";
        builder
            .add(R.string.card_prop_type, product.type)
            .add(R.string.card_prop_kind, kindDesc)
            .add(R.string.card_prop_state, product.stateDescription)
            .add(R.string.card_prop_valid_thru, product.validThru)
            .add(R.string.card_prop_holder, product.holder)
            .build();
    }

    @Override
    public int getTabTitle() {
        return R.string.product_statement_desc;
    }
}
