package ru.fenrivex.physical.utils.content;

import android.content.Context;

/**
 * Opens what an {@link ExternalResource} points at.
 */
public interface ResourceHandler {

    /** @return true if the resource was opened */
    boolean handle(Context context, ExternalResource resource);
}
