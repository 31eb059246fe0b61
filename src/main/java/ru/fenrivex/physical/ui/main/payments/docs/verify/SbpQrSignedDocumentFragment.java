/*
 * Signed screen for SBP QR payments, built on the SBP subscription signed fragment and using its
 * own presenter. It adds no identifier info and hides the subscription result text after the base
 * request setup. In place of the base dialog handling, it puts a non-empty limit notification into
 * the operation date field and then shows the content.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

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
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;

public class SbpQrSignedDocumentFragment extends AbstractSbpSubscriptionSignedFragment {

    public static SbpQrSignedDocumentFragment newInstance(DocumentDraft documentDraft) {
        SbpQrSignedDocumentFragment documentFragment = new SbpQrSignedDocumentFragment();
        documentFragment.documentDraft = documentDraft;
        return documentFragment;
    }

    @Inject
    SbpQrSignedDocumentPresenter presenter;

    @BindView(R.id.result_subscription_text_view)
    TextView tvResultSubscription;

    @BindView(R.id.field_operation_date)
    FieldInfoView fieldOperationDate;

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, since it sets the presenter field used on the next
        // line.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    protected void addIdentifierInfo(PmLayoutBuilder builder) {}

    @Override
    protected int getLayout() {
        return R.layout.fragment_sbp_subscription_c2b_signed_document;
    }

    @Override
    protected void startRequest() {
        super.startRequest();
        tvResultSubscription.setVisibility(View.GONE);
    }

    @Override
    public void onDialogsLoaded(String limitNotification, String responseMessage) {
        // Without a call to super, the response message is ignored here; a null or empty
        // notification leaves the operation date field in its layout state.
        if (!TextUtils.isEmpty(limitNotification)) {
            fieldOperationDate.setVisibility(View.VISIBLE);
            fieldOperationDate.setFieldValue(limitNotification);
        }
        lce.showContent();
    }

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
