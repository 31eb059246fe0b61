/*
 * Shows a card's statement as one recycler list built from a composite adapter with three
 * delegates: date selector, day header and transaction row. The constructor injects and attaches
 * the presenter, and detaching from the window detaches it again. Picking a date edits the
 * selector item in place, refreshes that row and reloads the range. If the error message is
 * exactly "Неверный период", the last changed date is rolled back. Saving a template goes from a
 * name dialog to a progress dialog to the presenter, and either the completion callback or the
 * error callback closes the progress dialog.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductStatementTab;
import ru.fenrivex.physical.ui.widgets.PmEditTextDialog;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.cytanex.api.model.Card;

import rx.Subscription;

import spike.recyclerview.delegate.CompositeAdapter;
import spike.views.Singletoast;

public class CardStatementTab extends AbstractProductStatementTab<Card>
    implements DateSelectorAdapter.Listener, CardTransactionAdapter.Listener {

    /**
     * Shared by all instances. It seeds the picker with the current date and builds the picked
     * date, separately from the presenter's calendar.
     */
    private static final Calendar CALENDAR = Calendar.getInstance();

    @Inject
    CardStatementPresenter presenter;
    private final CompositeAdapter<ITransactionItem> adapter;

    /**
     * The date the last pick replaced. Together with changeStartDate it lets onError restore the
     * right end of the range after the server rejects it.
     */
    private Date previousDate;
    private boolean changeStartDate = false;

    public CardStatementTab(Context context, Card product) {
        super(context, product);
        // Injection must come before attach, since presenter stays null until the injector fills
        // it.
        App.injector().inject(this);
        presenter.attach(this);

        adapter = new CompositeAdapter.Builder<ITransactionItem>(context)
            .setHasStableIds(true)
            .add(new DateSelectorAdapter(this))
            .add(new DateHeaderAdapter())
            .add(new CardTransactionAdapter(App.core().getPicasso(), this))
            .create();

        list.setAdapter(adapter);
    }

    @Override
    protected Subscription loadStatementSubscription() {
        return presenter.loadStatement(product, start, end);
    }

    @Override
    public void onStartDateClick(final int position, final DateSelectorItem item) {
        CALENDAR.setTime(item.startDate);
        // The picker opens on the current start date. The picked day keeps the old start's time of
        // day, because only year, month and day are set on the calendar.
        showDatePicker((view, year, month, dayOfMonth) -> {
            previousDate = item.startDate;
            changeStartDate = true;

            CALENDAR.set(year, month, dayOfMonth);
            item.startDate = CALENDAR.getTime();

            adapter.notifyItemChanged(position);
            // The edited item is passed on, so the reload uses the new range while the same
            // selector row shows it.
            loadStatement(item.startDate, item.endDate);
        });
    }

    @Override
    public void onEndDateClick(final int position, final DateSelectorItem item) {
        CALENDAR.setTime(item.endDate);
        showDatePicker((view, year, month, dayOfMonth) -> {
            previousDate = item.endDate;
            changeStartDate = false;

            CALENDAR.set(year, month, dayOfMonth);
            item.endDate = CALENDAR.getTime();

            adapter.notifyItemChanged(position);
            loadStatement(item.startDate, item.endDate);
        });
    }

    @Override
    public void onButtonSaveTemplateClick(CardTransactionItem item) {
        savePaymentTemplate(item);
    }

    @Override
    public void onItemClick(CardTransactionItem item) {
        showDescriptionDialog(item.description);
    }

    private void showDatePicker(DatePickerDialog.OnDateSetListener callback) {
        final DatePickerDialog dp;
        dp = new DatePickerDialog(
            getContext(), R.style.Pervomay_Calendar, callback,
                CALENDAR.get(Calendar.YEAR), CALENDAR.get(Calendar.MONTH), CALENDAR.get(Calendar.DAY_OF_MONTH)
        );
        // Days after today cannot be picked. Nothing here stops a start date later than the end
        // date, so that range is sent as it is.
        dp.getDatePicker().setMaxDate(new Date().getTime());
        activeDialog = dp;
        activeDialog.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is detached before the base teardown so that results arriving later are
        // not delivered to this tab.
        presenter.detach();
        super.onDetachedFromWindow();
    }

    void onReceiveResult(List<ITransactionItem> items) {
        // The flags from the base tab record that a result arrived and that no load is pending. An
        // empty list shows the empty message instead of only a selector row.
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
    public void onError(String errorMessage) {
        pending = false;
        // Only this exact message triggers the rollback. The selector is read at position 0
        // because every presenter result places it first.
        if (errorMessage.equals("Неверный период")) {
            final DateSelectorItem item = (DateSelectorItem) adapter.getItem(0);
            // The item and the base start/end fields are both restored, so the row shows the old
            // range and the next load uses it.
            if (changeStartDate) {
                item.startDate = previousDate;
                start = previousDate;
            } else {
                item.endDate = previousDate;
                end = previousDate;
            }
            adapter.notifyItemChanged(0);

            // Whatever was shown before the rejected request stays on screen: the empty message if
            // the list has no items, the content otherwise.
            if (adapter.getDataset().size() == 0) {
                showEmpty(R.string.product_statement_empty);
            } else {
                showContent();
            }
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            super.onError(errorMessage);
        }
    }

    private void savePaymentTemplate(final CardTransactionItem item) {
        // The name dialog is kept in activeDialog. On save, activeDialog is replaced by the
        // progress dialog, which the completion and error callbacks then dismiss.
        activeDialog = new PmEditTextDialog.Builder(getContext())
            .setTitle(R.string.save_payment_template_title)
            .setHint(R.string.save_payment_template_hint)
            .setPositiveButton(R.string.save_payment_template_save, (dialog, name) -> {
                activeDialog = PmProgressDialog.fromContext(getContext());
                activeDialog.show();
                addSubscription(presenter.saveTemplate(product, item, name));
            })
            .setNegativeButton(R.string.cancel, null)
            .build();
        activeDialog.show();
    }

    public void onSaveTemplateCompleted() {
        // Only dismisses a dialog that is still showing, so a dialog already closed, or never
        // created, causes no call.
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
        Singletoast.show(getContext(), R.string.save_payment_template_completed);
    }

    public void onSaveTemplateError(String errorMessage) {
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
        Singletoast.show(context, errorMessage);
    }
}
