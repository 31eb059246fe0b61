package ru.fenrivex.physical.utils.content;

import android.os.Parcelable;

/**
 * Something from outside the app (a shared photo, an intent, a tab) that a screen is opened with
 * and that {@link ResourceHandler} passes on once the user is in.
 */
public interface ExternalResource extends Parcelable {

    /** A name for logs. */
    String name();
}
