package ru.fenrivex.physical.flavor;

import android.content.Context;
import android.content.Intent;

import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity;

/**
 * The screen a push of wake type "4" (an SBP pull request to confirm) opens.
 */
public class SbpPullConfirmWakeIntent {

    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_WAKE_TYPE = "wakeType";

    public Intent getWakeIntent(Context context, long messageId, String wakeType) {
        Intent intent = SbpConfirmationStarterActivity.getStartIntent(context);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        intent.putExtra(EXTRA_WAKE_TYPE, wakeType);
        return intent;
    }
}
