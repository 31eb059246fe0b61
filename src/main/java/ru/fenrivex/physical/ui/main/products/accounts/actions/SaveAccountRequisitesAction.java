/*
 * Action that saves an account's requisites, with the download and file handling left to the base
 * class and the presenter. The constructor injects the presenter and then attaches this action to
 * it, so the presenter is ready as soon as the action exists. The callbacks go to the base class;
 * AccountFragment passes itself.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractSaveRequisitesAction;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractSaveRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.base.actions.ActionCallbacks;
import ru.cytanex.api.model.Account;

public class SaveAccountRequisitesAction extends AbstractSaveRequisitesAction<Account> {
    @Inject SaveAccountRequisitesPresenter presenter;

    /**
     * Fixed value returned as the permission request code.
     */
    private static final int id = 52;

    public SaveAccountRequisitesAction(ActionCallbacks callbacks) {
        super(callbacks);
        // Injection has to happen before attach, or presenter would still be null.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override protected AbstractSaveRequisitesPresenter<Account> getPresenter() {
        return presenter;
    }

    @Override
    public int getPermissionRequiesCode() {
        return id;
    }
}
