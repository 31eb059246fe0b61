// Stand-in for Yandex MapKit's IconStyle (no registry serves MapKit): how a placemark's icon is
// placed against its point; the anchor is a fraction of the icon's size.
package com.yandex.mapkit.map;

import android.graphics.PointF;

public class IconStyle {
    private PointF anchor;

    public IconStyle setAnchor(PointF anchor) {
        this.anchor = anchor;
        return this;
    }
}
