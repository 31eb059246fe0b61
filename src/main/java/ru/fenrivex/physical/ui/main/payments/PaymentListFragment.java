/*
 * Shows the payments screen: it loads an ExpandableList through the injected presenter, wraps each
 * result in a new PaymentListAdapter and switches the lce layout between progress, content and
 * error. As the adapter's Listener, it turns clicks into navigation through
 * PaymentListFragmentRouter. A row is resolved by its documentSpec first and then by its itemId,
 * and a recent item by its template. The fragment arguments are passed along on every route.
 * Injection and presenter attach happen when the activity attaches, and detach mirrors them. The
 * QR entry first checks camera permission and continues in the permission callback.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.ExternalTransferSpec;
import ru.fenrivex.physical.documents.specs.InternalTransferSpec;
import ru.fenrivex.physical.documents.specs.InternalTransferSpecLegacy;
import ru.fenrivex.physical.documents.specs.TransferByCardSpec;
import ru.fenrivex.physical.documents.specs.TransferByPhoneSpec;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.TabPagerFragment;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.ui.widgets.ActionPopupMenu;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.PermissionUtils;

import spike.utils.expandablelist.ExpandableList;
import spike.views.Singletoast;

public class PaymentListFragment extends BaseFragment implements
        TabPagerFragment, PaymentListAdapter.Listener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; other
     * codes are ignored there.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 133;

    @Inject
    PaymentListPresenter presenter;

    @Inject
    Config config;

    @BindView(R.id.lce)
    PmLceLayout lce;

    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Created with the fragment itself, so every route starts activities from this host.
     */
    private final PaymentListFragmentRouter router = new PaymentListFragmentRouter(this);

    // ID шаблонов, на которые переопределяем реакцию
    static final String ID_TRANSFER_INTERNAL = "transfer_internal";
    /**
     * Fixed itemId values that onItemClick handles itself; any other non-null itemId opens a
     * template category.
     */
    static final String ID_TRANSFER_EXTERNAL = "transfer_external";
    static final String ID_TRANSFER_CLIENT = "transfer_client";
    static final String ID_ALL_COUNTERPARTIES = "all_counterparties";
    static final String ID_PERIODIC = "periodic";
    static final String ID_GISGMP = "gisgmp";
    static final String ID_SBP = "sbp";
    static final String ID_QR = "qr";

    public static PaymentListFragment newInstance() {
        // Passing null leaves the arguments unset, so getArguments returns null and every route
        // receives null data.
        return newInstance(null);
    }

    public static PaymentListFragment newInstance(@Nullable Bundle data) {
        final PaymentListFragment fragment = new PaymentListFragment();
        fragment.setArguments(data);
        return fragment;
    }

    //region --- Жизненный цикл ---
    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, since presenter stays null until the injector fills
        // it.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter once the fragment leaves the activity, pairing with attach in
        // onActivityAttach.
        presenter.detach();
    }

    @Nullable
    @Override
    public String getTitle() {
        return getAppString(R.string.payments_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_payment_list, container, false);
        // Binding fills lce and list, so it has to run before the reload listener is set.
        bind(view);
        // The error view's reload button repeats the initial load.
        lce.setOnReloadClickListener(v -> startRequest());
        return view;
    }

    @Override
    protected void startRequest() {
        lce.showProgress();
        // The progress view shows first; the returned subscription is handed to the base fragment
        // to manage.
        addSubscription(presenter.loadData(false));
    }
    //endregion

    @Override
    public void onHeaderItemClick(Payments.Header item) {
        // Receives the header after the adapter has already toggled its expanded state.
        presenter.saveHeaderState(item);
    }

    /**
     * Метод обратной связи "список строк-шаблонов" — пользователь выбрал строку с шаблоном.
     * <p>
     * Если строка имеет фиксированный id, то обработать клик через swich/case
     * Иначе — открыть список шаблонов.
     *
     * @param item строка в списке "строк-шаблонов".
     */
    @Override
    public void onItemClick(View v, Payments.Item item) {
        // The arguments may be null when the fragment was created without data; they are forwarded
        // unchanged to every route below.
        Bundle data = getArguments();

        // Если это конкретный новый документ, то создаем его
        if (item.documentSpec != null) {
            // An explicit documentSpec takes priority over itemId.
            router.createDocument(item.documentSpec, data);
            return;
        }

        if (item.itemId == null) {
            // A row with neither a spec nor an id does nothing.
            return;
        }

        // иначе создаем документ по шаблону или отображаем список шаблонов
        switch (item.itemId) {
            case ID_TRANSFER_INTERNAL:
                // Перевод внутренний, если есть привилегия
                final IDocumentSpec phoneSpec = new TransferByPhoneSpec();
                // All four specs are built up front, so each popup action captures its own spec.
                final IDocumentSpec cardSpec = new TransferByCardSpec();
                final IDocumentSpec accountSpec = new InternalTransferSpec();
                final IDocumentSpec accountSpecLegacy = new InternalTransferSpecLegacy();

                // The popup is anchored to the clicked row view, and phone and card transfers are
                // always offered.
                final ActionPopupMenu.Builder builder = ActionPopupMenu.Builder.from(
                        getContext(), v
                ).add(phoneSpec, id -> router.createDocument(phoneSpec, data))
                        .add(cardSpec, id -> router.createDocument(cardSpec, data));

                // The account entry is labelled with accountSpec in both branches; when the
                // presenter reports the feature disabled, tapping it creates a document from the
                // legacy spec instead.
                if (presenter.isInternalTransferEnabled()) {
                    builder.add(accountSpec, id -> router.createDocument(accountSpec, data));
                } else {
                    builder.add(accountSpec, id -> router.createDocument(accountSpecLegacy, data));
                }

                builder.show();

                break;

            case ID_TRANSFER_EXTERNAL:
                // Перевод внешний
                final IDocumentSpec externalSpec = new ExternalTransferSpec();
                router.createDocument(externalSpec, data);
                break;

            case ID_TRANSFER_CLIENT:
                // Перевод клиент-клиент
                final IDocumentSpec clientSpec = new AccountTransferSpec();
                router.createDocument(clientSpec, data);
                break;

            case ID_PERIODIC:
                // Регулярные платежи
                router.showPeriodicPayments();
                break;

            case ID_ALL_COUNTERPARTIES:
                // Все контрагенты
                router.showAllCounterparties(data);
                break;

            case ID_GISGMP:
                // Платежи в пользу гос-ва, ГИС ГМП
                router.showGisgmpForm();
                break;

            case ID_SBP:
                // Перевод по СБП
                router.createSbpDocument(data);
                break;

            case ID_QR:
                // QR платеж
                openQrScanActivity();
                break;

            default:
                // обычный шаблон категории,
                // открыть список шаблонов для пользователя
                router.showTemplateCategory(item.itemId, data);
                // Any unmatched id is passed on as the category id.
                break;
        }
    }

    @Override
    public void onRecentsItemClick(RecentPaymentsView.Item item) {
        // A recent item without a template opens the full customer template list instead of a
        // document.
        if (item.template == null) {
            router.showCustomerTemplates(getArguments());
            return;
        }
        router.createCustomerTemplate(item.template, getArguments());
    }

    /**
     * Обработчик загруженных данных.
     *
     * @param dataset загруженные данные.
     */
    public void onReceiveResult(ExpandableList dataset) {
        // Each result gets a new adapter, which replaces the previous one together with its
        // dataset.
        final PaymentListAdapter adapter = new PaymentListAdapter(getContext());
        adapter.setListener(this);
        adapter.setDataset(dataset);
        list.setAdapter(adapter);
        lce.showContent();
    }

    @Override
    public void onError(String error) {
        lce.showError(error);
    }

    @Override
    public void reloadData() {
        // Before onCreateView there is no view and lce is not bound, so the reload is skipped.
        if (getView() != null) {
            // Clearing first keeps only this load's subscription tracked, whereas startRequest
            // adds one without clearing.
            clearSubscriptions();
            lce.showProgress();
            addSubscription(presenter.loadData(true));
        }
    }

    @Override
    public int getTabIconRes() {
        return R.drawable.ic_tab_payments;
    }

    /**
     * Открывает экран сканирования QR для создания платежа
     */
    private void openQrScanActivity() {
        // When camera permission is already granted, the scanner opens at once.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            router.createPaymentFromQr();
        } else {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            // Requested through the fragment, so the result arrives in this fragment's
            // onRequestPermissionsResult.
            requestPermissions(permissions, REQUEST_PERMISSION_CAMERA);
        }
    }

    //region --- Разрешения ---
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        if (REQUEST_PERMISSION_CAMERA == requestCode) {
            // Unless grantedAll accepts the results, a toast says the camera is needed and the
            // scanner stays closed.
            if (PermissionUtils.grantedAll(grantResults)) {
                router.createPaymentFromQr();
            } else {
                Singletoast.show(getContext(), R.string.camera_permission_required);
            }
        }
    }
    //endregion

}
