/*
 * A tab view that switches its label between bold and default text styles and shows or hides an
 * unread marker depending on an unread count.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.fenrivex.physical.R;

public class TabWithNtfsIcon extends LinearLayout {

    /**
     * Kept for the two-argument setTextAppearance, which needs a context.
     */
    private Context context;
    private ImageView unreadIcon;
    private TextView text;

    public TabWithNtfsIcon(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.tab_iconified_ntfs, this);
        initialize();
    }

    /**
     * Any positive count gives the bold style and a visible marker, while zero or a negative count
     * gives the default style and hides it. A null count throws NullPointerException when it is
     * unboxed.
     */
    public void setAppearance(Integer unreadCount) {
        if (unreadCount > 0) {
            text.setTextAppearance(context, R.style.tabNtfsTextBold);
            unreadIcon.setVisibility(VISIBLE);
        } else {
            text.setTextAppearance(context, R.style.tabNtfsTextDefault);
            unreadIcon.setVisibility(GONE);
        }
    }

    private void initialize() {
        unreadIcon = findViewById(R.id.notification_unread_icon);
        text = findViewById(android.R.id.text1);
    }
}
