/*
 * Action that opens a new loyalty-program petition document in DocumentActivity. The document is
 * created without arguments.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.LoyaltyPetitionSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Card;

public class CardLoyaltyAction extends AbstractProductAction<Card> {

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_loyality;
    }

    @Override
    public int getActionTitle() {
        return R.string.card_action_loyalty;
    }

    @Override
    public void execute(@NonNull Context context, @NonNull Card subject) {
        // The subject card is not passed to the spec, so every card opens the same petition.
        LoyaltyPetitionSpec spec = new LoyaltyPetitionSpec();
        IDocument document = spec.createDocument();

        Intent intent = DocumentActivity.fromDocument(context, document);
        context.startActivity(intent);
    }
}
