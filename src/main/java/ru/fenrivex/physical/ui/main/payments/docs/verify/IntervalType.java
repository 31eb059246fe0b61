/*
 * Immutable pair of an interval id and its display description.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

public class IntervalType {

    public final String description;
    public final String id;

    IntervalType(String id, String description) {
        this.id = id;
        this.description = description;
    }
}
