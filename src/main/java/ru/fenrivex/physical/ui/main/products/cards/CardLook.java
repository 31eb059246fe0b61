/*
 * Maps a card's display name and two flags to a visual style. Each constant pairs a background
 * drawable with an icon drawable, and from() picks a constant by case-insensitive substring checks
 * on the name. The checks run in a fixed order, so the more specific patterns are tested before
 * the broader ones that would also match them.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.Locale;

import ru.fenrivex.physical.R;

enum CardLook {
    UNDEFINED(R.drawable.bg_product_card_foreign),
    VIRTUAL(R.drawable.bg_product_card_virtual, R.drawable.logo),
    VISA(R.drawable.bg_product_card_visa_classic_paypass),
    VISA_GOLD(R.drawable.bg_product_card_gold_visa),
    VISA_ELECTRON(R.drawable.bg_product_card_visa_electron),
    MC(R.drawable.bg_product_card_mc_standard),
    MC_GOLD(R.drawable.bg_product_card_gold_mc),
    PLATINUM_PAYPASS_DEBIT(R.drawable.bg_product_card_platinum_paypass_debit, R.drawable.logo_platinum),
    PLATINUM_PAYPASS_CREDIT(R.drawable.bg_product_card_platinum_paypass_credit),
    PLATINUM(R.drawable.bg_product_card_platinum),
    MAESTRO(R.drawable.bg_product_card_maestro),
    MIR(R.drawable.bg_product_card_mir, R.drawable.logo_white),
    ;

    final int background;
    final int icon;

    /**
     * Constants given only a background use R.drawable.logo as their icon.
     */
    CardLook(@DrawableRes int background) {
        this(background, R.drawable.logo);
    }

    CardLook(@DrawableRes int background, @DrawableRes int icon) {
        this.background = background;
        this.icon = icon;
    }

    /**
     * Lowercasing with Locale.US makes matching independent of the device locale's case rules. The
     * name must be non-null, and a name that matches no pattern yields UNDEFINED.
     */
    static CardLook from(@NonNull String cardName, boolean recognizedPaypass, boolean debit) {
        String lowerCaseName = cardName.toLowerCase(Locale.US);

        if (lowerCaseName.contains("virtual"))
            return VIRTUAL;

        // "platinum" is checked before any brand, so "Visa Platinum" gets a platinum look. The
        // paypass flag picks between the plain and paypass variants, and debit only matters once
        // paypass is recognized.
        if (lowerCaseName.contains("platinum")) {
            if (!recognizedPaypass)
                return PLATINUM;

            if (debit)
                return PLATINUM_PAYPASS_DEBIT;
            else
                return PLATINUM_PAYPASS_CREDIT;
        }

        // "visa gold" and "visa electron" must be tested before plain "visa", which matches both.
        // For example, "Visa Electron Instant" gives VISA_ELECTRON, not VISA. "mastercard gold" is
        // placed before "master" for the same reason.
        if (lowerCaseName.contains("visa gold"))
            return VISA_GOLD;

        if (lowerCaseName.contains("visa electron"))
            return VISA_ELECTRON;

        if (lowerCaseName.contains("visa"))
            return VISA;

        if (lowerCaseName.contains("mastercard gold"))
            return MC_GOLD;

        if (lowerCaseName.contains("master"))
            return MC;

        if (lowerCaseName.contains("maestro"))
            return MAESTRO;

        // This compares a Cyrillic word against the lowercased name.
        if (lowerCaseName.contains("мир"))
            return MIR;

        return UNDEFINED;
    }
}
