package ru.fenrivex.physical.api.data;

/**
 * A loaded list whose items are found by id.
 *
 * @param <T>  the item
 * @param <ID> its id
 */
public interface IDataCollection<T, ID> {

    /** @return the item with this id, or null when there is none or nothing is loaded */
    T findById(ID id);

    /** @return the item's position in the list, or -1 */
    int indexOf(ID id);
}
