/*
 * Draws a summary block with a total balance text, a circular chart and one inflated entry row per
 * product group. The fixed part is a layout inflated into the view itself; setData removes earlier
 * entry rows and chart slices, then appends a row for each Item and hands the slice list to the
 * chart. The Data object carries a flag that setData clears after applying it, so binding the same
 * Data again is skipped, while a new Data, whose flag starts true, is drawn.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.CircularChartView;
import ru.fenrivex.physical.utils.Format;

public class MyFinanceView extends LinearLayout {
    /**
     * One entry row: chart fraction, icon, title and already formatted balance. The private
     * constructor leaves creation to the nested subclasses below, which fill these fields
     * themselves.
     */
    public static class Item {
        double fraction = 0;
        Drawable icon;
        String title;
        String balance;

        private Item() {}
    }

    public static class Data {
        public final List<Item> listItems = new ArrayList<>(0);
        public final List<CircularChartView.Slice> graphData = new ArrayList<>(0);
        public String totalBalance;
        public boolean updateFlag = true; // хак. нужен здесь только для того чтобы избежать двойной подстановки данных
    }

    /**
     * Keeps an entry row with its item and text views, so clear() removes exactly the rows that
     * setData added and leaves the inflated header alone.
     */
    private static class Holder {
        Item item;
        View itemView;
        TextView textTitle;
        TextView textBalance;

        public Holder(View itemView, Item item) {
            this.item = item;
            this.itemView = itemView;

            textTitle = (TextView) itemView.findViewById(R.id.text_title);
            textBalance = (TextView) itemView.findViewById(R.id.text_balance);
        }
    }

    /**
     * The three item kinds differ only in icon and title resource; each passes its fraction and
     * balance text through Format.amount for the shown balance.
     */
    public static class AccountItem extends Item {
        public AccountItem(Context context, double fraction, String balance) {
            icon = ContextCompat.getDrawable(context, R.drawable.ic_my_finance_account);
            title = context.getString(R.string.products_header_accounts);
            this.balance = Format.amount(fraction, balance);
            this.fraction = fraction;
        }
    }

    public static class CardItem extends Item {
        public CardItem(Context context, double fraction, String balance) {
            icon = ContextCompat.getDrawable(context, R.drawable.ic_my_finance_card);
            title = context.getString(R.string.products_header_cards);
            this.balance = Format.amount(fraction, balance);
            this.fraction = fraction;
        }
    }

    public static class DepositItem extends Item {
        public DepositItem(Context context, double fraction, String balance) {
            icon = ContextCompat.getDrawable(context, R.drawable.ic_my_finance_deposit);
            title = context.getString(R.string.products_header_deposits);
            this.balance = Format.amount(fraction, balance);
            this.fraction = fraction;
        }
    }

    private final List<Holder> list = new ArrayList<>(0);

    private final LayoutInflater inflater;

    private final CircularChartView graph;
    private final TextView textBalance;
    private Data data;

    public MyFinanceView(Context context) {
        this(context, null);
    }

    public MyFinanceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(context);

        setOrientation(VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height following the
        // content.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // Attached to this view, so the header layout comes first and entry rows added later by
        // setData follow it in vertical order.
        LayoutInflater.from(context).inflate(R.layout.item_product_my_finance, this, true);

        graph = (CircularChartView) findViewById(R.id.graph);
        textBalance = (TextView) findViewById(R.id.text_balance);
    }

    public void setData(Data data) {
        // The first call always proceeds because no data is set yet; after that, a Data whose flag
        // was already cleared, such as the same object bound again, is ignored.
        if (this.data != null && !data.updateFlag)
            return;

        clear();

        this.data = data;
        this.data.updateFlag = false;

        textBalance.setText(this.data.totalBalance);

        for (Item item : this.data.listItems) {
            // Not attached here; the row is added explicitly below so it lands after the header
            // and previous rows.
            View view = inflater.inflate(R.layout.item_my_finance_entry, this, false);

            Holder vh = new Holder(view, item);

            vh.textTitle.setText(item.title);
            vh.textTitle.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
            vh.textBalance.setText(item.balance);

            vh.itemView.setTag(vh);

            addView(vh.itemView);

            list.add(vh);
        }

        graph.setSlicles(this.data.graphData);
    }

    private void clear() {
        // Removes each row from both the view and the list in one pass; the iterator's own remove
        // keeps the loop valid while the list shrinks.
        Iterator<Holder> it = list.listIterator();
        while (it.hasNext()) {
            Holder vh = it.next();
            removeView(vh.itemView);
            it.remove();
        }
        graph.removeAllSlices();
    }

}
