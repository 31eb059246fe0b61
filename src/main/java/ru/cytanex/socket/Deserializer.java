/*
 * Converts an incoming value; SocketApi treats a thrown exception as this deserializer declining
 * the input.
 */
package ru.cytanex.socket;

public interface Deserializer<I, O> {
    O deserialize(I i) throws Exception;
}
