/*
 * Supplies Type.INCOMING by default for every downstream item.
 */
package ru.cytanex.stomp.downstream;

import ru.cytanex.stomp.StompType;

public interface Incoming extends StompType {

    @Override
    default Type getType() {
        return Type.INCOMING;
    }
}
