/*
 * Shows a loan card's properties as a scrollable list of label/value rows inside a
 * loading/content/error layout. Loading is lazy: when the tab becomes visible with no result and
 * no request running, it asks LoanCardPropertiesTabPresenter for an external parameter. The
 * presenter answers through renderProperties, whose flag decides only whether the end-date row
 * appears. Three flags (pending, hasResult, detached) stop a second request while one is running.
 * They also let a view that was detached and then reattached hook the presenter up again and
 * retry.
 */
package ru.fenrivex.physical.ui.main.products.loancards.tabs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.main.products.base.ProductTab;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.LoanCard;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LoanCardPropertiesTab extends PmLceLayout implements
        PresenterView, ProductTab {

    @Inject
    LoanCardPropertiesTabPresenter presenter;

    private final LoanCard model;

    private final CompositeSubscription subs = new CompositeSubscription();
    private final LinearLayout layout;

    /**
     * True from the start of a request until its result arrives or the view detaches; it blocks
     * repeat requests from setVisibility and from reattachment.
     */
    private boolean pending = false;
    /**
     * Set once properties are rendered and never cleared, so after the first result the tab does
     * not load again, even after reattachment.
     */
    private boolean hasResult = false;
    /**
     * Lets onAttachedToWindow tell a reattachment from the first attach, because the constructor
     * has already attached the presenter for the first one.
     */
    private boolean detached = false;

    public LoanCardPropertiesTab(@NonNull Context context, @NonNull LoanCard data) {
        super(context);
        App.injector().inject(this);

        presenter.attach(this);

        this.model = data;

        setLayersGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.setFillViewport(true);
        scrollView.addView(layout, new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The scroll view is registered as layer 0 of the PmLceLayout; renderProperties later
        // fills its inner vertical layout with rows.
        addLayer(0, scrollView);
    }

    /**
     * Called from both presenter callbacks, so a failed parameter request still renders every row;
     * only the end-date row depends on the result. It clears pending and sets hasResult before
     * building the rows.
     */
    void renderProperties(boolean endDateVisible) {
        hasResult = true;
        pending = false;

        PmLayoutBuilder b = new PmLayoutBuilder(layout);
        b.add(R.string.loan_card_prop_state, model.stateDescription);
        b.add(R.string.loan_card_prop_valid_thru, model.validThru);

        // Amounts go through format(), so each is shown in the loan's currency.
        b.add(R.string.loan_card_prop_partial_payment_amount,
                format(model, model.loan.partialPayment));

        b.add(R.string.loan_card_prop_partial_payment_date,
                Format.toHumanDate(model.loan.partialDatePayment));

        b.add(R.string.loan_card_prop_contract_number, model.loan.contractNumber);
        b.add(R.string.loan_card_prop_open_date,
                Format.toHumanDate(model.loan.openDate));

        // True when the loan has an end date that differs from the loaded parameter, or, after a
        // failed request, whenever an end date exists.
        if (endDateVisible) {
            b.add(R.string.loan_card_prop_end_date,
                    Format.toHumanDate(model.loan.endDate));
        }

        b.add(R.string.loan_card_prop_loan_state, model.loan.state);

        b.add(R.string.loan_card_prop_credit_limit,
                format(model, model.loan.creditLimit));

        b.add(R.string.loan_card_prop_rest_amount,
                format(model, model.loan.restAmount));

        b.add(R.string.loan_card_prop_early_payment,
                format(model, model.loan.earlyPayment));

        b.build();

        showContent();
    }

    /**
     * pending is set before subscribing so that a visibility change during the request cannot
     * start a second one. The subscription is kept in subs so detach can cancel it.
     */
    private void loadExternalParams() {
        pending = true;
        showProgress();
        addSubscription(presenter.loadExtenalParams(model));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // This override triggers loading: the first time the tab is made visible with no result
        // and no request running, the parameters are requested.
        if (visibility == View.VISIBLE && !hasResult && !pending) {
            loadExternalParams();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only after an earlier detach. The presenter is reattached, and an interrupted
        // request is restarted if the tab is visible and still has no result.
        if (detached) {
            detached = false;
            presenter.attach(this);
            if (getVisibility() == View.VISIBLE && !hasResult && !pending) {
                loadExternalParams();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detach();
        // Clearing subs cancels any running request, so pending is reset to let the next attach or
        // visibility change start it again.
        subs.clear();
        pending = false;
        detached = true;
    }

    @Override
    public int getTabTitle() {
        return R.string.product_tab_properties;
    }

    @Override
    public View getTabView() {
        return this;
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
        subs.clear();
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    /**
     * amount is a boxed Double, so a missing value reaches Format.amount as null; the currency
     * always comes from the card's loan.
     */
    private static String format(LoanCard card, Double amount) {
        return Format.amount(amount, card.loan.currency);
    }
}
