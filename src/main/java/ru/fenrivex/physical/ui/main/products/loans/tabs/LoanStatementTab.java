/*
 * Shows a loan's statement as a list whose first row is a date range selector, followed by
 * transaction rows, and offers a button that exports the statement as a PDF. Picking a start or
 * end date reloads the statement through LoanStatementPresenter, which calls onReceiveResult with
 * the rows and a ticket. The export button sends that ticket back to the presenter, and
 * onStatementDownloaded then offers apps to open or share the file. The pending and hasResult
 * flags and receivedTicket decide getButtonVisibility, and updater.updateVisibility is called
 * after they change. A rejected period rolls the changed date back to its previous value.
 */
package ru.fenrivex.physical.ui.main.products.loans.tabs;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.TabButtonDelegate;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductStatementTab;
import ru.fenrivex.physical.ui.main.products.cards.tabs.DateHeaderAdapter;
import ru.fenrivex.physical.ui.main.products.cards.tabs.DateSelectorAdapter;
import ru.fenrivex.physical.ui.main.products.cards.tabs.DateSelectorItem;
import ru.fenrivex.physical.ui.main.products.cards.tabs.ITransactionItem;
import ru.cytanex.api.model.Loan;

import rx.Subscription;

import spike.recyclerview.delegate.CompositeAdapter;

/**
 * Вкладка выписки по краедиту.
 */
public class LoanStatementTab extends AbstractProductStatementTab<Loan>
        implements DateSelectorAdapter.Listener, LoanTransactionAdapter.Listener, TabButtonDelegate {

    /**
     * One Calendar is shared by every instance. Each date click loads it with the current bound,
     * showDatePicker reads year, month and day from it, and the listener reuses it to build the
     * new date, which keeps the old time of day.
     */
    private static final Calendar CALENDAR = Calendar.getInstance();
    private final VisiblityUpdater updater;
    @BindView(R.id.content)
    LinearLayout content;
    @Inject
    LoanStatementPresenter presenter;
    /**
     * Its first item is the DateSelectorItem inserted by onReceiveResult, and onError casts item 0
     * to that type.
     */
    private CompositeAdapter<ITransactionItem> adapter;
    private View view;
    /**
     * Holds the ticket of the last loaded statement. exportStatement needs it, and the export
     * button stays hidden while it is null or empty.
     */
    private String receivedTicket;
    public static final String APPLICATION_PDF = "application/pdf";
    /**
     * These record which bound the last picker changed and the value it had before, so onError can
     * restore it when the period is rejected.
     */
    private boolean changeStartDate = false;
    private Date previousDate;

    public LoanStatementTab(Context context, Loan product, VisiblityUpdater updater) {
        super(context, product);
        this.updater = updater;
        // presenter is set only by this injection, so it must run before the presenter is used on
        // the next lines.
        App.injector().inject(this);
        // Binding looks for R.id.content inside the layout held in view, so that layout must
        // already be inflated through getContentLayerView by this point.
        ButterKnife.bind(this, view);
        presenter.attach(this);
        adapter = new CompositeAdapter.Builder<ITransactionItem>(context)
                .setHasStableIds(true)
                .add(new DateSelectorAdapter(this))
                .add(new DateHeaderAdapter())
                .add(new LoanTransactionAdapter(App.core().getPicasso(), this))
                .create();
        list.setAdapter(adapter);
        content.addView(list);
    }

    @Override
    protected View getContentLayerView() {
        // The layout is inflated once and cached, so repeated calls return the same layout the
        // constructor binds against.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_loan_statement, null);
        }
        return view;
    }

    @Override
    protected Subscription loadStatementSubscription() {
        // pending hides the export button until onReceiveResult or onError clears it.
        pending = true;
        updater.updateVisibility();
        return presenter.loadStatement(product, start, end);
    }

    @Override
    public void onStartDateClick(int position, DateSelectorItem item) {
        CALENDAR.setTime(item.startDate);
        // previousDate is captured before item.startDate is replaced. So if the old start was the
        // first of a month and a date in the previous month is picked, a rejected period puts the
        // first of the month back.
        showDatePicker((picker, year, monthOfYear, dayOfMonth) -> {
            previousDate = item.startDate;
            changeStartDate = true;
            Calendar calendar = CALENDAR;
            calendar.set(year, monthOfYear, dayOfMonth);
            item.startDate = calendar.getTime();
            adapter.notifyItemChanged(position);
            loadStatement(item.startDate, item.endDate);
        });
    }

    @Override
    public void onEndDateClick(int position, DateSelectorItem item) {
        CALENDAR.setTime(item.endDate);
        // This mirrors the start date case but marks the end bound as the one changed.
        showDatePicker((picker, year, monthOfYear, dayOfMonth) -> {
            previousDate = item.endDate;
            changeStartDate = false;
            Calendar calendar = CALENDAR;
            calendar.set(year, monthOfYear, dayOfMonth);
            item.endDate = calendar.getTime();
            adapter.notifyItemChanged(position);
            loadStatement(item.startDate, item.endDate);
        });
    }

    @Override
    public void onButtonClick() {
        // Setting pending and then calling updateVisibility hides the button while the export
        // runs. onStatementDownloaded or onError clears pending again.
        pending = true;
        updater.updateVisibility();
        showProgress();
        addSubscription(presenter.exportStatement(receivedTicket));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter attached in the constructor is detached when the tab leaves the window.
        presenter.detach();
        super.onDetachedFromWindow();
    }

    /**
     * Records that a result exists, stores the ticket and refreshes the button state. It then puts
     * a new DateSelectorItem built from start and end at index 0, so the selector stays the first
     * row.
     */
    void onReceiveResult(List<ITransactionItem> items, String ticket) {
        hasResult = true;
        pending = false;
        receivedTicket = ticket;
        updater.updateVisibility();
        items.add(0, new DateSelectorItem(start, end));
        adapter.setDataset(items);
        showContent();
    }

    /**
     * Обрабатывает ошибку. При неверном периоде возвращает
     * предыдущую выбранную дату и показывает сообщение.
     *
     * @param errorMessage текст ошибки
     */
    @Override
    public void onError(String errorMessage) {
        pending = false;
        // Only this exact message text triggers the rollback; any other message goes to the base
        // class handling.
        if (errorMessage.equals("Неверный период")) {
            // This assumes item 0 is the DateSelectorItem that onReceiveResult placed there.
            DateSelectorItem item = (DateSelectorItem) adapter.getItem(0);
            // previousDate goes into both the selector item and the tab's start or end field, so
            // the range on screen and the next request agree.
            if (changeStartDate) {
                item.startDate = previousDate;
                start = previousDate;
            } else {
                item.endDate = previousDate;
                end = previousDate;
            }
            adapter.notifyItemChanged(0);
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

    /**
     * Метод показывает пользователю варианты открытия pdf
     * с выпиской по кредиту.
     *
     * @param uri - uri файла.
     */
    void onStatementDownloaded(Uri uri) {
        showContent();
        // The chooser is built around the SEND intent and lists the VIEW intent as an extra
        // initial choice, so apps that open and apps that share appear together.
        Intent openIntent = getIntent(uri, Intent.ACTION_VIEW);
        Intent sendIntent = getIntent(uri, Intent.ACTION_SEND);
        Intent chooserIntent = Intent.createChooser(
                sendIntent, getContext().getString(R.string.intent_chooser_open_in));
        try {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{openIntent});
            getContext().startActivity(chooserIntent);
        } catch (ActivityNotFoundException e) {
            // Having no suitable app is reported through onError like any other error.
            onError(getContext().getString(R.string.error_activity_not_found));
        }
        // pending is cleared after the chooser so the export button can come back.
        pending = false;
        updater.updateVisibility();
    }

    private Intent getIntent(Uri uri, String action) {
        Intent intent = new Intent(action);
        intent.setDataAndType(uri, APPLICATION_PDF);
        // NEW_TASK lets the activity start from this view's context. The grant flags let the
        // chosen app access the Uri, and EXTRA_STREAM carries the Uri for the SEND case.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        return intent;
    }

    private void showDatePicker(DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.Pervomay_Calendar, listener,
                CALENDAR.get(Calendar.YEAR),
                CALENDAR.get(Calendar.MONTH),
                CALENDAR.get(Calendar.DAY_OF_MONTH));
        // Dates after today cannot be picked. The dialog is kept in activeDialog.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        activeDialog = dialog;
        dialog.show();
    }

    @Override
    public void onItemClick(LoanTransactionItem item) {
        new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.product_statement_desc)
                .setMessage(item.description)
                .show();
    }

    @Override
    public int getTitle() {
        return R.string.export_statement;
    }

    @Override
    public int getButtonVisibility() {
        // The button is visible only when a ticket exists, nothing is pending and a result has
        // arrived. During a reload, pending is true, so it is GONE.
        return TextUtils.isEmpty(receivedTicket) || pending || !hasResult ? View.GONE : View.VISIBLE;
    }
}
