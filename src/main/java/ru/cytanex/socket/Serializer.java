/*
 * Converts an outgoing value; SocketApi tries the next serializer when one throws.
 */
package ru.cytanex.socket;

public interface Serializer<I, O> {
    O serialize(I i) throws Exception;
}
