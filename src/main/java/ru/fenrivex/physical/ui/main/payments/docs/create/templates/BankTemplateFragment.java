/*
 * Hosts a bank payment template form whose id and starting values travel in the fragment
 * arguments. newInstance stores both. loadTemplate, called by the base class, reads them back and
 * hands them to the injected BankTemplatePresenter. The presenter is attached when the activity
 * attaches and detached on detach. Each received model also sets the action bar title.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentFragment;

import rx.Subscription;

public class BankTemplateFragment extends AbstractPeriodicDocumentFragment {
    private static final String ARG_TEMPLATE_ID = "template_id";

    public static BankTemplateFragment newInstance(String templateId, Bundle initParams) {
        Bundle args = new Bundle();
        args.putString(ARG_TEMPLATE_ID, templateId);
        // initParams is stored under "default_values" and later passed on as the model's default
        // values.
        args.putBundle("default_values", initParams);
        BankTemplateFragment fragment = new BankTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject BankTemplatePresenter presenter;

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must run before attach, since presenter is null until then.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        Bundle args = getArguments();
        Bundle initParams = args.getBundle("default_values");
        String templateId = args.getString(ARG_TEMPLATE_ID);
        // The id and initial values come back out under the same keys newInstance used.
        return presenter.loadTemplate(templateId, initParams);
    }

    @Override
    public void onReceiveModel(AbstractTemplateModel model) {
        super.onReceiveModel(model);
        ActionBar actionBar = getHostActivity().getSupportActionBar();
        // The action bar can be absent, so the title is set only when one exists.
        if (actionBar != null) actionBar.setTitle(getTitle());
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
