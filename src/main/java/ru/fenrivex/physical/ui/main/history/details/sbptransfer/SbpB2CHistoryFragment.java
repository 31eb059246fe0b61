/*
 * Shows details of an SBP payment that may carry a refund scenario, reusing the common SBP
 * fragment but writing its own payer and payee blocks. The refundScenario field drives the screen
 * title, the message row label, and where the bank name is read from. A processed state gets its
 * own status text and is dated by charge date instead of creation date. Unlike the common payee
 * block, this one adds a merchant row and shows the payment purpose, with no phone or fee rows.
 */
package ru.fenrivex.physical.ui.main.history.details.sbptransfer;

import android.text.TextUtils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.sbpcommon.SbpHistoryDetailsFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Payment;

public class SbpB2CHistoryFragment extends SbpHistoryDetailsFragment {

    public static SbpB2CHistoryFragment newInstance(AbstractPayment payment, boolean inbox) {
        return processCommonArguments(payment, inbox, new SbpB2CHistoryFragment());
    }

    @Override
    protected String getPaymentStateDescRes(Payment p, boolean inboxMode) {
        // Exact, case-sensitive match; any other state, including PROCESSED in upper case, falls
        // back to the inherited text.
        if ("processed".equals(p.state)) {
            return getString(R.string.sbp_b2c_state_processed);
        } else {
            return super.getPaymentStateDescRes(p, inboxMode);
        }
    }

    @Override
    protected int getMessageTitleRes() {
        // getPayment() and its sbpData must be non-null here. An empty scenario picks one label,
        // and any scenario code picks the purpose label.
        if (TextUtils.isEmpty(getPayment().sbpData.refundScenario)) {
            return R.string.me2me_history_message_titile;
        } else return R.string.sbp_transfer_purpose;
    }

    @Override
    protected void addPayerBlock(Payment p, boolean inboxMode) {
        PmLayoutBuilder info = new PmLayoutBuilder(root);

        addHeader(root).setText(inboxMode ? R.string.payments_payee : R.string.payments_payer);
        info.addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding_small));

        // Same choice as the common block: the account is shown before the card, and with neither
        // only the header and spaces remain.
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

        // With a non-empty refundScenario, the counterparty bank is skipped and the bank of
        // p.payer.account is shown instead, whatever inboxMode is; that account's bank must then
        // be non-null. Example: scenario B2CCB with a counterparty bank name set still lands in
        // the else branch.
        if (!TextUtils.isEmpty(p.sbpData.counterpartyBankName) && TextUtils.isEmpty(p.sbpData.refundScenario)) {
            info.add(getString(R.string.history_details_bank_name), p.sbpData.counterpartyBankName, R.drawable.ic_field_other_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        } else if (p.payer.account != null && !TextUtils.isEmpty(p.payer.account.bank.name)) {
            info.add(getString(R.string.history_details_bank_name), p.payer.account.bank.name, R.drawable.ic_field_other_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }
        if (!TextUtils.isEmpty(p.sbpData.counterpartyName)) {
            // The label follows inboxMode, naming the payer for incoming payments and the payee
            // otherwise.
            info.add(getString(inboxMode ? R.string.history_payer_name : R.string.history_payee_name), p.sbpData.counterpartyName, R.drawable.ic_field_other_selected).addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }
        if (!TextUtils.isEmpty(p.sbpData.merchantName)) {
            info.add(getString(R.string.sbp_merchant), p.sbpData.merchantName, R.drawable.ic_field_other_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }

        if (!TextUtils.isEmpty(p.purpose)) {
            // The text is p.purpose here, not sbpData.message, with the label from
            // getMessageTitleRes.
            info.add(getString(getMessageTitleRes()), p.purpose, R.drawable.ic_field_other_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }
        if (!TextUtils.isEmpty(p.sbpData.sbpOperationId)) {
            info.add(getString(R.string.sbp_operation_id), p.sbpData.sbpOperationId, R.drawable.ic_field_other_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }

        // This variant adds no phone or fee rows before building.
        info.build();
    }

    @Override
    protected void fillPaymentDate(Payment p) {
        // Processed payments show the charge date and all others the creation date; both fill the
        // same format string, with the payment number first.
        if ("processed".equals(p.state)) {
            textPaymentDate.setText(String.format(getString(R.string.history_details_date),
                    p.number, Format.timestampToHumanDateExact(p.chargeDate)));
        } else {
            textPaymentDate.setText(String.format(getString(R.string.history_details_date),
                    p.number, Format.timestampToHumanDateExact(p.createDate)));
        }
    }

    @Override
    public String getTitle() {
        Payment p = getPayment();
        // With no payment or no scenario, the inherited title is kept. p.sbpData must be non-null
        // whenever p is.
        if(p == null || TextUtils.isEmpty(p.sbpData.refundScenario)){
            return super.getTitle();
        }

        // Only B2COTHR and B2CCB get their own titles; any other scenario code also falls back to
        // the inherited title.
        if("B2COTHR".equals(p.sbpData.refundScenario)){
            return getString(R.string.activity_history_title_b2cothr);
        } else if("B2CCB".equals(p.sbpData.refundScenario)){
            return getString(R.string.activity_history_title_b2ccb);
        }

        return super.getTitle();
    }
}
