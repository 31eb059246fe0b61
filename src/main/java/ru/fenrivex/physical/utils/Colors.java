/*
 * Maps a payment-state code to a color resource; only the rejected color depends on isPrimary.
 */
package ru.fenrivex.physical.utils;

import ru.fenrivex.physical.R;

public final class Colors {
    private Colors() {
        throw new AssertionError();
    }

    public static int getPaymentStateColor(String state, boolean isPrimary) {
        // String.valueOf turns null into "null", so a null state reaches the default draft color
        // instead of throwing.
        switch (String.valueOf(state)) {
            case "cancelled":
            case "rejected":
                return isPrimary ? R.color.colorAccent : R.color.operation_state_rejected;
            case "processed":
            case "draft":
                return R.color.operation_state_accepted;
        }
        return R.color.operation_state_draft;
    }
}
