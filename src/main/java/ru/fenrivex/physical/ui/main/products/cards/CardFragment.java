/*
 * Card screen that decides which actions a card offers. getProductActions separates foreign cards
 * from regular ones, and each branch builds an ordered list whose order becomes the row order in
 * the actions tab. The rename, block and remove actions get listeners that show toasts. After a
 * block or remove, the listener also reports the card to the host callbacks as removed.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductRenameListener;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardLoyaltyAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardAddFundsAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardBlockAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardPaymentAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRemoveAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRenameAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardSbpPullAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardQrRequisitesAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardRequisitesAction;
import ru.fenrivex.physical.utils.CardUtils;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Card;

import spike.views.Singletoast;

public class CardFragment extends BaseCardFragment {


    public static CardFragment newInstance(Card card) {
        CardFragment fragment = new CardFragment();
        fragment.setProduct(card);
        return fragment;
    }

    @Override
    protected List<ProductAction<Card>> getProductActions() {
        if (product.foreignCard) {
            return createForeignCardActions();
        } else {
            return createCardActions();
        }
    }

    /**
     * Example: a lockable rw card whose main account is not in the SBP list gets add funds,
     * payment, rename, save requisites, save QR, loyalty and block, seven rows in all. A card that
     * is neither lockable nor rw gets only the three save and loyalty rows.
     */
    private List<ProductAction<Card>> createCardActions() {
        List<ProductAction<Card>> actions = new ArrayList<>();
        if (CardUtils.isLockable(product.state)){
            final boolean isP2pEnabled = presenter.isP2pEnabled();
            actions.add(new CardAddFundsAction(isP2pEnabled));

            // SBP pull appears only when the main account exists and its number is in the
            // session's sbpAccounts list.
            if (product.getMainAccount() != null && App.core().getSession().sbpAccounts().indexOf(product.getMainAccount().number) != -1) {
                actions.add(new CardSbpPullAction());
            }
            
            actions.add(new CardPaymentAction());
        }

        final boolean rwCard = "rw".equals(product.accessMode);
        if (rwCard) {
            // Inserting at actions.size() appends, which puts rename after the state-dependent
            // actions.
            actions.add(actions.size(), getRenameAction());
        }
        actions.add(new SaveCardRequisitesAction(this));
        actions.add(new SaveCardQrRequisitesAction(this));
        actions.add(new CardLoyaltyAction());
        // Block is offered only to rw cards. On success the host is told through onProductRemoved,
        // but only when callbacks is set.
        if (rwCard) {
            CardBlockAction ra = new CardBlockAction();
            final CardBlockAction.Listener listener = new CardBlockAction.Listener() {
                @Override
                public void onCardBlockSuccess(Card card) {
                    Singletoast.show(getContext(), R.string.card_msg_blocked);
                    if (callbacks != null) {
                        callbacks.onProductRemoved(card);
                    }
                }

                @Override
                public void onCardBlockError(Throwable throwable) {
                    Singletoast.show(getContext(), Presenter.getErrorMessage(getContext(), throwable));
                }

            };
            ra.setListener(listener);
            actions.add(ra);
        }
        return actions;
    }

    private List<ProductAction<Card>> createForeignCardActions() {
        List<ProductAction<Card>> actions = new ArrayList<>();
        // Foreign cards get add funds only for non-foreign users with P2P allowed, and in that
        // case always with P2P enabled.
        if (!presenter.isForeignUser() && presenter.isP2pEnabled()) {
            actions.add(new CardAddFundsAction(true));
        }

        final boolean rwCard = "rw".equals(product.accessMode);
        if (rwCard) {
            actions.add(getRenameAction());
        }

        // Remove is added for every foreign card, whatever its access mode.
        CardRemoveAction ra = new CardRemoveAction();
        final CardRemoveAction.Listener listener = new CardRemoveAction.Listener() {
            @Override
            public void onCardRemoveSuccess(Card card) {
                Singletoast.show(getContext(), R.string.card_msg_removed);
                if (callbacks != null) {
                    callbacks.onProductRemoved(card);
                }
            }

            @Override
            public void onCardRemoveError(Throwable throwable) {
                Singletoast.show(getContext(), Presenter.getErrorMessage(getContext(), throwable));
            }

        };
        ra.setListener(listener);
        actions.add(ra);
        return actions;
    }

    /**
     * Each call builds a new rename action. Success updates only the header name text and shows a
     * toast, and errors show the message from Presenter.getErrorMessage.
     */
    private CardRenameAction getRenameAction() {
        CardRenameAction renameAction = new CardRenameAction();
        renameAction.setListener(new ProductRenameListener<Card>() {
            @Override
            public void onRenameSuccess(Card product) {
                textName.setText(Format.cardName(product));
                Singletoast.show(getContext(), R.string.card_msg_renamed);
            }

            @Override
            public void onRenameError(Throwable throwable) {
                Singletoast.show(getContext(), Presenter.getErrorMessage(getContext(), throwable));
            }
        });
        return renameAction;
    }
}
