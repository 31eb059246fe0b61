package ru.fenrivex.physical.api.data;

import rx.functions.Func1;

/**
 * A loaded list whose items can be changed in place and removed; listeners hear of each change.
 */
public interface IMutableDataCollection<T, ID> extends IDataCollection<T, ID> {

    /** Hands the item to {@code updater}, which changes it and answers whether it did. */
    void update(ID id, Func1<T, Boolean> updater);

    void remove(ID id);
}
