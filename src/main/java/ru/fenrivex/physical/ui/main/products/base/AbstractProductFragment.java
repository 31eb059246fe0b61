/*
 * Base screen for one product of any Serializable type. The product comes from setProduct or from
 * the "product" argument, and it must exist by onCreate. onCreateView inflates the shared layout
 * with the subclass header. onViewCreated builds tabs through createTabs, attaches the top panel's
 * collapse behaviour, selects tab 0, and then lets the subclass fill in its data. Each tab sits at
 * the same index in productTabs, in tabContainer as its content view and in the TabLayout as its
 * title. syncTabsVisibility shows the selected tab and sets the shared button and FAB from it.
 */
package ru.fenrivex.physical.ui.main.products.base;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.FabDelegate;
import ru.fenrivex.physical.ui.base.TabButtonDelegate;
import ru.fenrivex.physical.ui.main.products.base.actions.ActionCallbacks;
import ru.fenrivex.physical.ui.main.products.base.actions.PermissionActionsHelper;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductActionsTab;
import ru.fenrivex.physical.utils.UriUtils;

/**
 * Базовый фрагмент для страницы продукта.
 * <p>
 * 1. Для инициализации продукта используется один из методов [setProduct(product)] или
 * [Bundle.putSerializable("product", product)]. Вызов [setProduct] имеет приоритет. Если ни один из
 * этих методов не был вызван, будет бросаться [IllegalArgumentException].
 * <p>
 * 2. Информацию на странице нужно вывести в методе [fillProductData]
 * <p>
 * 3. Заголовок нужно предоставить в методе [getTitle]
 * <p>
 * 4. Если продукт требует дополнительного отображения, определить хедер в методе [getHeaderView].
 * <p>
 * 5. Для вкладки продуктовых действий вернуть список действий в методе [getProductActions].
 * <p>
 * 6. В уникальных ситуациях, когда экшены не подходят, можно добяить свои вкладки переопределив метод
 * [createTabs].
 * <p>
 * 7. Если требуется обработать событие удаления продукта (продукт удалил пользователь,
 * либо он удалился сам), то следует вызвать [callbacks.onProductRemoved(product)].
 */
public abstract class AbstractProductFragment<T extends Serializable> extends BaseFragment
        implements ActionCallbacks {

    /**
     * Интерфейс для обработки событий продукта
     */
    public interface Callbacks<T> {
        /**
         * Вызывается в случае успешного удаления продукта
         */
        void onProductRemoved(T product);
    }

    /**
     * Cached product, filled lazily by getProduct from the arguments.
     */
    protected T product;
    /**
     * Set only when the hosting activity implements Callbacks and cleared on detach, so it may be
     * null.
     */
    protected Callbacks<T> callbacks;

    private static final String ARG_PRODUCT = "product";
    private static final String PERMISSION_READ_EXT = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String PERMISSION_WRITE_EXT = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static final int ANIM_FAB_DURATION = 200;
    /**
     * selectedTab value meaning that no tab is selected.
     */
    private static final int NO_TAB = -1;

    @BindView(R.id.fab)
    public FloatingActionButton fab;

    @BindView(R.id.button)
    public Button button;

    @BindView(R.id.top_panel)
    public View topPanel;
    @BindView(R.id.tab_container)
    public ViewGroup tabContainer;
    @BindView(R.id.tabs)
    public TabLayout tabs;
    /**
     * Holds the same index order as the TabLayout tabs and the tabContainer children.
     */
    private final List<ProductTab> productTabs = new ArrayList<>();
    private int selectedTab = NO_TAB;
    /**
     * True while the hide animation runs, so a show request in that window is not skipped even
     * though the FAB still reports VISIBLE.
     */
    private boolean fabHiding;

    /**
     * Filled in createTabs; onRequestPermissionsResult searches it for the action that asked.
     */
    private List<ProductAction<T>> actions;

    /**
     * Also writes the product into the arguments, replacing any earlier bundle, so that getProduct
     * can read it back after the fragment is recreated.
     */
    final public void setProduct(T product) {
        this.product = product;
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PRODUCT, product);
        setArguments(bundle);
    }

    /**
     * The unchecked cast assumes the argument was stored as T.
     */
    final public T getProduct() {
        if (product == null) {
            Bundle args = getArguments();
            this.product = args != null ? (T) args.getSerializable(ARG_PRODUCT) : null;
        }

        return this.product;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked here so that later lifecycle methods can use product without null checks.
        product = getProduct();
        if (product == null) {
            throw new IllegalArgumentException(
                    "Product must not be null! Found on " + getClass().getCanonicalName());
        }
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Raw cast; the activity's Callbacks type argument is not checked against T.
        if (activity instanceof Callbacks) callbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        ViewGroup header = view.findViewById(R.id.product_header);
        // The subclass header is inflated into product_header before bind, so binding sees the
        // whole tree.
        inflater.inflate(getHeaderView(), header, true);
        bind(view);
        return view;
    }

    @UiThread
    @Override
    public void onViewCreated(final View root, Bundle savedInstanceState) {
        // Tabs exist before fillProductData runs. With no tabs, the TabLayout is made INVISIBLE
        // (still taking its space), and no behaviour or selection is set up.
        setupTabs();
        if (this.productTabs.isEmpty()) {
            this.tabs.setVisibility(View.INVISIBLE);
        } else {
            setupCoordinatorBehavior(root);
            selectTab(getDefaultSelectedTabIndex());
        }

        fillProductData();
    }

    /**
     * Настройка поведения скрытия/появления верхней панели продукта.
     * <p>
     * После первой разметки таб-панель смещается ниже верхней панели на её высоту, а верхней
     * панели назначается [TopPanelBehavior].
     */
    private void setupCoordinatorBehavior(final View root) {
        topPanel.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the setup runs once; the panel height is only known
                        // after layout.
                        topPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Moves the tab panel down by the top panel's measured height so it starts
                        // just below it.
                        tabContainer.setTranslationY(topPanel.getMeasuredHeight());

                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                        topPanel.getLayoutParams();
                        params.setBehavior(
                                new TopPanelBehavior(
                                        getContext(),
                                        topPanel,
                                        tabContainer,
                                        tabs.getHeight()
                                )
                        );
                        // A new layout pass lets the coordinator pick up the behavior just
                        // assigned.
                        root.requestLayout();
                    }
                }
        );
    }

    @OnClick(R.id.fab)
    void onFabClick() {
        // The tap goes to the selected tab only if that tab implements the delegate; otherwise it
        // is ignored.
        ProductTab selected = getSelectedTab();
        if (selected instanceof FabDelegate) {
            ((FabDelegate) selected).onFabClick(fab);
        }
    }

    @OnClick(R.id.button)
    void onButtonClick() {
        ProductTab selected = getSelectedTab();
        if (selected instanceof TabButtonDelegate) {
            ((TabButtonDelegate) selected).onButtonClick();
        }
    }

    /**
     * Здесь вы можете создать дополнительные вкладки (табы). Список продуктовых действий добавляется
     * автоматически. Если хотите создать свои теб, не забудьте переопределить эту операцию
     * и вызвать super.createTabs(). При добавлении вкладок, они автоматом отображаются в верхней
     * таб панели. Контент для таба предоставляется методом [ProductTab.getTabView]
     */
    @CallSuper
    protected void createTabs() {
        actions = getProductActions();
        if (actions != null && !actions.isEmpty()) {
            addTab(new ProductActionsTab(getContext(), product, actions));
        }
    }

    private void setupTabs() {
        // Resets the model so that repeated setup starts from an empty tab list with nothing
        // selected.
        productTabs.clear();
        selectedTab = NO_TAB;
        createTabs();

        // Routes user taps to selectTab. When syncTabsVisibility selects a model tab itself, this
        // fires again, but selectTab returns early because selectedTab already equals the index.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Добавляет таб на первой свободной позиции
     */
    protected void addTab(ProductTab newTab) {
        addTab(newTab, productTabs.size());
    }

    /**
     * Добавляет таб на определенной позиции. Добавляет одновременно в модель и во view
     */
    private void addTab(ProductTab tab, int toIndex) {
        // Adds the tab at toIndex in the model list, the content container and the TabLayout, in
        // that order, then syncs so the new content stays hidden unless it is the selected tab.
        final View tabView = tab.getTabView();
        productTabs.add(toIndex, tab);

        tabContainer.addView(tabView, toIndex);

        TabLayout.Tab modelTab = tabs.newTab();
        modelTab.setText(tab.getTabTitle());
        tabs.addTab(modelTab, toIndex);

        syncTabsVisibility();
    }

    /**
     * Если тф был добавлен, удаляет его его из модели и из резметки
     */
    @SuppressWarnings("WeakerAccess")
    public void removeTab(ProductTab tab) {
        // Does nothing for a tab that is not in the list.
        int position = productTabs.indexOf(tab);
        if (position != -1) removeTab(position);
    }

    /**
     * Убирает таб из модели и из разметки
     */
    private void removeTab(int fromIndex) {
        @Nullable ProductTab target = productTabs.remove(fromIndex);
        if (target != null) {
            tabContainer.removeView(target.getTabView());
            // Keeps the same tab selected when an earlier one goes, and pulls the index back into
            // range when the last tab is removed. For example, with 3 tabs and 2 selected,
            // removing 0 gives 1 and removing 2 also gives 1. Removing the only tab turns 0 into
            // -1 (NO_TAB). Removing a selected middle tab keeps the index, so the next tab becomes
            // selected.
            if (selectedTab > fromIndex || selectedTab >= productTabs.size()) selectedTab--;
            tabs.removeTabAt(fromIndex);
            syncTabsVisibility();
        }
    }

    /**
     * Возвращает таб с определенным индексом. Может бросить IndexOutOfBoundsException
     */
    @SuppressWarnings("unchecked,WeakerAccess")
    protected ProductTab getTab(int index) {
        return productTabs.get(index);
    }

    @SuppressWarnings("WeakerAccess")
    protected int getTabCount() {
        return productTabs.size();
    }

    @SuppressWarnings("unchecked,WeakerAccess")
    public int getSelectedTabIndex() {
        return selectedTab;
    }

    @Nullable
    private ProductTab getSelectedTab() {
        // Null when no tab is selected.
        return selectedTab == NO_TAB ? null : productTabs.get(selectedTab);
    }

    private void selectTab(int newIndex) {
        // Ignores NO_TAB and a repeated selection of the current tab.
        if (newIndex == NO_TAB) return;
        if (selectedTab == newIndex) return;

        selectedTab = newIndex;
        syncTabsVisibility();
    }

    /**
     * Only the selected tab drives the button and the FAB. With NO_TAB, all content is GONE and
     * the button and FAB stay as they were.
     */
    protected void syncTabsVisibility() {
        int size = productTabs.size();
        boolean selected;

        for (int i = 0; i < size; i++) {
            ProductTab tab = productTabs.get(i);
            selected = i == selectedTab;

            View content = tab.getTabView();
            content.setVisibility(selected ? View.VISIBLE : View.GONE);

            if (selected) {
                TabLayout.Tab modelTab = tabs.getTabAt(i);
                if (modelTab != null && !modelTab.isSelected()) {
                    modelTab.select();
                }

                if (tab instanceof TabButtonDelegate) {
                    this.button.setText(((TabButtonDelegate) tab).getTitle());
                    this.button.setVisibility(((TabButtonDelegate) tab).getButtonVisibility());
                } else {
                    this.button.setVisibility(View.GONE);
                }

                if (tab instanceof FabDelegate) {
                    this.fab.setImageResource(((FabDelegate) tab).getFabIconRes());
                    setFabVisibility(View.VISIBLE);
                } else {
                    setFabVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void setFabVisibility(int visible) {
        // Acts only on a real change, or on a show request that arrives mid-hide. A show resets
        // the scale to 0 and grows it to 1, and setListener(null) drops the hide listener so it
        // cannot then mark the FAB INVISIBLE. A hide shrinks the FAB and sets INVISIBLE at the
        // end, and any other value is applied directly.
        if (fab.getVisibility() != visible || (visible == View.VISIBLE && fabHiding)) {
            if (visible == View.VISIBLE) {
                fabHiding = false;
                fab.setVisibility(View.VISIBLE);
                fab.setScaleX(0f);
                fab.setScaleY(0f);
                fab.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(ANIM_FAB_DURATION)
                        .setListener(null)
                        .start();
            } else if (visible == View.INVISIBLE) {
                fabHiding = true;
                fab.animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .setDuration(ANIM_FAB_DURATION)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                fabHiding = false;
                                fab.setVisibility(View.INVISIBLE);
                            }
                        }).start();
            } else {
                fab.setVisibility(View.GONE);
            }
        }
    }

    private int getDefaultSelectedTabIndex() {
        return 0;
    }

    @Override
    public void needPermissions(int permissionsRequestCode, PermissionActionsHelper helper) {
        // From Android 10 (Q) on, no storage permission is asked and the helper proceeds at once.
        // Below that, both read and write must already be granted; otherwise a request goes out
        // with the action's code and the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            helper.permissionsGranted();
        } else if (ActivityCompat.
                checkSelfPermission(getContext(), PERMISSION_READ_EXT) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.
                        checkSelfPermission(getContext(), PERMISSION_WRITE_EXT) == PackageManager.PERMISSION_GRANTED) {
            helper.permissionsGranted();
        } else {
            requestPermissions(new String[]{PERMISSION_READ_EXT, PERMISSION_WRITE_EXT}, permissionsRequestCode);
        }
    }

    @Override
    public void processData(File file, String mime) {
        // Opens the file in another app through a public Uri from UriUtils; the read grant lets
        // that app open it, and NEW_TASK starts it in its own task.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(UriUtils.getPublicUri(getContext(), file), mime);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Activities.safeStart(requireContext(), intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Success is read from the second result, which is the write permission in the order
        // needPermissions asks for them. Only the first action whose request code matches is told.
        // A refusal falls through to the default handling and an error message.
        if (grantResults.length > 0 &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            for( ProductAction<T> productAction: actions) {
                if (productAction instanceof PermissionActionsHelper &&
                        ((PermissionActionsHelper) productAction).getPermissionRequiesCode() == requestCode) {
                    ((PermissionActionsHelper) productAction).permissionsGranted();
                    break;
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            onError(getString(R.string.no_write_permission));
        }
    }

    protected abstract void fillProductData();

    /**
     * Layout resource id that onCreateView inflates into product_header.
     */
    protected abstract int getHeaderView();

    protected abstract List<ProductAction<T>> getProductActions();

    @Override
    public abstract String getTitle();


}
