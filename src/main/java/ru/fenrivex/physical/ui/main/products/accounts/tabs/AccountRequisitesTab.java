/*
 * A tab view that shows an account's requisites and shares them as plain text from its floating
 * button. It loads through AccountRequisitesPresenter when it becomes visible, or when it is
 * re-attached while visible. The pending and hasResult flags allow at most one request in flight
 * and none at all after a result. The result fills a vertical list in a scroll view with rows
 * chosen by currency, and errors show the error state with a reload button. Detaching cancels
 * subscriptions and unbinds the presenter until the next attach.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ShareCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.data.DepositRequisites;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.FabDelegate;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.main.products.base.ProductTab;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.cytanex.api.model.Account;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.views.Singletoast;

public class AccountRequisitesTab extends PmLceLayout implements PresenterView, ProductTab,
        FabDelegate
{

    /**
     * The account being shown. onReceiveResult writes its currency from the session before
     * choosing which rows to build.
     */
    private final Account model;
    /**
     * Holds the presenter's subscriptions so that detaching can cancel them all together.
     */
    private final CompositeSubscription subs = new CompositeSubscription();
    @Inject AccountRequisitesPresenter presenter;
    /**
     * Set by the first result and never reset, so later visibility changes and reloads send no
     * further request.
     */
    private boolean hasResult = false;
    /**
     * True while a request is in flight. A result, an error or a detach clears it so that a later
     * load can start.
     */
    private boolean pending = false;
    /**
     * Marks that the view has left the window, so the next attach binds the presenter again. The
     * first attach relies on the binding done in the constructor.
     */
    private boolean detached = false;

    private final LinearLayout root;

    public AccountRequisitesTab(Context context, String number) {
        this(context, new Account(number));
    }

    public AccountRequisitesTab(Context context, final Account model) {
        super(context);
        // Must run before attach, because the presenter field is null until injection.
        App.injector().inject(this);
        presenter.attach(this);
        this.model = model;
        setLayersGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        final NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.setFillViewport(true);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(scrollView);

        // A reload after an error goes through the same guard. It starts a request because onError
        // has already cleared pending.
        setOnReloadClickListener(v -> loadRequisites());
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        // Becoming visible is what starts the first load.
        if (visibility == VISIBLE) {
            loadRequisites();
        }
    }

    @Override
    public void onFabClick(final FloatingActionButton fabView) {
        // The text comes from the presenter, not from the rows on screen. Null means no response
        // has arrived yet.
        String text = presenter.getRequisitesText();
        if (text != null) {
            // The tab's context must be an Activity; otherwise this cast throws
            // ClassCastException.
            Intent intent = ShareCompat.IntentBuilder
                    .from((Activity) getContext())
                    .setText(text)
                    .setType("text/plain")
                    .createChooserIntent();
            Activities.safeStart(getContext(), intent);
        } else {
            Singletoast.show(getContext(), R.string.data_empty);
        }
    }

    private void loadRequisites() {
        // Example: becoming visible sets pending and sends a request. A second
        // setVisibility(VISIBLE) before the reply does nothing, and once the result arrives every
        // later call does nothing.
        if (!pending && !hasResult) {
            pending = true;
            showProgress();
            addSubscription(presenter.loadRequisites(model.number, model.contractNumber));
        }
    }

    public void onReceiveResult(DepositRequisites props) {
        hasResult = true;
        pending = false;
        // The currency comes from the session, not from the response, and selects one of three row
        // sets. Any other value adds no rows but still shows the content layer.
        model.currency = presenter.getAccountCurrency(model.number);

        final PmLayoutBuilder layoutBuilder = new PmLayoutBuilder(root);
        if ("RUB".equals(model.currency)) {
            layoutBuilder.add(R.string.account_prop_number, model.number)
                         .add(R.string.account_prop_contract_number, model.contractNumber)
                         .add(R.string.account_prop_inn, props.inn)
                         .add(R.string.account_prop_name, props.customerName)
                         .add(R.string.account_prop_bic, props.bic)
                         .add(R.string.account_prop_bank, props.bank)
                         .build();
        } else if ("USD".equals(model.currency)) {
            // USD and EUR show the same beneficiary rows. The blank strings leave the
            // correspondent rows empty, while bank, address and SWIFT values come from string
            // resources.
            layoutBuilder.add(R.string.account_prop_contract_number, model.contractNumber)
                         .add(R.string.beneficiary_name, props.englishName)
                         .add(R.string.beneficiary_account, model.number)
                         .add(R.string.correspondent_swift, " ")
                         .add(R.string.correspondent_bank, " ")
                         .add(R.string.beneficiary_bank, R.string.correspondent_bank_value)
                         .add(R.string.bank_address, R.string.bank_address_value)
                         .add(R.string.beneficiary_swift, R.string.beneficiary_swift_value)
                         .build();
        } else if ("EUR".equals(model.currency)) {
            layoutBuilder.add(R.string.account_prop_contract_number, model.contractNumber)
                         .add(R.string.beneficiary_name, props.englishName)
                         .add(R.string.beneficiary_account, model.number)
                         .add(R.string.correspondent_swift, " ")
                         .add(R.string.correspondent_bank, " ")
                         .add(R.string.beneficiary_bank, R.string.correspondent_bank_value)
                         .add(R.string.bank_address, R.string.bank_address_value)
                         .add(R.string.beneficiary_swift, R.string.beneficiary_swift_value)
                         .build();
        }
        showContent();
    }

    @Override
    public void addSubscription(Subscription subscription) {
        subs.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        subs.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        // clear() unsubscribes every held subscription but leaves the composite usable, so a
        // re-attached tab can add new ones.
        subs.clear();
    }

    @Override
    public void onError(final String error) {
        // Clearing pending lets the reload button, or the next visibility change, try again.
        pending = false;
        showError(error);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips the first attach, where the constructor has already bound the presenter.
        if (detached) {
            detached = false;
            presenter.attach(this);
            // A tab re-attached while hidden waits for setVisibility to trigger the load.
            if (getVisibility() == VISIBLE) {
                loadRequisites();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling first keeps a late response from reaching this view. pending is reset because
        // the cancelled request will never report back.
        clearSubscriptions();
        pending = false;
        detached = true;
        presenter.detach();
        super.onDetachedFromWindow();
    }

    @Override
    public int getFabIconRes() {
        return R.drawable.ic_share;
    }

    @Override
    public int getTabTitle() {
        return R.string.account_tab_requisites;
    }

    @Override
    public View getTabView() {
        return this;
    }

}
