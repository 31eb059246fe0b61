/*
 * Shows the details of a deposit history entry: the amount and fee rows, a share button for
 * processed payments, and an extra row loaded from a petition. startRequest asks the presenter for
 * the petition linked to the payment. When the response carries a document field under "name", its
 * label and value are appended to the shared root layout. The progress indicator wraps that
 * request on both success and failure.
 */
package ru.fenrivex.physical.ui.main.history.details.deposit;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;

import rx.android.schedulers.AndroidSchedulers;

public class DepositHistoryDetailsFragment extends AbstractHistoryDetailsFragment
{
    public static final String RUB = "RUB";

    @Inject DepositHistoryDetailsPresenter presenter;

    public static DepositHistoryDetailsFragment newInstance(AbstractPayment payment, boolean showActionButtons)
    {
        return processCommonArguments(payment, showActionButtons, new DepositHistoryDetailsFragment());
    }

    @Override protected DepositHistoryDetailsPresenter getPresenter()
    {
        return presenter;
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        getPresenter().attach(this);
    }

    @Override protected void addFieldsBlock(Payment payment, boolean showInfo)
    {
        PmLayoutBuilder builder = new PmLayoutBuilder(root);

        final String amount = Format.amount(payment.amount, payment.currency);
        builder.add(getString(R.string.payments_amount), amount);

        // Without a fee, the no-fee text is formatted with the payment's currency, so the fee row
        // is always present.
        final String fee = payment.fee != null ?
                Format.amount(payment.fee.amount, payment.fee.currency) :
                Format.amount(getString(R.string.history_details_no_fee), payment.currency);
        builder.add(getString(R.string.field_info_fee), fee);

        builder.build();
    }

    /**
     * Uses getPayment, so the payment must already be stored in the fragment's arguments by
     * newInstance.
     */
    @Override protected void startRequest()
    {
        showProgress();
        final Payment payment = getPayment();
        // The subscription is registered through addSubscription and its results are handled on
        // the main thread, because the callbacks change views.
        addSubscription(presenter.getPetitionInfo(payment.linkedId, payment.linkedType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(petitionInfoResponse ->
                {
                    hideProgress();
                    // The field map can hold values of any type under "name"; only a
                    // CustomDocumentField adds a row, and anything else, or a missing key, adds
                    // nothing once progress is hidden.
                    Object o = petitionInfoResponse.fields.get("name");
                    if (o instanceof CustomDocumentField)
                    {
                        PmLayoutBuilder builder = new PmLayoutBuilder(root);
                        CustomDocumentField customDocumentField = (CustomDocumentField) o;
                        builder.add(customDocumentField.label, customDocumentField.value);
                        builder.build();
                    }
                }, throwable -> hideProgress()));
    }

    /**
     * Only the share button is offered for deposits, and only when the state equals "processed",
     * ignoring case.
     */
    @Override protected void setupButtons(Payment payment)
    {
        if (!"processed".equalsIgnoreCase(payment.state))
        {
            return;
        }

        btnShare.setVisibility(View.VISIBLE);
    }
}
