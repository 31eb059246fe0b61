/*
 * Builds the model for the card-closing petition. It loads the user's accounts and keeps those
 * that pass Asset::allowIn and the special-account filter. When a card is given, the card's own
 * main account is also excluded. The model also carries the card and the current customer's name,
 * and is delivered on the main thread through modelSubscriber.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.templates.models.CloseCardPetition;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Card;

import rx.Subscription;

public class CloseCardPetitionPresenter extends
        AbstractCustomPetitionPresenter<CloseCardPetitionFragment, CloseCardPetition> {

    @Inject
    public CloseCardPetitionPresenter(IsFrontApi api, Session session) {
        super(api, session);
    }

    /**
     * card may be null. In that case no account is excluded by card number, and no card is set on
     * the builder.
     */
    public Subscription loadData(Card card) {
        return session.accounts()
                .firstOrLoad(false, false)
                .map(accounts -> {
                    List<Asset<?>> assets = AssetUtils.fromAccounts(accounts)
                            .filter(Asset::allowIn)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(asset -> card == null || !asset.accountNumber().equals(card.getMainAccount().number))
                            .toList();

                    final CloseCardPetition.Builder builder =
                            new CloseCardPetition.Builder(getViewContext());
                    builder.setIsFrontApi(api);
                    if (card != null)
                        builder.setCard(card);
                    builder.setAccounts(assets);
                    // The customer name is read when the accounts arrive, not when loadData is
                    // called.
                    builder.setName(session.customers().getCurrent().name);
                    return builder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());

    }
}
