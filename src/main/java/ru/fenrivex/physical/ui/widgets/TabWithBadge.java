/*
 * A tab view that inflates an icon-and-badge layout into itself, caches the two child views once
 * in the constructor, and lets callers set the icon and a badge count.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import ru.fenrivex.physical.R;

/**
 * Вью таб с иконкой и бэйджем
 */
public class TabWithBadge extends LinearLayout {

    private ImageView icon;
    private TextView badge;

    public TabWithBadge(Context context) {
        super(context);
        // Inflation must come before initialize(), because the lookups there search the freshly
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.tab_iconified, this);
        initialize();
    }


    public void setIcon(@DrawableRes int id) {
        icon.setImageResource(id);
    }

    /**
     * Zero hides the badge, and any other count shows it with the text capped at 99. For example,
     * 7 shows "7" and 150 shows "99+". Negative counts are shown as they are, so -3 gives "-3".
     */
    public void setBadgeCount(int count) {
        if (count == 0) {
            badge.setVisibility(GONE);
        } else {
            badge.setVisibility(VISIBLE);
            String textCount = count > 99 ? "99+" : "" + count;
            badge.setText(textCount);
        }
    }

    private void initialize() {
        icon = findViewById(R.id.icon);
        badge = findViewById(R.id.badge);
    }
}
