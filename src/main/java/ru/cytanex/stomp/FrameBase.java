/*
 * Gives each frame a mutable header map and a frame type; FrameFactory replaces the map on parsed
 * frames, while commands fill it in their constructors.
 */
package ru.cytanex.stomp;

import java.util.HashMap;
import java.util.Map;

public abstract class FrameBase implements StompType {

    public Map<String, String> headers = new HashMap<>();

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Each constant's text equals its name, so FrameFactory can look types up with valueOf.
     */
    public enum FrameType {
        CONNECT("CONNECT"),
        CONNECTED("CONNECTED"),
        SUBSCRIBE("SUBSCRIBE"),
        MESSAGE("MESSAGE"),
        UNSUBSCRIBE("UNSUBSCRIBE");

        private final String type;

        FrameType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    public abstract FrameType getFrameType();
}
