/*
 * Handles SMS text delivered by the Huawei SMS retrieval broadcast, pulls a numbered code out of
 * the message and posts it to the app's AuthCodeManager. Any exception while handling the
 * broadcast is logged and not rethrown.
 */
package ru.fenrivex.physical.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.api.client.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenrivex.physical.App;

import spike.i.I;

import timber.log.Timber;

public class SmsReceiver extends BroadcastReceiver {

    /**
     * Matches "N", digits, a colon and more digits, with optional whitespace between them; for
     * example "N 12 : 3456" captures 12 and 3456.
     */
    private static final Pattern PATTERN = Pattern.compile("N\\s*(\\d+)\\s*:\\s*(\\d+)");

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // Broadcasts with no extras, or with any other action, are ignored.
            if (bundle == null || !"com.huawei.hms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Timber.d("onReceive() failed, extras is null");
                return;
            }
            I.of(bundle.get("com.huawei.hms.auth.api.phone.EXTRA_STATUS"))
                    .nonNull()
                    .map(value -> (Status) value)
                    .filter(it -> it.getStatusCode() == 0)
                    .map(it -> parse((String) bundle.get("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE")))
                    .nonNull()
                    .withEach(it -> App.core().getAuthCodeManager().post(it.value, it.codeNumber));
        } catch (Exception e) {
            Timber.e(e, "onReceive:");
        }
    }

    /**
     * Uses the first match found anywhere in the body; text with no match yields null.
     */
    private static SmsReceiverData parse(String body) {
        Matcher matcher = PATTERN.matcher(body);
        return matcher.find() ? new SmsReceiverData(matcher) : null;
    }

}
