/*
 * Shows bank template categories and templates in one RecyclerView list, both drawn from the
 * item_template layout and bound by the shared Holder. Filtering keeps the rows whose name
 * contains the criteria, ignoring case. The adapter is itself the click listener of every row:
 * onBindViewHolder tags each row with its position, and onClick reads that tag back, finds the
 * item and calls the Listener method that matches the item's subclass. Icons load through the
 * injected Picasso, so injection must be done before the first bind.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.rx.RxFilter;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;

/**
 * Rows of bank template categories and templates, filtered by name; a click goes to the listener
 * by the kind of row.
 */
public class BankTemplateCategoryAdapter extends FilterableAdapter<BankTemplateCategoryAdapter.Holder, AbstractTemplateModelView>
        implements View.OnClickListener {

    public interface Listener {
        void onTemplateClick(BankTemplateModelView view);

        void onCategoryClick(BankTemplateCategoryModelView view);
    }

    @Inject
    Picasso picasso;

    private final LayoutInflater inflater;
    private Listener listener;

    public BankTemplateCategoryAdapter(Context context, List<AbstractTemplateModelView> dataset) {
        super(dataset);
        inflater = LayoutInflater.from(context);
        // Fills the @Inject picasso field; without it onBindViewHolder would pass null to
        // Holder.bind.
        App.injector().inject(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean applyFilterForItem(AbstractTemplateModelView item, String criteria) {
        return RxFilter.containsIgnoreCase(item.name, criteria);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_template, parent, false);
        // One listener object serves all rows. The row is told apart later by the tag set in
        // onBindViewHolder, not here, because a holder is reused for different positions.
        view.setOnClickListener(this);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AbstractTemplateModelView item = getItem(position);
        holder.itemView.setTag(position);
        holder.bind(item, picasso);
    }

    @Override
    public void onClick(View v) {
        // A row that was never bound has no Integer tag, so the click is dropped, as it is when no
        // listener is set.
        if (listener == null || !(v.getTag() instanceof Integer)) {
            return;
        }
        AbstractTemplateModelView item = getItem((Integer) v.getTag());
        // Items of any other subclass of AbstractTemplateModelView match neither branch, and the
        // click does nothing.
        if (item instanceof BankTemplateModelView) {
            listener.onTemplateClick((BankTemplateModelView) item);
        } else if (item instanceof BankTemplateCategoryModelView) {
            listener.onCategoryClick((BankTemplateCategoryModelView) item);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView imageIcon;
        public final TextView textName;
        public final View buttonRemove;

        public Holder(View itemView) {
            super(itemView);
            imageIcon = itemView.findViewById(R.id.image_icon);
            textName = itemView.findViewById(R.id.text_name);
            buttonRemove = itemView.findViewById(R.id.btn_remove);
        }

        /**
         * The icon is loaded from its URL, with the bundled icon while loading and on failure.
         */
        public void bind(AbstractTemplateModelView item, Picasso picasso) {
            textName.setText(item.name);
            // A recycled holder may still have a load running for its previous item. Cancelling it
            // stops that image from landing on this row.
            picasso.cancelRequest(imageIcon);
            if (item.iconUrl != null) {
                if (item.icon != 0) {
                    picasso.load(item.iconUrl).placeholder(item.icon).error(item.icon).into(imageIcon);
                } else {
                    picasso.load(item.iconUrl).into(imageIcon);
                }
            } else if (item.icon != 0) {
                imageIcon.setImageResource(item.icon);
            } else {
                // Clears the image so that a recycled row does not keep the previous item's icon.
                imageIcon.setImageDrawable(null);
            }
        }
    }
}
