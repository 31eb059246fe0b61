/*
 * Tags every item as a command or incoming; getHeaders throws unless overridden, as FrameBase
 * does.
 */
package ru.cytanex.stomp;

import java.util.Map;

public interface StompType {

    Type getType();

    default Map<String, String> getHeaders() {
        throw new RuntimeException("No headers!");
    }

    enum Type {
        COMMAND,
        INCOMING
    }
}
