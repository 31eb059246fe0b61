package ru.cytanex.stomp.upstream;

import java.util.Map;

import ru.cytanex.stomp.StompType;

/**
 * An upstream STOMP frame, written as one SockJS text message: the command, a header a line, an
 * empty line, the payload and the NUL that ends the frame, escaped as in a JSON string array.
 */
public interface Command extends Serializer, StompType {

    @Override
    default Type getType() {
        return Type.COMMAND;
    }

    @Override
    default String serialize() {
        return COMMAND_START + serializeCommand() + NEW_LINE + serializeHeaders() + NEW_LINE
                + serializePayload() + COMMAND_END;
    }

    @Override
    default String serializeHeaders() {
        StringBuilder headers = new StringBuilder();
        for (Map.Entry<String, String> header : getHeaders().entrySet()) {
            headers.append(header.getKey()).append(COLON).append(header.getValue()).append(NEW_LINE);
        }
        return headers.toString();
    }
}
