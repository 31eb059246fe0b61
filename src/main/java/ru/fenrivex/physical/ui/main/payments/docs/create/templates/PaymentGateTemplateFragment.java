/*
 * Shows a payment-gateway template document form. newInstance packs the template id, optional
 * field and block lists and a Bundle of default values into the fragment arguments. On attach the
 * fragment is injected and attaches itself to the presenter. The base class's loadTemplate hook
 * reads the arguments back, shows an optional hint and hands everything to the presenter, whose
 * resulting model also sets the action bar title. onDetach detaches the presenter again.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentFragment;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import rx.Subscription;

public class PaymentGateTemplateFragment extends AbstractPeriodicDocumentFragment {
    private static final String ARG_TEMPLATE_ID        = "template_id";
    private static final String ARG_TEMPLATE_FIELDS    = "fields";
    private static final String ARG_TEMPLATE_BLOCKS    = "blocks";

    @Inject PaymentGateTemplatePresenter presenter;
    
    @BindView(R.id.text_apKvcHint) TextView textApKvcHint;

    public static PaymentGateTemplateFragment newInstance(String templateId, List<TemplateField> fields, List<TemplateBlock> blocks, Bundle defaultValues) {
        Bundle args = new Bundle();
        args.putString(ARG_TEMPLATE_ID, templateId);
        // loadTemplate reads this key back and calls containsKey on it, so callers must pass a
        // non-null Bundle.
        args.putBundle("default_values", defaultValues);
        // Both lists are stored only when both are non-null; otherwise neither key is set, and
        // loadTemplate passes null for both to the presenter.
        if (fields != null && blocks != null) {
            // The cast needs a Serializable list at runtime, and loadTemplate casts the value back
            // to ArrayList, so callers should pass ArrayList instances.
            args.putSerializable(ARG_TEMPLATE_FIELDS, (Serializable)fields);
            args.putSerializable(ARG_TEMPLATE_BLOCKS, (Serializable)blocks);
        }

        PaymentGateTemplateFragment f = new PaymentGateTemplateFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before presenter.attach, because the presenter field is null until
        // the injector fills it.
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
        Bundle arguments = getArguments();
        Bundle defaultValues = arguments.getBundle("default_values");
        String templateId = arguments.getString(ARG_TEMPLATE_ID);

        // The hint keeps its layout-defined visibility unless the defaults carry an apKvcHint
        // entry, in which case it is shown with that string.
        if (defaultValues.containsKey("apKvcHint")){
            textApKvcHint.setVisibility(View.VISIBLE);
            textApKvcHint.setText(defaultValues.getString("apKvcHint"));
        }

        ArrayList<TemplateField> fields = (ArrayList<TemplateField>) arguments.getSerializable(ARG_TEMPLATE_FIELDS);
        ArrayList<TemplateBlock> blocks = (ArrayList<TemplateBlock>) arguments.getSerializable(ARG_TEMPLATE_BLOCKS);

        return presenter.loadTemplate(templateId, fields, blocks, defaultValues);
    }

    @Override
    public void onReceiveModel(AbstractTemplateModel model) {
        super.onReceiveModel(model);
        // getSupportActionBar returns null when the host activity has no action bar, hence the
        // check before setting the title.
        ActionBar actionBar = getHostActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitle());
        }
    }

    @Override
    protected AbstractDocumentPresenter<?,?> getPresenter() {
       // Hands the injected presenter to the base class, which drives document loading and
       // submission through it.
       return presenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_document_payment_gate_template;
    }
}
