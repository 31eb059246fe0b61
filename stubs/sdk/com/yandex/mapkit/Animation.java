// Stand-in for Yandex MapKit's Animation (no registry serves MapKit): how a camera move is
// animated. The stand-in renderer applies every move at once.
package com.yandex.mapkit;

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
}
