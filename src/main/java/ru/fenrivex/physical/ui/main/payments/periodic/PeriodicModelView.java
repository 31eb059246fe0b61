/*
 * Works out the row text and styling for one periodic payment once, when the row model is built.
 * It produces the amount with a leading minus, a period label from the interval type, and a state
 * label, icon and color resource picked from the lower-cased state. getDescription chooses which
 * payee name is shown. hashCode is based only on the payment id, and the adapter uses it as the
 * item id.
 */
package ru.fenrivex.physical.ui.main.payments.periodic;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.Strings;
import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;

class PeriodicModelView extends ModelView<PeriodicPayment> {
    final String amount;
    final String periodDesc;
    final String stateDesc;
    final int stateIcon;
    final int stateColor;

    PeriodicModelView(PeriodicPayment payment) {
        super(payment);
        // Whatever Format.amount returns for the amount and currency is prefixed with "- ", so "X"
        // becomes "- X".
        this.amount = String.format("- %1$s", Format.amount(payment.amount, payment.currency));
        this.periodDesc = getPeriodDesc(payment.intervalType);

        // A null state gets a fixed "unknown" label, no icon (0) and the draft color, and skips
        // the lookups, which need a non-null string.
        if (payment.state == null) {
            this.stateDesc = "Неизвестно";
            this.stateIcon = 0;
            this.stateColor = R.color.operation_state_draft;
        } else {
            // The state is lower-cased before every lookup, so "ACTIVE" and "active" give the same
            // label, icon and color.
            this.stateDesc = Strings.getPaymentStateDescRes(payment.state.toLowerCase(), false, false);
            this.stateIcon = getPeriodicStateIcon(payment.state.toLowerCase());
            this.stateColor = getPeriodicStateColor(payment.state.toLowerCase());
        }
    }

    private int getPeriodicStateIcon(String paymentState) {
        switch (paymentState) {
            case "active":
                return R.drawable.ic_payment_state_accepted;
            case "cancelled":
                return R.drawable.ic_payment_state_rejected;
            case "completed":
                return R.drawable.ic_periodic_state_completed;
            default:
                return R.drawable.ic_payment_state_draft;
        }
    }

    private int getPeriodicStateColor(String paymentState) {
        // "cancelled" and "completed" share the rejected color even though each has its own icon.
        // Any other state gets the draft color.
        switch (paymentState) {
            case "active":
                return R.color.operation_state_accepted;
            case "cancelled":
            case "completed":
                return R.color.operation_state_rejected;
            default:
                return R.color.operation_state_draft;
        }
    }

    private String getPeriodDesc(String periodType) {
        // Only these four interval types have a label. Any other non-null value gives an empty
        // period text.
        switch (periodType) {
            case "days":
                return "Ежедневный";
            case "weeks":
                return "Еженедельный";
            case "months":
                return "Ежемесячный";
            case "years":
                return "Ежегодный";
            default:
                return "";
        }
    }

    String getDescription() {
        // actualPayeeName is shown when present; payeeName is used only when it is null.
        return model.actualPayeeName == null ? model.payeeName : model.actualPayeeName;
    }

    @Override
    public int hashCode() {
        return model.id.hashCode();
    }
}
