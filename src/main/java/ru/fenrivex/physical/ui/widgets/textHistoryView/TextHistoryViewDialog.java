/*
 * Shows a list of previously entered strings in a dialog and hands the tapped one back to the
 * caller. The caller sets Callbacks, then passes the strings to setListItems, which builds a fresh
 * adapter over them. Tapping a row reports that string through onChoice and cancels the dialog. A
 * null or empty list makes the lce layout show the empty-history message.
 */
package ru.fenrivex.physical.ui.widgets.textHistoryView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class TextHistoryViewDialog extends Dialog {

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.lce)
    PmLceLayout lce;

    private Callbacks callbacks;

    public ArrayList<String> items;

    public TextHistoryViewDialog(Context context) {
        super(context, R.style.Pervomay_Dialog);

        // The view is inflated with a null parent and set as content before binding, so
        // ButterKnife can find the list and lce views inside the dialog.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_text_edit_history, null);
        setContentView(contentView);
        ButterKnife.bind(this);
        list.addItemDecoration(new ItemSeparatorDecoration(App.core().getContext()));
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * The click handler calls the Callbacks stored earlier, so setCallbacks has to come first. A
     * null list still gets an adapter, which reports zero rows.
     */
    public void setListItems(List<String> items) {
        if (items == null || items.size() == 0)
            lce.showEmpty(R.string.gisgmp_history_list_empty);

        Adapter adapter = new Adapter(getContext());
        list.setAdapter(adapter);
        adapter.setDataset(items);
        // After the choice is delivered, cancel() closes the dialog.
        adapter.setListener((item, position) -> {
            callbacks.onChoice(item);
            cancel();
        });
    }

    private static class Adapter extends RecyclerView.Adapter<Adapter.ItemHolder> {

        private final LayoutInflater inflater;

        private List<String> dataset;

        private Listener listener;

        Adapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setDataset(List<String> dataset) {
            this.dataset = dataset;
            notifyDataSetChanged();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_edit_text_history, parent, false);

            ItemHolder itemHolder = new ItemHolder(view);

            // The holder's position is read at click time rather than captured here, because a
            // recycled holder is rebound to other rows.
            view.setOnClickListener(v -> {
                if (listener == null) return;
                int position = itemHolder.getAdapterPosition();
                // NO_POSITION occurs while a row is being removed or its data awaits layout, and
                // such clicks are ignored.
                if (position == RecyclerView.NO_POSITION) return;
                listener.onItemClick(dataset.get(position), position);
            });

            return itemHolder;
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            String item = dataset.get(position);
            holder.itemText.setText(item);
        }

        @Override
        public int getItemCount() {
            // A null dataset counts as empty, so the list renders no rows.
            if (dataset != null)
                return dataset.size();
            return 0;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public interface Listener {
            void onItemClick(String item, int position);
        }

        static class ItemHolder extends RecyclerView.ViewHolder {
            TextView itemText;

            ItemHolder(View itemView) {
                super(itemView);
                itemText = (TextView) itemView.findViewById(R.id.item_text);
            }
        }
    }

    public interface Callbacks {
        void onChoice(String value);
    }
}
