/*
 * Shows the details of a card-related history entry. It adds the repeat, template and share
 * buttons only for processed payments. When the payee has a phone number, it replaces the payee
 * section with account, phone and name rows. Its fields section shows only the amount and the fee.
 * All sections are appended to the shared root layout through PmLayoutBuilder, and the injected
 * presenter is attached in onCreate.
 */
package ru.fenrivex.physical.ui.main.history.details.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Payment;

public class CardHistoryDetailsFragment extends AbstractHistoryDetailsFragment
{
    public static final String RUB = "RUB";

    @Inject CardHistoryDetailsPresenter presenter;

    /**
     * The payment and flag are packed into the fragment by the shared helper, which returns the
     * same instance it is given.
     */
    public static CardHistoryDetailsFragment newInstance(AbstractPayment payment, boolean showActionButtons) {
        return processCommonArguments(payment, showActionButtons, new CardHistoryDetailsFragment());
    }

    @Override protected CardHistoryDetailsPresenter getPresenter()
    {
        return presenter;
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection must come before attach, since getPresenter would otherwise return null.
        App.injector().inject(this);
        getPresenter().attach(this);
    }

    /**
     * Any state other than processed, compared case-insensitively, leaves all three buttons in
     * whatever visibility the layout or parent gave them.
     */
    @Override protected void setupButtons(Payment payment) {
        if (!"processed".equalsIgnoreCase(payment.state)) {
            return;
        }

        btnRepeatAnswer.setVisibility(View.VISIBLE);
        btnCreateTemplate.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.VISIBLE);
    }

    @Override protected void addPayeeBlock(Payment payment, boolean isPaymentInProgress) {
        // Without a payee or with an empty phone, the parent's generic payee block is used instead
        // of the phone-based one.
        if (payment.payee == null || TextUtils.isEmpty(payment.payee.phone)) {
            super.addPayeeBlock(payment, isPaymentInProgress);
            return;
        }

        PmLayoutBuilder builder = new PmLayoutBuilder(root);
        // The payee account is looked up among the session's own accounts; a match is needed only
        // to prefix its name.
        Account account = App.core().getSession().accounts().findById(payment.payee.account.number);

        // With a named match, the name and account number appear on two lines, for example
        // "Salary\n" followed by the formatted number; with no match or an empty name, only the
        // number is shown.
        builder.add(getString(R.string.history_details_payee_account),
                (account == null || TextUtils.isEmpty(account.name) ? ""
                        : account.name + "\n") +
                        Format.accountNumber(payment.payee.account));

        builder.add(getString(R.string.history_details_payee_phone), Format.formatPhoneNumber(payment.payee.phone));

        // The actual payee name is preferred, and the payment's preformatted payee name is the
        // fallback when it is empty.
        builder.add(getString(R.string.history_details_payee_name), TextUtils.isEmpty(payment.payee.actualName)? payment.formattedPayeeName : payment.payee.actualName);
        builder.build();
    }

    /**
     * showInfo is not used here, so the section is always just the amount row and the fee row.
     */
    @Override protected void addFieldsBlock(Payment payment, boolean showInfo) {
        PmLayoutBuilder builder = new PmLayoutBuilder(root);

        final String amount = Format.amount(payment.amount, payment.currency);
        builder.add(getString(R.string.payments_amount), amount);

        if (payment.fee != null) {
            final String fee = Format.amount(payment.fee.amount, payment.fee.currency);
            builder.add(getString(R.string.field_info_fee), fee);
        } else {
            // Without a fee object, the no-fee text is shown through the same amount formatter,
            // with the payment's own currency.
            final String fee = Format.amount(getString(R.string.history_details_no_fee), payment.currency);
            builder.add(getString(R.string.field_info_fee), fee);
        }

        builder.build();
    }
}
