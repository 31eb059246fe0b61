/*
 * A statement tab for one account. It lists transactions in a RecyclerView and lets the user pick
 * a date range or save a transaction as a payment template. AbstractProductStatementTab drives
 * loading by asking loadStatementSubscription for the request. AccountStatementPresenter maps the
 * reply to row models and calls onReceiveResult. Tapping a row shows its description, and tapping
 * its save button opens a name dialog. During the save, activeDialog is swapped for a progress
 * dialog, which the completion or error callback then dismisses.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.FabDelegate;
import ru.fenrivex.physical.ui.common.pickers.PmDatePickerDialog;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductStatementTab;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmEditTextDialog;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.cytanex.api.model.Account;

import rx.Subscription;

import spike.views.Singletoast;

public class AccountStatementTab
        extends AbstractProductStatementTab<Account>
        implements FabDelegate {

    /**
     * Set by injection in the constructor and null before it.
     */
    @Inject AccountStatementPresenter presenter;
    private final Adapter adapter;

    public AccountStatementTab(Context context, String number) {
        this(context, new Account(number));
    }

    public AccountStatementTab(Context context, Account model) {
        super(context, model);
        App.injector().inject(this);
        // Injection must come before attach; onDetachedFromWindow detaches the presenter again.
        presenter.attach(this);
        adapter = new Adapter(context);
        // The adapter only reports which row was tapped; all decisions stay in the tab.
        adapter.setListener(new Adapter.Listener() {
            @Override
            public void onButtonSaveTemplateClick(final AccountTransactionModelView item) {
                savePaymentTemplate(item);
            }

            @Override
            public void onItemClick(final AccountTransactionModelView item) {
                showDescriptionDialog(item.description);
            }
        });
        list.setAdapter(adapter);
        list.addItemDecoration(new ItemSeparatorDecoration(context));
    }

    @Override
    protected Subscription loadStatementSubscription() {
        // Reads the product and the start and end dates held by the base tab, so a newly picked
        // range applies to the next load.
        return presenter.loadStatement(product, start, end);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unbinds the presenter before the base class handles its own detach.
        presenter.detach();
        super.onDetachedFromWindow();
    }

    public void onReceiveResult(final List<AccountTransactionModelView> items) {
        // Updates the base tab's hasResult and pending flags. An empty list shows the empty-state
        // text instead of an empty list.
        hasResult = true;
        pending = false;
        if (items.isEmpty()) {
            showEmpty(R.string.product_statement_empty);
        } else {
            adapter.setDataset(items);
            showContent();
        }
    }

    @Override
    public void onFabClick(final FloatingActionButton fabView) {
        final PmDatePickerDialog pickerDialog = new PmDatePickerDialog(getContext(), getStart(), getEnd());
        // The picker starts from the current range and, once confirmed, reloads through the base
        // class's loadStatement.
        pickerDialog.setListener(this::loadStatement);
        pickerDialog.show();
    }

    @Override
    public int getFabIconRes() {
        return R.drawable.ic_date_range;
    }

    private void savePaymentTemplate(final AccountTransactionModelView item) {
        activeDialog = new PmEditTextDialog.Builder(getContext())
                .setTitle(R.string.save_payment_template_title)
                .setHint(R.string.save_payment_template_hint)
                .setPositiveButton(R.string.save_payment_template_save, (dialog, inputText) -> {
                    // The name dialog is replaced by a progress dialog, so the later dismiss
                    // closes the progress dialog rather than the name prompt.
                    activeDialog = PmProgressDialog.fromContext(getContext());
                    activeDialog.show();
                    // The save request is handed to addSubscription, the same as the statement
                    // request.
                    addSubscription(presenter.saveTemplate(product, item, inputText));
                })
                .setNegativeButton(R.string.cancel, null)
                .build();
        activeDialog.show();
    }

    public void onSaveTemplateCompleted() {
        // Dismisses only when the dialog exists and is showing, since activeDialog may be null or
        // already closed.
        if (activeDialog != null && activeDialog.isShowing()) activeDialog.dismiss();
        Singletoast.show(getContext(), R.string.save_payment_template_completed);
    }

    public void onSaveTemplateError(String msg) {
        if (activeDialog != null && activeDialog.isShowing()) activeDialog.dismiss();
        // msg is the presenter's error text, shown as it is.
        Singletoast.show(context, msg);
    }

    /**
     * Adapter for transaction rows. Its dataset is null until setDataset is called, and every
     * click goes to a single listener.
     */
    private static class Adapter extends RecyclerView.Adapter<Adapter.ItemHolder> {

        private List<AccountTransactionModelView> dataset;
        private final LayoutInflater inflater;
        private final int colorDebit;
        private final int colorCredit;
        private Listener listener;

        public Adapter(Context context) {
            inflater = LayoutInflater.from(context);
            // Incoming amounts use colorDebit and outgoing amounts use colorCredit, as applied in
            // onBindViewHolder.
            colorDebit = ContextCompat.getColor(context, R.color.operation_state_accepted);
            colorCredit = ContextCompat.getColor(context, R.color.operation_state_rejected);
        }

        public void setDataset(final List<AccountTransactionModelView> dataset) {
            this.dataset = dataset;
            // Replaces the whole list and redraws every row.
            this.notifyDataSetChanged();
        }

        public void setListener(final Listener listener) {
            this.listener = listener;
        }

        @Override
        public ItemHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View view = inflater.inflate(R.layout.item_account_transaction, parent, false);
            final ItemHolder holder =  new ItemHolder(view);
            // Listeners are set once per holder and read the position at click time, so a recycled
            // holder reports the row it currently shows. A click while the layout is pending
            // returns NO_POSITION and is ignored.
            view.setOnClickListener(view1 -> {
                if (listener != null) {
                    final int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(dataset.get(position));
                    }
                }
            });
            holder.btnSaveTemplate.setOnClickListener(view12 -> {
                if (listener != null) {
                    final int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onButtonSaveTemplateClick(dataset.get(position));
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final ItemHolder holder, final int position) {
            final AccountTransactionModelView item = dataset.get(position);
            holder.textDate.setText(item.date);
            holder.textAmount.setText(item.amount);
            if (item.income) {
                holder.textAmount.setTextColor(colorDebit);
            } else {
                holder.textAmount.setTextColor(colorCredit);
            }
            holder.textAmount.setText(item.amount);
            holder.textDesc.setText(item.description);
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not saving is
            // allowed.
            holder.btnSaveTemplate.setVisibility(item.saveTemplateAllowed ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until data has been set.
            return dataset != null ? dataset.size() : 0;
        }

        interface Listener {
            void onItemClick(final AccountTransactionModelView item);
            void onButtonSaveTemplateClick(final AccountTransactionModelView item);
        }

        static class ItemHolder extends RecyclerView.ViewHolder {
            final TextView textDate;
            final TextView textAmount;
            final TextView textDesc;
            final View btnSaveTemplate;

            public ItemHolder(View itemView) {
                super(itemView);
                textDate = (TextView) itemView.findViewById(R.id.text_date);
                textAmount = (TextView) itemView.findViewById(R.id.text_amount);
                textDesc = (TextView) itemView.findViewById(R.id.text_desc);
                btnSaveTemplate = itemView.findViewById(R.id.btn_save_template);
                // Hidden until the row is bound; onBindViewHolder then makes it visible or
                // invisible.
                btnSaveTemplate.setVisibility(View.GONE);
            }

        }
    }

}
