// Stand-in for Yandex MapKit's MapView (no registry serves MapKit): the view that shows a Map. It
// lays out like an empty FrameLayout and draws nothing; its Map keeps what the app sets.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mapkit.map.Map;

public class MapView extends FrameLayout {
    private final Map map = new Map(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Map getMap() {
        return map;
    }

    /** Called from the screen's onStart; the real view starts rendering here. */
    public void onStart() {
    }

    /** Called from the screen's onStop; the real view stops rendering here. */
    public void onStop() {
    }
}
