/*
 * Shows the result screen after a customer-to-business SBP subscription document is signed.
 * startRequest picks a result message and icon from the draft's identical and subscribed flags,
 * which SbpC2bSubscriptionSigningPresenter sets while signing and polling. The injected presenter
 * then loads the petition and calls onDialogsLoaded with a formatted date, which fills the
 * operation date field and shows the content. The presenter is attached once injection has run and
 * detached when the fragment detaches.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.c2b;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;

public class SbpC2bSubscriptionSignedFragment extends AbstractSbpSubscriptionSignedFragment{

    /**
     * Stores the draft directly on the instance. startRequest casts it to SbpDocumentDraft, so
     * callers must pass that subtype or a ClassCastException follows.
     */
    public static SbpC2bSubscriptionSignedFragment newInstance(DocumentDraft documentDraft) {
        SbpC2bSubscriptionSignedFragment fragment = new SbpC2bSubscriptionSignedFragment();
        fragment.documentDraft = documentDraft;
        return fragment;
    }

    @BindView(R.id.result_subscription_text_view)
    TextView tvResultSubscription;
    @BindView(R.id.field_operation_date)
    FieldInfoView fieldOperationDate;

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, because presenter stays null until the injector fills
        // it.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sbp_subscription_c2b_signed_document;
    }

    @Override
    protected void startRequest() {
        super.startRequest();
        // identical is checked first, so an identical draft shows the already-subscribed message
        // whatever subscribed holds. Otherwise true gives success, false gives rejection, and null
        // (no final status yet) gives the sent message.
        if(((SbpDocumentDraft) documentDraft).identical){
            tvResultSubscription.setText(R.string.sbp_subscription_already);
            tvResultSubscription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_complete, 0, 0, 0);
        }else if(((SbpDocumentDraft) documentDraft).subscribed != null){
            if(((SbpDocumentDraft) documentDraft).subscribed) {
                tvResultSubscription.setText(R.string.sbp_subscription_success);
                tvResultSubscription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_complete, 0, 0, 0);
            }else {
                tvResultSubscription.setText(R.string.sbp_subscription_reject);
                tvResultSubscription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_details_state_rejected, 0, 0, 0);
            }
        }else{
            tvResultSubscription.setText(R.string.sbp_subscription_sent);
            tvResultSubscription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_details_state_accepted, 0, 0, 0);
        }
    }

    @Override
    public void onDialogsLoaded(String operationDate, String cardNumber) {
        // A null or empty date leaves the field as it is. The content is shown in either case, so
        // a failed petition load still ends the loading state.
        if(!TextUtils.isEmpty(operationDate)){
            fieldOperationDate.setVisibility(View.VISIBLE);
            fieldOperationDate.setFieldValue(operationDate);
        }
        lce.showContent();
    }

    @Inject
    SbpC2bSubscriptionSignedPresenter presenter;

    @Override
    public SignedDocumentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }
}
