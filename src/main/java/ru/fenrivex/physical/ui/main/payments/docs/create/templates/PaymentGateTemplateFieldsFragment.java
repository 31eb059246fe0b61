/*
 * Shows a payment-gate template form inside a periodic-document screen. The presenter loads the
 * template using the id and default values stored in the fragment arguments, then hands back a
 * model. When state is null or "new", the model's layout is inserted into the content area;
 * otherwise the periodic buttons are set up. Once a fields draft is created, a document is rebuilt
 * from the template spec and DocumentActivity is started in place of the host. The presenter is
 * injected and attached on activity attach and detached in onDetach, so it reaches the view only
 * between those calls.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.PaymentGateFieldsDocumentDraft;
import ru.fenrivex.physical.documents.specs.PaymentGateTemplateSpec;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentFragment;

import rx.Subscription;

public class PaymentGateTemplateFieldsFragment extends AbstractPeriodicDocumentFragment<PaymentGateTemplateFieldsPresenter> {
    //dict
    public static final String DICT_NAME = "accountService";
    public static final String ACC_NUMBER = "account_number";

    private static final String ARG_TEMPLATE_ID = "template_id";

    @Inject
    PaymentGateTemplateFieldsPresenter presenter;

    /**
     * Stores the template id and the default values under the argument keys that loadTemplate and
     * onPaymentCreated read back. The defaultValues bundle may be null.
     */
    public static PaymentGateTemplateFieldsFragment newInstance(String id, Bundle defaultValues) {
        Bundle args = new Bundle();
        args.putString(ARG_TEMPLATE_ID, id);
        args.putBundle("default_values", defaultValues);
        PaymentGateTemplateFieldsFragment f = new PaymentGateTemplateFieldsFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutRes() {
        // Uses the same state test as onReceiveModel, so the chosen layout and the way the model
        // is shown stay in step.
        if (state == null || "new".equals(state)) {
            return R.layout.fragment_payment_gate_template;
        }
        return R.layout.fragment_periodic_document;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to run before attach, because presenter stays null until the injector sets
        // it.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public void onReceiveModel(AbstractTemplateModel model) {
        if (state == null || "new".equals(state)) {
            // Index 0 puts the template layout ahead of any children that layoutContent already
            // holds.
            layoutContent.addView(model.getLayout(), 0);
            lce.showContent();
        } else {
            setupPeriodicButtons(model);
        }

        if (model.getTemplate() != null) {
            setTitleActivity(model.getTemplate().name);
        }
    }

    @Override
    protected Subscription loadTemplate() {
        Bundle args = getArguments();
        Bundle defaultValues = args.getBundle("default_values");
        String templateId = args.getString(ARG_TEMPLATE_ID);
        return presenter.loadTemplate(templateId, defaultValues);
    }

    private void setTitleActivity(String title) {
        ActionBar actionBar = getHostActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    protected PaymentGateTemplateFieldsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onPaymentCreated(DocumentDraft draft) {
        if (draft instanceof PaymentGateFieldsDocumentDraft) {
            Bundle args = getArguments();
            Bundle defaultValues = args.getBundle("default_values");
            // newInstance accepts null default values, so an empty bundle is made here to collect
            // the draft's values.
            if (defaultValues == null) {
                defaultValues = new Bundle();
            }

            PaymentGateFieldsDocumentDraft fieldsDraft = (PaymentGateFieldsDocumentDraft) draft;

            // When defaultValues came from the arguments, these changes are written into the
            // stored argument bundle as well.
            if (fieldsDraft.apKvcHint != null) {
                defaultValues.putString("apKvcHint", fieldsDraft.apKvcHint);
            }
            if (draft.payerAsset != null) {
                defaultValues.putString("payer.account", draft.payerAsset.id());
            }
            // "accountNumber" is removed so that it is not passed as a default into the created
            // document.
            if (defaultValues.containsKey("accountNumber")) {
                defaultValues.remove("accountNumber");
            }

            String templateId = args.getString(ARG_TEMPLATE_ID);
            PaymentGateTemplateSpec spec = new PaymentGateTemplateSpec(templateId);
            IDocument createdDoc = spec.createDocument(templateId, fieldsDraft.templateFields, fieldsDraft.templateBlocks, defaultValues);
            Intent intent = DocumentActivity.fromDocument(getHostActivity(), createdDoc);
            getHostActivity().startActivity(intent);
            // Finishing the host leaves the new document screen in its place, so going back does
            // not return to this form.
            getHostActivity().finish();
        } else {
            // Drafts of any other type go to the base class handling.
            super.onPaymentCreated(draft);
        }
    }
}
