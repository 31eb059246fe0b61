package ru.fenrivex.physical.ui.base;

/**
 * What a list row shows, built from one model object, which it keeps.
 */
public abstract class ModelView<T> {

    protected final T model;

    public ModelView(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }
}
