/*
 * Html image getter that hands back one shared, shapeless ShapeDrawable for every image source, so
 * no image is loaded.
 */
package ru.fenrivex.physical.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Html;

public class StubImageGetter implements Html.ImageGetter {

    private static final ShapeDrawable EMPTY_DRAWABLE = new ShapeDrawable();

    @Override
    public Drawable getDrawable(String source) {
        return EMPTY_DRAWABLE;
    }
}
