package ru.fenrivex.physical.subscriptions.sbp.ui;

import android.content.Intent;

/**
 * A screen asked, when the user leaves the SBP flow, where to go next: the intent to open (the
 * merchant's redirect link), or null for the default back handling.
 */
public interface DestroyListener {
    Intent done();
}
