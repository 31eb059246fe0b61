/*
 * Lists the customer's saved templates using the same item_template layout and Holder as the bank
 * template adapter, and filters rows by a case-insensitive name match. Unlike that adapter, it
 * shows the remove button on every row. The row and its button both use this adapter as click
 * listener and both carry the row position as tag; onClick tells them apart by view id and calls
 * onRemoveClick or onItemClick.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.rx.RxFilter;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryAdapter;

/**
 * Rows of the customer's saved templates, filtered by name; a row can be used or removed.
 */
public class CustomerTemplatesAdapter extends FilterableAdapter<BankTemplateCategoryAdapter.Holder, CustomerTemplateModelView>
        implements View.OnClickListener {

    public interface Listener {
        void onItemClick(CustomerTemplateModelView item);

        void onRemoveClick(CustomerTemplateModelView item);
    }

    @Inject
    Picasso picasso;

    private final LayoutInflater inflater;
    private Listener listener;

    public CustomerTemplatesAdapter(Context context, List<CustomerTemplateModelView> dataset) {
        super(dataset);
        inflater = LayoutInflater.from(context);
        App.injector().inject(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean applyFilterForItem(CustomerTemplateModelView item, String criteria) {
        return RxFilter.containsIgnoreCase(item.name, criteria);
    }

    @Override
    public BankTemplateCategoryAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_template, parent, false);
        BankTemplateCategoryAdapter.Holder holder = new BankTemplateCategoryAdapter.Holder(view);
        view.setOnClickListener(this);
        // The remove button is made visible only here; the bank adapter reuses the same holder and
        // never changes the button.
        holder.buttonRemove.setVisibility(View.VISIBLE);
        holder.buttonRemove.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BankTemplateCategoryAdapter.Holder holder, int position) {
        holder.itemView.setTag(position);
        // The button needs its own tag, because onClick reads the tag of the clicked view, which
        // is the button and not the row.
        holder.buttonRemove.setTag(position);
        holder.bind(getItem(position), picasso);
    }

    @Override
    public void onClick(View v) {
        if (listener == null || !(v.getTag() instanceof Integer)) {
            return;
        }
        CustomerTemplateModelView item = getItem((Integer) v.getTag());
        // The row and the button share this listener, and any view other than btn_remove counts as
        // a use of the template.
        if (v.getId() == R.id.btn_remove) {
            listener.onRemoveClick(item);
        } else {
            listener.onItemClick(item);
        }
    }
}
