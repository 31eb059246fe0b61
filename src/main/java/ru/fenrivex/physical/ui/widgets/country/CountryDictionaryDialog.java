/*
 * Shows a searchable country list in an AlertDialog built from the dialog_dictionary layout, with
 * a progress/content switcher, a search field and a RecyclerView. setData builds a fresh
 * CountryDictionaryAdapter and registers the dialog as its listener. From then on, each edit of
 * the search text re-filters that adapter. A row click forwards the item to the weakly held
 * Listener and then dismisses the dialog. Dismissing clears the search text and resets the filter,
 * so the next showing starts unfiltered.
 */
package ru.fenrivex.physical.ui.widgets.country;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.dictionary.CountryDictionary;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

class CountryDictionaryDialog extends AlertDialog implements CountryDictionaryAdapter.Listener, TextWatcher {

    private final EditText searchEdit;
    private final RecyclerView recyclerView;
    private final PmLceLayout lce;

    private CountryDictionaryAdapter adapter;

    private WeakReference<Listener> listener;
    /**
     * Raised while dismiss clears the search field, so the resulting text-change callback does not
     * filter.
     */
    private boolean ignoreTextChange = false;

    CountryDictionaryDialog(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_dictionary, null, false);
        setView(view);

        lce = view.findViewById(R.id.lce);
        searchEdit = view.findViewById(R.id.search_edit);
        // Text changes reach afterTextChanged, which uses the adapter, so setData must run before
        // the user can type.
        searchEdit.addTextChangedListener(this);
        recyclerView = view.findViewById(R.id.search_list_view);
    }

    void stop() {
        if (adapter != null) adapter.stop();
    }

    void setData(List<CountryDictionary> dataset) {
        // Each call replaces the adapter, together with its filter state.
        adapter = new CountryDictionaryAdapter(getContext(), dataset);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    List<CountryDictionary> getData() {
        // Returns null until setData has been called.
        return adapter == null ? null : adapter.getDataset();
    }

    void setListener(Listener listener) {
        this.listener = new WeakReference<>(listener);
    }

    void showProgress() {
        lce.showProgress();
    }

    void hideProgress() {
        lce.showContent();
    }

    @Override
    public void onItemClicked(CountryDictionary item) {
        if (listener != null && listener.get() != null) {
            listener.get().onItemSelected(item);
        }
        // The dialog closes even when no listener is set or the listener has been collected.
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!ignoreTextChange) adapter.filter(s == null ? null : s.toString());
    }

    @Override
    public void dismiss() {
        if (!searchEdit.getText().toString().isEmpty()) {
            // setText triggers afterTextChanged synchronously, so the flag is raised before it and
            // lowered after it. The filter is then reset once, explicitly, with null.
            ignoreTextChange = true;
            searchEdit.setText(null);
            ignoreTextChange = false;
            adapter.filter(null);
        }
        super.dismiss();
    }

    interface Listener {
        void onItemSelected(CountryDictionary item);
    }
}
