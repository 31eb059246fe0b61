package ru.fenrivex.physical.rx;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * A Filter over a fixed list: the items for which applyFilter() holds for the typed text. Typing is
 * debounced by filterDelayed(), so the list is filtered once the user pauses.
 */
public abstract class RxFilter<T> extends Filter {

    private static final long DELAY_MS = 300;

    private final List<T> data;
    private final PublishSubject<String> queries = PublishSubject.create();

    public RxFilter(List<T> data) {
        this.data = data == null ? Collections.emptyList() : new ArrayList<>(data);
        queries.debounce(DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::filter, error -> { });
    }

    /**
     * True when text contains part, ignoring case; a null text never matches, and an empty or
     * null part always does.
     */
    public static boolean containsIgnoreCase(String text, String part) {
        if (part == null || part.isEmpty()) {
            return true;
        }
        return text != null && text.toLowerCase(Locale.getDefault()).contains(part.toLowerCase(Locale.getDefault()));
    }

    protected abstract boolean applyFilter(T item, String constraint);

    public void filterDelayed(String constraint) {
        queries.onNext(constraint == null ? "" : constraint);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString();
        List<T> result = new ArrayList<>();
        for (T item : data) {
            if (applyFilter(item, text)) {
                result.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = result;
        results.count = result.size();
        return results;
    }
}
