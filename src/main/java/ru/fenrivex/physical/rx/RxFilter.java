package ru.fenrivex.physical.rx;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * A {@link Filter} over a fixed list: an item stays when {@link #applyFilter} keeps it.
 * {@link #filterDelayed} filters once the text has stopped changing for a moment, so typing does
 * not filter on every key.
 */
public abstract class RxFilter<T> extends Filter {

    private static final long DELAY_MS = 300;

    private final List<T> source;
    private final PublishSubject<String> constraints = PublishSubject.create();
    private Subscription delayed;

    public RxFilter(List<T> source) {
        this.source = source == null ? new ArrayList<>() : new ArrayList<>(source);
    }

    /** True when {@code item} matches the text typed ({@code constraint}, may be empty). */
    protected abstract boolean applyFilter(T item, String constraint);

    @Override
    protected abstract void publishResults(CharSequence constraint, FilterResults results);

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString();
        List<T> filtered = new ArrayList<>();
        for (T item : source) {
            if (applyFilter(item, text)) {
                filtered.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    public void filterDelayed(String constraint) {
        if (delayed == null) {
            delayed = constraints.debounce(DELAY_MS, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::filter);
        }
        constraints.onNext(constraint);
    }

    /** Whether {@code text} holds {@code part}, case aside; an empty part is in every text. */
    public static boolean containsIgnoreCase(String text, String part) {
        if (part == null || part.isEmpty()) {
            return true;
        }
        return text != null && text.toLowerCase(Locale.getDefault()).contains(part.toLowerCase(Locale.getDefault()));
    }
}
