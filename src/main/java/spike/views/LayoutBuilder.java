/*
 * Queues view-and-data pairs, each with its own mapper. On build, each mapper's validate decides
 * whether its view is mapped and added to the container, in the order the pairs were added. Views
 * that fail validation are not added.
 */
package spike.views;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects views with their data; {@link #build} binds each one its mapper accepts and adds it
 * to the container, in the order added.
 */
public class LayoutBuilder<T> {

    public interface Mapper<T> {
        boolean validate(T data);

        void map(View view, T data);
    }

    private final ViewGroup container;
    private final Mapper<T> mapper;
    private final List<Entry<?>> entries = new ArrayList<>();

    public LayoutBuilder(ViewGroup container, Mapper<T> mapper) {
        this.container = container;
        this.mapper = mapper;
    }

    /** Uses the builder's mapper. */
    public LayoutBuilder<T> add(View view, T data) {
        return add(view, data, mapper);
    }

    /**
     * The per-entry mapper lets one builder also hold entries whose data is of a type other than
     * T.
     */
    public <D> LayoutBuilder<T> add(View view, D data, Mapper<D> mapper) {
        entries.add(new Entry<>(view, data, mapper));
        return this;
    }

    public void build() {
        for (Entry<?> entry : entries) {
            entry.bind(container);
        }
        // Clearing lets the builder be reused; a second build with no new adds adds nothing.
        entries.clear();
    }

    /**
     * Ties the data and its mapper to one type parameter, so bind calls map without casts.
     */
    private static final class Entry<D> {
        final View view;
        final D data;
        final Mapper<D> mapper;

        Entry(View view, D data, Mapper<D> mapper) {
            this.view = view;
            this.data = data;
            this.mapper = mapper;
        }

        void bind(ViewGroup container) {
            if (mapper.validate(data)) {
                mapper.map(view, data);
                container.addView(view);
            }
        }
    }
}
