/*
 * Shows one level of the bank's template tree as a searchable list: the top level, a given
 * category, or every template flat. onCreate reads the category id and pass-through args from the
 * intent and starts the presenter's load. The presenter answers through onReceiveResult, which
 * sets the title and renders the dataset. Clicking a template starts a payment document, and
 * clicking a category opens another instance of this screen for that category; both go through the
 * router and carry the same args.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.search.AbstractListSearchActivity;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;

/**
 * Для отображение категорий и всех шаблонов банка
 */
public class BankTemplateCategoryActivity extends AbstractListSearchActivity<AbstractTemplateModelView>
        implements BankTemplateCategoryAdapter.Listener {

    /**
     * При обработке значения CATEGORY_ALL_COUNTERPARTIES, список сформируется из всех шаблонов,
     * без учета структуры категорий.
     */
    public static final String CATEGORY_ALL_COUNTERPARTIES = "CATEGORY_ALL_COUNTERPARTIES";
    private static final String EXTRA_CATEGORY_ID = "category_id";
    private static final String EXTRA_ARGS = "args";

    @Inject
    BankTemplateCategoryActivityPresenter presenter;

    private final BankTemplateCategoryActivityRouter router = new BankTemplateCategoryActivityRouter(this);
    private String categoryId;
    /**
     * Extras handed unchanged to every payment or nested category opened from this screen.
     */
    private Bundle args;

    public static Intent getStartIntent(Context context) {
        return getStartIntent(context, null, null);
    }

    public static Intent getStartIntent(Context context, String categoryId) {
        return getStartIntent(context, categoryId, null);
    }

    public static Intent getStartIntent(Context context, Bundle args) {
        return getStartIntent(context, null, args);
    }

    /**
     * A null categoryId means the top level. Null values are still put into the intent, so the
     * reads in onCreate return null.
     */
    public static Intent getStartIntent(Context context, String categoryId, Bundle args) {
        Intent intent = new Intent(context, BankTemplateCategoryActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_ARGS, args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.injector().inject(this);
        // The presenter is attached before the first load is started below.
        presenter.attach(this);

        Intent intent = getIntent();
        categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID);
        args = intent.getBundleExtra(EXTRA_ARGS);

        // The error layer's reload button repeats the same load.
        lce.setOnErrorReloadClickListener(v -> startRequest());
        startRequest();
    }

    private void startRequest() {
        // Progress stays shown until a result is rendered.
        lce.showProgress();
        addSubscription(presenter.loadData(categoryId));
    }

    @Override
    protected FilterableAdapter<?, AbstractTemplateModelView> createAdapter(List<AbstractTemplateModelView> models) {
        BankTemplateCategoryAdapter adapter = new BankTemplateCategoryAdapter(this, models);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    void onReceiveResult(List<AbstractTemplateModelView> list, String title) {
        // The top level and the all-counterparties list both produce a null title, and both fall
        // back to the all-counterparties label.
        if (title != null) {
            setWindowTitle(title);
        } else {
            setWindowTitle(getString(R.string.payments_all_counterparties));
        }

        renderDataset(list);
    }

    @Override
    public void onTemplateClick(BankTemplateModelView view) {
        router.createPayment(view.getModel(), args);
    }

    @Override
    public void onCategoryClick(BankTemplateCategoryModelView view) {
        router.openCategory(view.id, args);
    }

    private void setWindowTitle(String title) {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
