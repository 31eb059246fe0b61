/*
 * Transfer variant of the SBP history details screen that changes only two texts: the status
 * description for accepted or draft payments, and the label of the message row.
 */
package ru.fenrivex.physical.ui.main.history.details.sbptransfer;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.sbpcommon.SbpHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

public class SbpTransferHistoryFragment extends SbpHistoryDetailsFragment {

    /**
     * Declared to return the common base type, though the instance built is a
     * SbpTransferHistoryFragment.
     */
    public static SbpHistoryDetailsFragment newInstance(AbstractPayment payment, boolean inbox) {
        return processCommonArguments(payment, inbox, new SbpTransferHistoryFragment());
    }

    @Override
    protected String getPaymentStateDescRes(Payment p, boolean inboxMode) {
        // Accepted and draft share one status text; every other state uses the inherited
        // description.
        return ("accepted".equals(p.state) || "draft".equals(p.state))
                ? getString(R.string.me2me_accepted_state) : super.getPaymentStateDescRes(p, inboxMode);
    }

    @Override
    protected int getMessageTitleRes() {
        return R.string.me2me_history_message_titile;
    }
}
