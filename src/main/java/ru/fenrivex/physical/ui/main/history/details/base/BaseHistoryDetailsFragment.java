/*
 * Shows the details of a history entry with no layout or buttons of its own, so the parent
 * fragment's default blocks and buttons apply; the only things it adds are its injected presenter
 * and the attach step.
 */
package ru.fenrivex.physical.ui.main.history.details.base;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;

public class BaseHistoryDetailsFragment extends AbstractHistoryDetailsFragment
{
    @Inject BaseHistoryDetailsPresenter presenter;

    public static BaseHistoryDetailsFragment newInstance(AbstractPayment paymentId, boolean showActionButtons)
    {
        return processCommonArguments(paymentId, showActionButtons, new BaseHistoryDetailsFragment());
    }

    @Override protected BaseHistoryDetailsPresenter getPresenter()
    {
        return presenter;
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection has to run before attach, because getPresenter returns the injected field,
        // which is still null until this call fills it.
        App.injector().inject(this);
        getPresenter().attach(this);
    }
}
