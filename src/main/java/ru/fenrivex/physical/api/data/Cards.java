/*
 * Holds the card list fetched through the API and finds, edits or removes a card by its id field.
 * Lookups scan get() in order and give -1 or null when no list is loaded. update notifies only
 * when the updater returns true, and remove notifies only when a card was found.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Card;

import rx.Observable;
import rx.functions.Func1;

import spike.rx.Loadable;

public class Cards extends Loadable<List<Card>, Boolean>
        implements IMutableDataCollection<Card, String> {

    private final IsFrontApi api;

    public Cards(IsFrontApi is) {
        api = is;
    }

    @Override
    protected Observable<List<Card>> loadFromExternal(Boolean forceRefresh) {
        // forceRefresh is not passed on, so every load makes the same cards() request.
        return api.cards();
    }

    @Override
    public void update(String id, Func1<Card, Boolean> updater) {
        Card card = findById(id);
        if (card == null) {
            return;
        }

        if (updater.call(card).booleanValue()) {
            notifyUpdate();
        }
    }

    @Override
    public void remove(String id) {
        Card card = findById(id);
        if (card != null) {
            List<Card> list = get();
            list.remove(card);
            notifyUpdate();
        }
    }

    @Override
    public Card findById(String id) {
        List<Card> list = get();
        if (list != null) {
            for (Card card : list) {
                if (card.id.equals(id)) {
                    return card;
                }
            }
        }

        return null;
    }

    @Override
    public int indexOf(String id) {
        List<Card> list = get();

        if (list == null) {
            return -1;
        }

        final int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).id.equals(id)) {
                return i;
            }
        }

        return -1;
    }
}
