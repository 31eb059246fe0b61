/*
 * Shows the payment history list with two tabs, bank operations and all operations, and opens a
 * payment when a row is tapped. The injected presenter is attached when the activity attaches and
 * detached in onDetach. Each tab switch sets the presenter's history type before reloading.
 * Tapping a loan repayment first fetches petition info in the background, adds a kreditAccount
 * field and a clone flag to that payment, and only then routes to it; other payments are routed at
 * once.
 */
package ru.fenrivex.physical.ui.main.history;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.ui.base.TabPagerFragment;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;
import ru.fenrivex.physical.ui.base.list.AbstractListFragment;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.fenrivex.physical.ui.main.IOnPaymentCompleteListener;
import ru.fenrivex.physical.ui.main.payments.docs.Reset;
import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.Payment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryFragment extends AbstractListFragment<ModelView<?>>
        implements Reset, TabPagerFragment, HistoryAdapter.Listener, IOnPaymentCompleteListener {

    @BindView(R.id.list_type)
    TabLayout tabs;

    @Inject
    HistoryPresenter presenter;

    private final HistoryFragmentRouter router = new HistoryFragmentRouter(this);

    /**
     * Keyed by object identity, so each Payment instance remembers the kreditAccount field it was
     * last given and repeat taps replace it instead of adding duplicates, whatever Payment's
     * equals does.
     */
    private final Map<Payment, Field> kreditAccountFields = new IdentityHashMap<>();

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);

        setupTabs();

        return root;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
        // Starts on the bank operations list, matching tab 0, which is added first.
        presenter.setHistoryType(true);
    }

    private void setupTabs() {
        addTab(getString(R.string.history_type_ibank), 0);
        addTab(getString(R.string.history_type_all), 1);

        // The TabLayout's first child is the strip holding one view per tab; a touch listener that
        // returns true consumes the touch, so tabs cannot be switched while the list is reloading.
        LinearLayout tabLayout = (LinearLayout) tabs.getChildAt(0);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return isReloading();
                }
            });
        }

        // Registered after both tabs exist, so adding them does not trigger a reload; position 0
        // selects the bank list, and any other position selects the full list.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                presenter.setHistoryType(tab.getPosition() == 0);
                reloadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void addTab(String text, int pos) {
        final TabLayout.Tab tab = tabs.newTab();
        tab.setText(text);
        tabs.addTab(tab, pos);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.history_title);
    }

    @Override
    protected AbstractListAdapter<?, ModelView<?>> createAdapter(Context context) {
        final HistoryAdapter adapter = new HistoryAdapter(context);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected AbstractListPresenter<?, ModelView<?>> getPresenter() {
        return presenter;
    }

    @Override
    public int getTabIconRes() {
        return R.drawable.ic_tab_history;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_history_list;
    }

    @Override
    public void onItemClick(PaymentModelView paymentModelView) {
        Payment payment = paymentModelView.getModel();
        if ("loan_repayment".equals(payment.linkedType) ||
                "loan_full_repayment".equals(payment.linkedType)) {
            // Progress stays visible until the petition info arrives; on failure onError is called
            // with a fixed message instead of routing.
            showProgress();

            Observable<Bundle> success = presenter.getPetitionInfo(payment.linkedId, payment.linkedType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            addSubscription(success
                    .subscribe(res -> {
                        // Sets a kreditAccount field (replacing one added earlier) and the clone flag
                        // from the petition, creating the field list if the payment has none.
                        if (payment.paymentFields == null) {
                            payment.paymentFields = new LinkedList<>();
                        }
                        payment.clonable = res.getBoolean(HistoryPresenter.CAN_CLONE, false);
                        Field previous = kreditAccountFields.get(payment);
                        if (previous != null) {
                            payment.paymentFields.remove(previous);
                        }
                        Field kreditAccount = new Field("kreditAccount", res.getString("kreditAccount"));
                        payment.paymentFields.add(kreditAccount);
                        kreditAccountFields.put(payment, kreditAccount);
                        // For loan repayments the flag depends only on the selected tab.
                        router.viewPayment(payment, tabs.getSelectedTabPosition() == 0);
                        hideProgress();
                    }, (res) -> onError("Повтор невозможен")));
        } else {
            // The flag is true on the bank tab, or on either tab for a payment whose sbpData
            // carries a non-empty refundScenario.
            router.viewPayment(payment, tabs.getSelectedTabPosition() == 0 ||
                    (payment.sbpData != null && !TextUtils.isEmpty(payment.sbpData.refundScenario)));
        }
    }

    /**
     * Вызывается когда выполнен документ, и нужно перезагрузить список
     */
    @Override
    public void onPaymentComplete() {
        // The presenter is null if this callback arrives before onActivityAttach has run, so it is
        // injected and attached here before reloading.
        if (presenter == null) {
            App.injector().inject(this);
            presenter.attach(this);
        }
        reloadData();
    }

    @Override
    public boolean reset() {
        // tabs is null until the view is bound, in which case nothing happens.
        if (tabs != null) {
            // Selecting tab 0 fires onTabSelected only if another tab was selected; the explicit
            // reload below covers the case where tab 0 already was.
            tabs.selectTab(tabs.getTabAt(0));
            reloadData();
        }
        return false;
    }
}
