/*
 * Picks a drawable for a payment-template category by matching Russian keywords in the lowercased
 * category name. The three public entry points select the template, recent-payment or history icon
 * family. Each passes its family default and an index of 0, 1 or 2. get() then uses that index to
 * choose one of the three drawables listed for the matched keyword.
 */
package ru.fenrivex.physical.utils;

import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.TemplateCategory;

public final class Drawables extends BaseDrawables {
    /**
     * These values are positions in the varargs list passed to get(), so they must follow the
     * argument order: template, recent, history.
     */
    private static final int ICON_TYPE_DEFAULT = 0, ICON_TYPE_RECENT = 1, ICON_TYPE_HISTORY = 2;

    public static int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_internal;
    }

    public static int getDefaultRecentIcon() {
        return R.drawable.ic_payment_recent_default;
    }

    public static int getDefaultHistoryIcon() {
        return R.drawable.ic_history_default;
    }

    public static int getTemplateIcon(TemplateCategory category) {
        return getTemplateIconInternal(category, getDefaultTemplateIcon(), ICON_TYPE_DEFAULT);
    }

    public static int getRecentPaymentIcon(TemplateCategory category) {
        return getTemplateIconInternal(category, getDefaultRecentIcon(), ICON_TYPE_RECENT);
    }

    public static int getHistoryPaymentIcon(TemplateCategory category) {
        return getTemplateIconInternal(category, getDefaultHistoryIcon(), ICON_TYPE_HISTORY);
    }

    private static int getTemplateIconInternal(TemplateCategory category, int defaultIcon, int type) {
        if (category == null)
            return defaultIcon;

        // Keywords are tested in order and the first hit wins. For example, "мобильный интернет"
        // gets the mobile icon because "мобиль" is checked before "интернет".
        String name = category.name.toLowerCase(Locale.getDefault())
                .toLowerCase(Locale.getDefault());

        // Only the template family has a tax icon; recent and history callers get their own
        // default.
        if (name.contains("налог"))
            return get(type, R.drawable.ic_payment_taxes, defaultIcon, defaultIcon);

        if (name.contains("мобиль"))
            return get(type, R.drawable.ic_payment_mobile, R.drawable.ic_payment_recent_mobile, R.drawable.ic_history_mobile);

        if (name.contains("телефон"))
            return get(type, R.drawable.ic_payment_phone, R.drawable.ic_payment_recent_phone, R.drawable.ic_history_phone);

        if (name.contains("телевид"))
            return get(type, R.drawable.ic_payment_tv, R.drawable.ic_payment_recent_tv, R.drawable.ic_history_tv);

        if (name.contains("образов") || name.contains("обучен"))
            return get(type, R.drawable.ic_payment_education, R.drawable.ic_payment_recent_education, R.drawable.ic_history_education);

        if (name.contains("коммун") || name.contains("муп") || name.contains("услуг"))
            return get(type, R.drawable.ic_payment_ps, R.drawable.ic_payment_recent_ps, R.drawable.ic_history_ps);

        if (name.contains("товар"))
            return get(type, R.drawable.ic_payment_goods, R.drawable.ic_payment_recent_goods, R.drawable.ic_history_goods);

        // History has no e-commerce icon and falls back to the history default.
        if (name.contains("электрон"))
            return get(type, R.drawable.ic_payment_ecommerce, R.drawable.ic_payment_recent_ecommerce, defaultIcon);

        if (name.contains("детск"))
            return get(type, R.drawable.ic_payment_nursery, R.drawable.ic_payment_recent_nursery, R.drawable.ic_history_nursery);

        if (name.contains("кредит"))
            return get(type, R.drawable.ic_payment_loan, R.drawable.ic_payment_recent_loan, R.drawable.ic_history_loan);

        if (name.contains("интернет"))
            return get(type, R.drawable.ic_payment_internet, R.drawable.ic_payment_recent_internet, R.drawable.ic_history_internet);

        if (name.contains("штраф"))
            return get(type, R.drawable.ic_payment_penalty, R.drawable.ic_payment_recent_penalty, R.drawable.ic_history_penalty);

        if (name.contains("займ"))
            return get(type, R.drawable.ic_payment_loan2, R.drawable.ic_payment_recent_loan2, R.drawable.ic_history_loan2);

        if (name.contains("социа"))
            return get(type, R.drawable.ic_payment_social, R.drawable.ic_payment_recent_social, R.drawable.ic_history_social);

        return defaultIcon;
    }

    /**
     * For example, ICON_TYPE_RECENT (1) with a mobile category returns ic_payment_recent_mobile,
     * the second drawable in the list.
     */
    private static int get(int index, int... drawables) {
        return drawables[index];
    }

    private Drawables() {
        throw new AssertionError();
    }
}
