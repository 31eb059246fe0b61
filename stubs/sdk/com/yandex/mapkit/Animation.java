/*
 * Stand-in for the Yandex MapKit SDK (not served by any registry here): a renderer that keeps the
 * placemarks and camera position the app sets and draws nothing. Only the members the app uses.
 */
package com.yandex.mapkit;

/**
 * How a camera move is animated: its type and duration in seconds.
 */
public class Animation {

    public enum Type {
        SMOOTH,
        LINEAR
    }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }

    public Type getType() {
        return type;
    }

    public float getDuration() {
        return duration;
    }
}
