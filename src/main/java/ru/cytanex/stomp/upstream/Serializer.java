package ru.cytanex.stomp.upstream;

public interface Serializer {
    String COMMAND_START = "[\"";
    String COMMAND_END = "\\u0000\"]";
    String NEW_LINE = "\\n";
    String COLON = ":";

    String serialize();

    default String serializePayload() {
        return "";
    }

    String serializeCommand();

    String serializeHeaders();
}
