/*
 * Single-method contract for starting SMS retrieval from an activity.
 */
package ru.fenrivex.physical.service;

import android.app.Activity;

public interface SmsRetrieverStarter {

    void startSmsRetriever(Activity activity);

}
