/*
 * Save-requisites action for deposits. It hands its injected presenter to the shared base action
 * and answers a fixed permission request code.
 */
package ru.fenrivex.physical.ui.main.products.deposits.actions;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.main.products.accounts.actions.SaveDepositRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractSaveRequisitesAction;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractSaveRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.base.actions.ActionCallbacks;
import ru.cytanex.api.model.Deposit;

public class SaveDepositRequisitesAction extends AbstractSaveRequisitesAction<Deposit> {
    /**
     * Returned as the permission request code, so that a permission result can be matched to this
     * action.
     */
    private static final int id = 52;

    @Inject SaveDepositRequisitesPresenter presenter;

    public SaveDepositRequisitesAction(ActionCallbacks callbacks) {
        super(callbacks);

        // Injection must come before attach, because presenter is null until then.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    protected AbstractSaveRequisitesPresenter<Deposit> getPresenter() {
        return presenter;
    }

    @Override
    public int getPermissionRequiesCode() {
        return id;
    }
}
