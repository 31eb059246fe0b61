/*
 * Shows details of an SBP payment in which the refundScenario field decides the title and most
 * rows. With no scenario (isB2C is true), the counterparty bank name is preferred, the message row
 * shows sbpData.message, and a fee row is always added, showing zero when no fee is set. With a
 * scenario, the bank name comes from the payee's account, the message row shows the purpose, and
 * no fee row appears. A processed state gets its own status text and is dated by charge date. The
 * payer block works as in the common fragment.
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

public class SbpC2BHistoryFragment extends SbpHistoryDetailsFragment {

    public static SbpC2BHistoryFragment newInstance(AbstractPayment payment, boolean inbox) {
        return processCommonArguments(payment, inbox, new SbpC2BHistoryFragment());
    }

    @Override
    protected String getPaymentStateDescRes(Payment p, boolean inboxMode) {
        // Case-sensitive match on processed; other states use the inherited text.
        if ("processed".equals(p.state)) {
            return getString(R.string.sbp_c2b_state_processed);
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

        Account payerAccount = inboxMode ? p.payee.account : p.payer.account;
        Card payerCard = inboxMode ? p.payee.card : p.payer.card;
        // The account is shown before the card; with neither, only the header and spaces remain.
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

        // isB2C is true exactly when refundScenario is null or empty, and it steers the bank,
        // message and fee rows below.
        boolean isB2C = TextUtils.isEmpty(p.sbpData.refundScenario);

        // The counterparty bank is used only without a scenario. Otherwise, or when that name is
        // empty, the bank of p.payee.account is tried; its bank must be non-null whenever the
        // account exists.
        if (!TextUtils.isEmpty(p.sbpData.counterpartyBankName) && isB2C) {
            info.add(getString(R.string.history_details_bank_name), p.sbpData.counterpartyBankName, R.drawable.ic_field_other_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        } else if (p.payee.account != null && !TextUtils.isEmpty(p.payee.account.bank.name)) {
            info.add(getString(R.string.history_details_bank_name), p.payee.account.bank.name, R.drawable.ic_field_other_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }
        if (!TextUtils.isEmpty(p.sbpData.counterpartyName)) {
            // Unlike the B2C screen, the label is always the payee name, regardless of inboxMode.
            info.add(getString(R.string.history_payee_name), p.sbpData.counterpartyName, R.drawable.ic_field_other_selected).addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }
        if (!TextUtils.isEmpty(p.sbpData.merchantName)) {
            info.add(getString(R.string.sbp_merchant), p.sbpData.merchantName, R.drawable.ic_field_other_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }

        // The message text depends on the scenario: p.purpose with one, sbpData.message without.
        // Both use the getMessageTitleRes label, which switches on the same condition.
        if (!isB2C) {
            if (!TextUtils.isEmpty(p.purpose)) {
                info.add(getString(getMessageTitleRes()), p.purpose, R.drawable.ic_field_other_selected)
                        .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
            }
        } else if (!TextUtils.isEmpty(p.sbpData.message)) {
            info.add(getString(getMessageTitleRes()), p.sbpData.message, R.drawable.ic_field_other_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }

        // Operation ids that contain the substring ekass, matched case-sensitively, are hidden,
        // just like empty ones.
        if (!TextUtils.isEmpty(p.sbpData.sbpOperationId) && !p.sbpData.sbpOperationId.contains("ekass")) {
            info.add(getString(R.string.sbp_operation_id), p.sbpData.sbpOperationId, R.drawable.ic_field_other_selected)
                    .addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
        }

        // Only payments without a scenario get a fee row, and they always get one: a null fee is
        // shown as Format.amount(0.0, p.currency).
        if (isB2C) {
            if (p.fee != null) {
                info.add(getString(R.string.field_info_fee), Format.amount(p.fee.amount, p.fee.currency), 0);
            } else {
                info.add(getString(R.string.field_info_fee), Format.amount(Double.valueOf(0), p.currency), 0);
            }
        }

        info.build();
    }

    @Override
    protected void fillPaymentDate(Payment p) {
        // Processed payments are dated by charge date and all others by creation date, after the
        // payment number.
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
        if (p == null || TextUtils.isEmpty(p.sbpData.refundScenario)) {
            return super.getTitle();
        }

        // Three scenario codes map to titles. There is no default, so any other code drops through
        // to the inherited title; refundScenario is non-empty here, so the switch never sees null.
        switch (p.sbpData.refundScenario){
            case "C2BRFND" :
                return getString(R.string.activity_history_title_c2brfnd);
            case "C2BPL" :
                return getString(R.string.activity_history_title_c2bpl);
            case "C2BCBRFND" :
                return getString(R.string.activity_history_title_c2bcbrfnd);
        }

        return super.getTitle();
    }
}
