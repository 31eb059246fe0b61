/*
 * Builds the recent payments strip by hand. A single horizontal LinearLayout sits inside the
 * scroll view, and setItems refills it with one vertical column per Item, holding an icon and up
 * to two lines of name. Sizes are given in dp and converted to pixels with ResUtils.dp2px. The
 * injected Picasso loads the icons that have a URL. A click on a column passes its Item, and its
 * index in the list last given to setItems, to the Listener.
 */
package ru.fenrivex.physical.ui.main.payments.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.cytanex.api.model.Template;

import spike.utils.ResUtils;

/**
 * Horizontal strip of recent payments (the customer's templates) on the payments tab. Each entry
 * shows its icon (from its URL, or the bundled one) and name; a tap goes to the listener.
 */
public class RecentPaymentsView extends HorizontalScrollView {

    /**
     * Icon side, column width and strip padding, all in dp; they are converted to pixels for the
     * current display.
     */
    private static final int ICON_SIZE_DP = 48;
    private static final int ITEM_WIDTH_DP = 88;
    private static final int PADDING_DP = 8;

    public interface Listener {
        /**
         * id is the item's index in the list given to setItems, not a server id.
         */
        void onItemClick(Item item, int id);
    }

    /**
     * An entry: a template (null for the link to all templates), its name and icon.
     */
    public static class Item {
        public final String name;
        @DrawableRes
        public final int icon;
        public final String url;
        public final Template template;

        public Item(String name, @DrawableRes int icon, String url, Template template) {
            this.name = name;
            this.icon = icon;
            this.url = url;
            this.template = template;
        }

        public Item(String name, @DrawableRes int icon) {
            this(name, icon, null, null);
        }
    }

    @Inject
    Picasso picasso;

    private final LinearLayout container;
    private Listener listener;

    public RecentPaymentsView(Context context) {
        super(context);
        App.injector().inject(this);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        int padding = ResUtils.dp2px(context, PADDING_DP);
        container.setPadding(padding, padding, padding, padding);
        addView(container);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setItems(List<Item> items) {
        // Each call replaces every column, so an empty list empties the strip.
        container.removeAllViews();
        Context context = getContext();
        int iconSize = ResUtils.dp2px(context, ICON_SIZE_DP);
        int itemWidth = ResUtils.dp2px(context, ITEM_WIDTH_DP);
        for (int i = 0; i < items.size(); i++) {
            final Item item = items.get(i);
            // A final copy of the index for the click lambda, which cannot capture the changing
            // loop variable i.
            final int id = i;

            LinearLayout itemView = new LinearLayout(context);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView icon = new ImageView(context);
            itemView.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            // TextUtils.isEmpty treats both null and an empty URL as absent. With no URL and an
            // icon of 0, the ImageView stays blank, which needs no clearing because every
            // ImageView here is new.
            if (!TextUtils.isEmpty(item.url)) {
                if (item.icon != 0) {
                    picasso.load(item.url).placeholder(item.icon).error(item.icon).into(icon);
                } else {
                    picasso.load(item.url).into(icon);
                }
            } else if (item.icon != 0) {
                icon.setImageResource(item.icon);
            }

            TextView name = new TextView(context);
            name.setText(item.name);
            name.setGravity(Gravity.CENTER_HORIZONTAL);
            name.setMaxLines(2);
            name.setEllipsize(TextUtils.TruncateAt.END);
            itemView.addView(name, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // listener is read when the click happens, so setListener works whether it is called
            // before or after setItems.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item, id);
                }
            });
            // Every column has the same fixed width, so the strip scrolls once the items are wider
            // than the view.
            container.addView(itemView, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
