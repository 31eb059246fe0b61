/*
 * Supplies the paged-list base class with pages of the customer's messages, each wrapped for
 * display.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.cytanex.api.IsFrontApi;

import rx.Observable;

import spike.rx.Functions;

/**
 * Pages the customer's own messages to the bank.
 */
public class CustomerMessageListPresenter extends AbstractListPresenter<CustomerMessageListFragment, CustomerMessageModelView> {

    private final IsFrontApi api;

    @Inject
    public CustomerMessageListPresenter(IsFrontApi api) {
        this.api = api;
    }

    /**
     * count and offset come from the base class and go to the API unchanged, with null as the
     * third argument. The page is split into single messages, each wrapped in a
     * CustomerMessageModelView and gathered back into one list, so three messages give a list of
     * three and an empty page gives an empty list.
     */
    @Override
    protected Observable<List<CustomerMessageModelView>> requestItems(int count, int offset) {
        return api.customerMessages(count, offset, null)
                .flatMapIterable(Functions.identity())
                .map(CustomerMessageModelView::new)
                .toList();
    }
}
