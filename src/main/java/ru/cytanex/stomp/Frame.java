/*
 * Adds a public body of type T to a header-carrying frame.
 */
package ru.cytanex.stomp;

public abstract class Frame<T> extends FrameBase {
    public T body;
}
