// Stand-in for Yandex MapKit runtime's ImageProvider (no registry serves MapKit): the image of a
// placemark, here a drawable resource of the app.
package com.yandex.runtime.image;

import android.content.Context;

public class ImageProvider {
    private final int resourceId;

    private ImageProvider(int resourceId) {
        this.resourceId = resourceId;
    }

    public static ImageProvider fromResource(Context context, int resourceId) {
        return new ImageProvider(resourceId);
    }
}
