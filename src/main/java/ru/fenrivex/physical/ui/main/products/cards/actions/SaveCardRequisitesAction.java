/*
 * Action that saves a card's requisites as a downloaded file. It uses an injected
 * SaveCardRequisitesPresenter, attached to the action right after injection.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractSaveRequisitesAction;
import ru.fenrivex.physical.ui.main.products.base.actions.ActionCallbacks;
import ru.cytanex.api.model.Card;

public class SaveCardRequisitesAction extends AbstractSaveRequisitesAction<Card> {

    /**
     * Permission request code handed to the base class; it differs from the 51 used by the QR
     * action.
     */
    private static final int id = 50;

    @Inject
    SaveCardRequisitesPresenter presenter;

    public SaveCardRequisitesAction(ActionCallbacks actionCallbacks) {
        super(actionCallbacks);
        // Injection must precede attach, since attach is called on the injected field.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public SaveCardRequisitesPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getPermissionRequiesCode() {
        return id;
    }

}
