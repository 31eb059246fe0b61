/*
 * Maps card-type names and payment-state codes to drawable resource IDs, and resolves the theme's
 * selectable background. Every method is a static lookup with no shared state. Card-type matching
 * lowercases the input and tests substrings in a fixed order, so the first match wins.
 */
package ru.fenrivex.physical.utils;

import android.content.Context;
import android.util.TypedValue;

import java.util.Locale;

import ru.fenrivex.physical.R;

abstract class BaseDrawables {
    /**
     * Null and unmatched types get the generic small icon, never 0. Maestro shares the Mastercard
     * icon here, unlike in getCardTypeIcon.
     */
    public static int getCardTypeIconSmall(String type) {
        if (type == null)
            return R.drawable.ic_card_type_unknown_small;
        type = type.toLowerCase(Locale.US);
        if (type.contains("master") || type.contains("maestro"))
            return R.drawable.ic_card_type_mc_small;
        if (type.contains("visa"))
            return R.drawable.ic_card_type_visa_small;
        if (type.contains("мир"))
            return R.drawable.ic_card_type_mir_small;
        if (type.contains("прио"))
            return R.drawable.ic_card_type_prio_small;
        return R.drawable.ic_card_type_unknown_small;
    }

    /**
     * Returns 0 for null or unmatched types, so callers must treat 0 as "no icon" rather than use
     * it as a resource.
     */
    public static int getCardTypeIcon(String type) {
        if (type == null)
            return 0;
        type = type.toLowerCase(Locale.US);
        if (type.contains("master"))
            return R.drawable.ic_card_type_mc;
        if (type.contains("maestro"))
            return R.drawable.ic_card_type_maestro;
        // This test must stay before the contains("visa") test. Only the exact name "visa classic"
        // gets its own icon, while "visa gold" falls through to the generic Visa one.
        if (type.equals("visa classic"))
            return R.drawable.ic_card_type_visa_pw;
        if (type.contains("visa"))
            return R.drawable.ic_card_type_visa;
        if (type.contains("мир"))
            return R.drawable.ic_card_type_mir;
        if (type.contains("прио"))
            return R.drawable.ic_card_type_prio;
        return 0;
    }

    public static int getSelectableItemBackground(Context context) {
        TypedValue tv = new TypedValue();
        // The third argument resolves references, so resourceId holds the drawable itself. A theme
        // without the attribute yields 0.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true))
            return tv.resourceId;
        return 0;
    }

    /**
     * Starts from the draft icon, so a null or unrecognised state returns it. whiteBg picks the
     * light-background variant. isSbp only changes the cancelled and rejected result, and it takes
     * precedence over whiteBg there.
     */
    public static int getPaymentStateIcon(String state, boolean whiteBg, boolean isSbp) {
        int result;

        if (whiteBg) {
            result = R.drawable.ic_payment_state_draft_white;
        } else {
            result = R.drawable.ic_payment_state_draft;
        }

        if (state == null) {
            return result;
        }

        switch (state) {
            case "cancelled":
            case "rejected":
                if (isSbp) {
                    result = R.drawable.ic_sbp_state_rejected;
                } else if (whiteBg) {
                    result = R.drawable.ic_payment_state_rejected_white;
                } else
                    result = R.drawable.ic_payment_state_rejected;
                break;
            case "processed":
            case "draft":
                if (whiteBg)
                    result = R.drawable.ic_payment_state_accepted_white;
                else
                    result = R.drawable.ic_payment_state_accepted;
                break;
            case "accepted":
            case "sbp_pulled":
                if (whiteBg)
                    result = R.drawable.ic_payment_state_sent_white;
                else
                    result = R.drawable.ic_atm_schedule_normal;
                break;
            default:
                break;
        }
        return result;
    }
}
