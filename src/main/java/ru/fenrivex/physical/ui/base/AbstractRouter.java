package ru.fenrivex.physical.ui.base;

/**
 * Navigation of one screen: a router opens the screens that its host (an activity or fragment)
 * leads to.
 */
public abstract class AbstractRouter<T> {

    protected final T host;

    public AbstractRouter(T host) {
        this.host = host;
    }
}
