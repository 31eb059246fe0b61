/*
 * Shows the details of a loan repayment from the payment history and lets a processed, clonable
 * one be repeated. When the payment carries no payment fields, the presenter's loan repayment
 * arguments are fetched on an IO thread so that a contract number row can be added to the root
 * before the common rows are drawn. Otherwise the contract number comes from the first payment
 * field inside the payee block. The presenter is injected and attached in onCreate, and repeating
 * reuses the same presenter call to hand the resolved loan and field bundle to the router.
 */
package ru.fenrivex.physical.ui.main.history.details.loanrepayment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.Objects;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public class LoanRepaymentHistoryDetailsFragment extends AbstractHistoryDetailsFragment {

    @Inject
    LoanRepaymentHistoryDetailsPresenter presenter;
    /**
     * Created at field initialisation with this fragment as host, so it exists before onCreate; it
     * touches the host only when repeat is called.
     */
    private final LoanRepaymentDetailsFragmentRouter router = new LoanRepaymentDetailsFragmentRouter(this);

    public static LoanRepaymentHistoryDetailsFragment newInstance(AbstractPayment payment, boolean finish) {
        return processCommonArguments(payment, finish, new LoanRepaymentHistoryDetailsFragment());
    }

    @Override
    protected LoanRepaymentHistoryDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void fillPaymentData(Payment payment) {
        // Only payments without fields need the extra request, because with fields addPayeeBlock
        // already reads the contract number from the first field.
        if (payment.paymentFields == null || payment.paymentFields.isEmpty()) {
            showProgress();
            // If the request fails, the common rows are still drawn, without the contract row.
            addSubscription(getPresenter().getLoanRepaymentArgs(getPayment())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tuple -> {
                                // The row is skipped when no loan matched or the loan has no
                                // contract number, and the common rows follow either way.
                                if (tuple.loan != null && !TextUtils.isEmpty(tuple.loan.contractNumber)) {
                                    new PmLayoutBuilder(root)
                                            .add(getString(R.string.loan_prop_contract_number), tuple.loan.contractNumber)
                                            .build();
                                }
                                super.fillPaymentData(payment);
                                hideProgress();
                            },
                            e -> {
                                super.fillPaymentData(payment);
                                hideProgress();
                            }));
        } else {
            super.fillPaymentData(payment);
        }
    }

    @Override
    protected void addPayeeBlock(Payment payment, boolean isForm) {
        PmLayoutBuilder builder = new PmLayoutBuilder(root);
        Payee payee = payment.payee;
        // Payee rows appear only for a payment with no linked id that also lacks a payment type or
        // fields. For example, an empty paymentTypeId with a null linkedId shows them, while any
        // non-empty linkedId hides them whatever else holds.
        boolean addPayee = (TextUtils.isEmpty(payment.paymentTypeId)
                || payment.paymentFields == null
                || payment.paymentFields.isEmpty())
                && TextUtils.isEmpty(payment.linkedId);
        if (addPayee) {
            // A card payee needs either a full or a masked number. The name row falls back from
            // actualName to name when actualName is null or empty.
            if (payee.card != null && (!TextUtils.isEmpty(payee.card.pan) || !TextUtils.isEmpty(payee.card.maskedPan))) {
                // Asterisks are stripped from the id before the lookup among the session's cards,
                // so a card name is prefixed only when a stored card matches.
                String cardId = payee.card.id == null ? null : payee.card.id.replace("*", "");
                Card card = App.core().getSession().cards().findById(cardId);
                builder.add(getString(R.string.history_details_payee_card),
                        (card != null && !TextUtils.isEmpty(card.name) ? card.name + "\n" : "") + Format.cardPan(payee.card));
                builder.add(getString(R.string.history_details_payee_name),
                        payee.actualName != null && !payee.actualName.isEmpty() ? payee.actualName : payee.name);
            } else if (payee.account != null) {
                Account dbAccount = App.core().getSession().accounts().findById(payee.account.number);
                // A deposit whose account equals the payee account number switches the row to the
                // contract-number format. Without one, the account name and the formatted number
                // are shown.
                Deposit contractDeposit = I.of(App.core().getSession().deposits().get())
                        .first(deposit -> Objects.equals(deposit.account, payee.account.number));
                if (contractDeposit != null) {
                    builder.add(getString(R.string.history_details_payee_account),
                            getString(R.string.history_details_accord_number,
                                    (dbAccount != null && !TextUtils.isEmpty(dbAccount.name) ? dbAccount.name : "")
                                    , contractDeposit.contractNumber));
                } else {
                    builder.add(getString(R.string.history_details_payee_account),
                            (dbAccount != null && !TextUtils.isEmpty(dbAccount.name) ? dbAccount.name + "\n" : "") + Format.accountNumber(payee.account));
                }
            }
        }
        if (payment.paymentFields != null && !payment.paymentFields.isEmpty()) {
            // This runs whatever addPayee was, so a payment with fields always gets the contract
            // number row from its first field's text.
            builder.add(R.string.loan_prop_contract_number, payment.paymentFields.get(0).text);
        }

        builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        getPresenter().attach(this);
    }

    @Override
    protected void setupButtons(Payment payment) {
        // Unprocessed payments get no buttons at all. Repeat also needs clonable to be exactly
        // true, while share appears for every processed payment.
        if (!"processed".equalsIgnoreCase(payment.state)) {
            return;
        }

        if (payment.clonable != null && payment.clonable) {
            btnRepeatAnswer.setVisibility(View.VISIBLE);
        }

        btnShare.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onClickRepeatAnswer() {
        // No schedulers are applied on this call, and a tuple cached by an earlier call is emitted
        // at once. Any failure is reported through onError instead of opening the document.
        addSubscription(getPresenter().getLoanRepaymentArgs(getPayment())
                .subscribe(tuple -> router.repeat(tuple.loan, tuple.defaultValues),
                        e -> onError("Повтор невозможен")));
    }
}
