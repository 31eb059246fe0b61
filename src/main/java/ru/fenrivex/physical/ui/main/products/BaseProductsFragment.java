/*
 * Shows the products screen as a pull-to-refresh list inside a progress/content/error layout,
 * leaving loading, header state and card suspend/resume to an injected presenter and navigation to
 * a router. The presenter is attached when the activity attaches, and its update subscription is
 * added in onActivityCreated. It answers through onReceiveResult, onError and the card-state and
 * loan-repay callbacks. Section focus requests that come before the view or data exist wait in the
 * deferred queue until a result is shown.
 */
package ru.fenrivex.physical.ui.main.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.TabPagerFragment;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.DeferredQueue;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;

import rx.Subscription;

import spike.utils.expandablelist.ExpandableList;
import spike.utils.expandablelist.INode;
import spike.views.Singletoast;

public abstract class BaseProductsFragment extends BaseFragment
        implements TabPagerFragment, ProductsAdapter.Listener {

    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.list) RecyclerView list;
    @BindView(R.id.refresh) SwipeRefreshLayout refresh;
    private ProductsAdapter adapter;
    @Inject BaseProductsPresenter presenter;
    protected final ProductsFragmentRouter router = new ProductsFragmentRouter(this);

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // Injection fills the presenter field, so it must come before presenter.attach.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.products_title);
    }

    @Override
    public int getTabIconRes() {
        return R.drawable.ic_tab_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products, container, false);
        bind(view);

        adapter = new ProductsAdapter(getContext());
        adapter.setListener(this);
        list.setAdapter(adapter);

        // The error screen's reload shows progress and calls loadData(false), while a swipe calls
        // loadData(true), as reloadData does, and leaves the current list in place.
        lce.setOnReloadClickListener(v -> startRequest());
        refresh.setOnRefreshListener(() -> presenter.loadData(true));
        refresh.setColorSchemeResources(R.color.colorPrimary);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        addSubscription(presenter.updates());
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void startRequest() {
        lce.showProgress();
        presenter.loadData(false);
    }

    @Override
    public void reloadData() {
        // Called possibly before the view is built, when the adapter and layout fields are still
        // unset.
        if (getView() == null)
            return;
        // The old items are cleared so they are not left behind the progress indicator during the
        // forced reload.
        adapter.setDataset(null);
        lce.showProgress();

        presenter.loadData(true);
    }

    public void onReceiveResult(ExpandableList dataset) {
        if (refresh.isRefreshing())
            refresh.setRefreshing(false);

        adapter.setDataset(dataset);
        lce.showContent();

        // The dataset is set before the queued actions run, so a deferred focusSection finds the
        // headers it searches.
        getDeferredActions().process();
    }

    @Override
    public void onError(String errorMessage) {
        // A failed swipe refresh keeps the shown list and reports through the base fragment's
        // onError; otherwise the layout switches to its error state with the reload button.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
            super.onError(errorMessage);
        } else {
            lce.showError(errorMessage);
        }
    }

    @Override
    public void onHeaderItemClick(Products.Header item) {
        presenter.saveHeaderState(item);
    }

    @Override
    public void onCardItemClick(Card model) {
        router.showCard(model);
    }

    @Override
    public void onCardSwitchClick(Card model, int position) {
        // The dialog can't be dismissed while the request runs; the presenter answers with
        // onCardStateUpdate or onCardStateChangeError for the same position.
        showProgress().setCancelable(false);
        presenter.suspendResumeCard(model, position);
    }

    void onCardStateUpdate(int position) {
        hideProgress();
        // The position came from the click, so the node there is checked to be a card item before
        // it is updated.
        INode node = adapter.getDataset().get(position);

        if (node instanceof Products.CardItem) {
            ((Products.CardItem) node).update();
            adapter.notifyItemChanged(position);
        }
    }

    void onCardStateChangeError(String message, int position) {
        hideProgress();
        Singletoast.show(getContext(), message);

        // On failure the card row is refreshed the same way as on success, after the message is
        // shown.
        INode node = adapter.getDataset().get(position);

        if (node instanceof Products.CardItem) {
            ((Products.CardItem) node).update();
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onAccountItemClick(Account model) {
        router.showAccount(model);
    }

    @Override
    public void onDepositItemClick(Deposit model) {
        router.showDeposit(model);
    }

    @Override
    public void onLoanItemClick(Loan model) {
        router.showLoan(model);
    }

    @Override
    public void onButtonLoanStatusClick() {
        router.showLoanPetitions();
    }

    @Override
    public void onButtonLoanCalcClick() {
        router.showLoanCalc();
    }

    @Override
    public void onButtonLoanRepayClick() {
        // Cancelling the progress dialog unsubscribes the request; otherwise the presenter answers
        // with onLoanRepayTemplateLoaded or onLoanRepayTemplateLoadError.
        Subscription subscription = presenter.loadLoanRepayTemplate();
        addSubscription(subscription);
        showProgress(dialog -> subscription.unsubscribe());
    }

    @Override
    public void onLinkItemClick(Products.LinkItem model) {
        // A spec opens a petition. Otherwise the intent is run, and a missing intent
        // shows the toast.
        if (model.spec != null) {
            router.openPetition(model.spec);
        } else if (model.model.intent != null) {
            router.runActivity(model.model.intent);
        } else {
            Singletoast.show(getContext(), model.impossibleToOpen, Toast.LENGTH_SHORT);
        }
    }

    // Section header tags
    public void focusMyFinance() {
        focusSection(1);
    }

    public void focusCards() {
        focusSection(2);
    }

    public void focusDeposits() {
        focusSection(8);
    }

    public void focusLoans() {
        focusSection(32);
    }

    /**
     * Each top-level child is cast to Products.Header; the first one whose tag matches is
     * expanded, its state saved and the list redrawn, and no match leaves the list unchanged.
     */
    private void focusSection(final int tag) {
        final DeferredQueue.Action focus = () -> {
            ExpandableList dataset = adapter.getDataset();
            int groupCount = dataset.getChildCount();

            for (int i = 0; i < groupCount; i++) {
                Products.Header header = ((Products.Header) dataset.getChild(i));

                if (header.getTag() == tag) {
                    dataset.expand(header);
                    presenter.saveHeaderState(header);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        };

        // Without a view or a dataset the action is queued, and onReceiveResult runs it once data
        // arrives.
        if (getView() != null && adapter.getDataset() != null) {
            focus.run();
        } else
            getDeferredActions().post(focus);
    }

    void onLoanRepayTemplateLoaded(String scheme) {
        // Closes the progress dialog opened by onButtonLoanRepayClick.
        hideProgress();
        router.openLoanRepayTemplate(scheme);
    }

    void onLoanRepayTemplateLoadError(String message) {
        hideProgress();
        Singletoast.show(getContext(), message);
    }
}
