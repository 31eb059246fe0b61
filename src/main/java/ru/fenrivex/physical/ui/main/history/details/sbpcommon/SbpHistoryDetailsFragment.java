/*
 * Shows the details of one SBP payment from history on the shared history-details screen. onCreate
 * injects the presenter and attaches this fragment to it. onCreateView puts a logo ahead of
 * whatever root already holds. The overridden hooks choose the state icon, reveal the share
 * button, and fill the payer, payee and fields blocks. Each block writes a header into root and
 * then queues rows through a PmLayoutBuilder. Subclasses can change the message row label through
 * getMessageTitleRes, and can replace whole blocks.
 */
package ru.fenrivex.physical.ui.main.history.details.sbpcommon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Payment;

public class SbpHistoryDetailsFragment extends AbstractHistoryDetailsFragment {
    @Inject
    SbpHistoryDetailsPresenter presenter;

    /**
     * Every subclass repeats this factory with its own instance, so the fragment returned is of
     * the subclass type.
     */
    public static SbpHistoryDetailsFragment newInstance(AbstractPayment payment, boolean inbox) {
        return processCommonArguments(payment, inbox, new SbpHistoryDetailsFragment());
    }

    @Override
    protected SbpHistoryDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attach: until it runs, presenter is null and the next line
        // would throw NullPointerException.
        App.injector().inject(this);
        getPresenter().attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The logo goes in at index 0, so it sits before every child root holds now and before any
        // child later appended with a plain addView.
        View logo = getLayoutInflater().inflate(R.layout.sbp_logo, root, false);
        root.addView(logo, 0);
        return v;
    }

    @Override
    protected int getPaymentIcon(Payment p) {
        // Stays 0 for any state not listed, such as draft. p.state must not be null, because a
        // switch on a null String throws NullPointerException.
        int iconRes = 0;
        switch (p.state) {
            case "accepted":
                iconRes = R.drawable.ic_details_state_accepted;
                break;
            case "processed":
                iconRes = R.drawable.ic_details_state_complete;
                break;
            case "rejected":
            case "cancelled":
                iconRes = R.drawable.ic_details_state_rejected;
                break;
        }
        return iconRes;
    }

    @Override
    protected void setupButtons(Payment p) {
        // equalsIgnoreCase also accepts PROCESSED, while getPaymentIcon matches states
        // case-sensitively. For every other state the button keeps its existing visibility.
        if (!"processed".equalsIgnoreCase(p.state)) return;

        btnShare.setVisibility(View.VISIBLE);
    }

    @Override
    protected void addPayerBlock(Payment p, boolean inboxMode) {
        PmLayoutBuilder info = new PmLayoutBuilder(root);

        // In inbox mode the roles flip: the header reads payee and the data below comes from
        // p.payee, so the header and the data stay on the same side.
        addHeader(root).setText(inboxMode ? R.string.payments_payee : R.string.payments_payer);
        info.addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding_small));

        // An account wins over a card. If both are null, the block holds only its header and
        // spaces. p.payer and p.payee must be non-null.
        Account payerAccount = inboxMode ? p.payee.account : p.payer.account;
        Card payerCard = inboxMode ? p.payee.card : p.payer.card;
        if (payerAccount != null) {
            info.add(getString(R.string.history_details_account), Format.accountNumber(payerAccount), R.drawable.ic_info_card);
        } else if (payerCard != null) {
            info.add(getString(R.string.history_details_account), Format.cardPan(payerCard), R.drawable.ic_info_card);
        }
        info.addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));

        info.build();
    }

    @Override
    protected void addPayeeBlock(Payment p, boolean inboxMode) {
        PmLayoutBuilder info = new PmLayoutBuilder(root);

        addHeader(root).setText(inboxMode ? R.string.payments_payer : R.string.payments_payee);
        info.addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding_small));
        // Each sbpData row appears only when its text is non-empty, and it is followed by a
        // standard space. p.sbpData itself must be non-null.
        if (!TextUtils.isEmpty(p.sbpData.counterpartyBankName)) {
            info.add(getString(R.string.history_details_bank_name), p.sbpData.counterpartyBankName, R.drawable.ic_field_other_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }
        if (!TextUtils.isEmpty(p.sbpData.counterpartyName)) {
            info.add(getString(inboxMode ? R.string.history_payer_name : R.string.history_payee_name), p.sbpData.counterpartyName, R.drawable.ic_field_other_selected).addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }
        if (!TextUtils.isEmpty(p.sbpData.typeValue)) {
            // Keeps only digits, then drops one leading 00 pair. "+7 (912) 345-67-89" gives
            // 79123456789, and "0044 20 1234 5678" gives 442012345678.
            String number = p.sbpData.typeValue.replaceAll("[^0-9]", "").replaceAll("^00", "");
            // Only an 11-digit number starting with 79 or 89 goes to Format.formatPhoneNumber.
            // 79123456789 qualifies, while 442012345678 is shown as +442012345678.
            boolean ruPhone = (number.startsWith("79") || number.startsWith("89")) && number.length() == 11;
            number = ruPhone ? Format.formatPhoneNumber(number) : String.format("+%1$s", number);
            info.add(getString(R.string.sbp_transfer_phone), number, R.drawable.ic_field_phone_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }
        if (!TextUtils.isEmpty(p.sbpData.message)) {
            // The label comes from getMessageTitleRes, so subclasses can retitle this row without
            // rewriting the block.
            info.add(getString(getMessageTitleRes()), p.sbpData.message, R.drawable.ic_field_other_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }
        if (!TextUtils.isEmpty(p.sbpData.sbpOperationId)) {
            info.add(getString(R.string.sbp_operation_id), p.sbpData.sbpOperationId, R.drawable.ic_field_other_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }
        if (p.fee != null) {
            // The fee row has no icon and, being the last row, no trailing space.
            info.add(getString(R.string.field_info_fee), Format.amount(p.fee.amount, p.fee.currency), 0);
        }

        info.build();
    }

    /**
     * There is no separate fields block for these payments; every detail row is written by the
     * payer and payee blocks.
     */
    @Override
    protected void addFieldsBlock(Payment p, boolean inboxMode) {
    }

    /**
     * Default label for the message row; subclasses return their own.
     */
    protected int getMessageTitleRes() {
        return R.string.sbp_transfer_message_to_payee;
    }
}
