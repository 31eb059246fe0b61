/*
 * Action that saves a card's requisites as a QR code. The QR text comes from the injected
 * presenter, which is attached to this action right after injection.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractSaveQrRequisitesAction;
import ru.fenrivex.physical.ui.main.products.base.actions.ActionCallbacks;
import ru.cytanex.api.model.Card;

public class SaveCardQrRequisitesAction extends AbstractSaveQrRequisitesAction<Card> {

    /**
     * Request code handed to the base class for the permission request. Its value, 51, differs
     * from the 50 used by SaveCardRequisitesAction.
     */
    private static final int id = 51;

    @Inject
    SaveCardQrRequisitesActionPresenter presenter;

    public SaveCardQrRequisitesAction(ActionCallbacks actionCallbacks) {
        super(actionCallbacks);
        // Injection must come before attach, or presenter would still be null.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public SaveCardQrRequisitesActionPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getPermissionRequiesCode() {
        return id;
    }
}
