/*
 * Base screen that shows a list with live text filtering. A subclass supplies the adapter through
 * createAdapter and pushes data into renderDataset, which either shows an empty message or
 * installs the adapter and shows content. Each edit in the toolbar search field is passed to the
 * adapter's filter, and the adapter reports back through the filter listener callbacks, which
 * switch the layout between content, empty and error states. Back first collapses an open search
 * before leaving the screen.
 */
package ru.fenrivex.physical.ui.main.payments.search;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.utils.TextWatcherAdapter;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

/**
 * Экран всех списков с возможностью быстрого поиска
 */
public abstract class AbstractListSearchActivity<T> extends ToolbarActivity
        implements FilterableAdapter.FilterListener {

    @BindView(R.id.lce)
    public PmLceLayout lce;
    @BindView(R.id.list)
    public RecyclerView list;

    protected SearchView searchView;
    protected FilterableAdapter<?, T> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_search);
        ButterKnife.bind(this);

        lce.setLayersGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    public void renderDataset(List<T> items) {
        if (items.isEmpty()) {
            lce.showEmpty(getEmptyDatasetMessageRes());
        } else {
            // A new adapter is built for each non-empty dataset. If the first dataset was empty,
            // adapter stays null and the text watcher below ignores typing.
            adapter = createAdapter(items);

            adapter.setFilterListener(this);
            list.setAdapter(adapter);
            lce.showContent();
        }
    }

    protected abstract FilterableAdapter<?, T> createAdapter(List<T> items);

    protected int getEmptyDatasetMessageRes() {
        return R.string.list_empty;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.action_search));

        // The SearchView's inner text field is looked up by id so that every keystroke filters,
        // not just a submitted query; if it is not found, no filtering is wired.
        EditText editText = searchView.findViewById(R.id.search_src_text);

        if (editText != null) {
            editText.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (adapter != null) {
                        adapter.filter(s.toString());
                    }
                }
            });
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // With the search expanded, back clears the query without submitting, collapses and
        // unfocuses it, and stays on the screen. Clearing the text also fires the watcher, which
        // refilters with an empty string.
        if (!searchView.isIconified()) {
            searchView.setQuery("", false);
            searchView.setIconified(true);
            searchView.clearFocus();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onError(String message) {
        lce.showError(message);
    }

    @Override
    public void onFilterApplied(int size) {
        // A filter result of size zero shows the empty-filter message, which by default is the
        // same as the empty-dataset message.
        if (size == 0) {
            lce.showEmpty(getEmptyFilterResultsRes());
        } else {
            lce.showContent();
        }
    }

    protected int getEmptyFilterResultsRes() {
        return getEmptyDatasetMessageRes();
    }
}
