/*
 * Opens this app's details page in one specific store app when that app can handle the store URI.
 * Otherwise it offers a web listing through a chooser. The flag tryOpenWebPage records whether the
 * store app was found and started.
 */
package ru.fenrivex.physical.updater;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import ru.fenrivex.physical.R;

public class HmsAppUpdater implements AppUpdater {

    private final Context context;
    public HmsAppUpdater(Context context) {
        this.context = context;
    }

    @Override
    public void openInStore() {
        // The store URI carries this app's package name as the details id.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + context.getPackageName()));
        boolean tryOpenWebPage = true;
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            // Only an activity from that one package is used, and other handlers of the same URI
            // are skipped. The first match starts the activity and ends the loop.
            if (info.activityInfo.applicationInfo.packageName.equals("com.huawei.appmarket")) {
                ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name);
                // NEW_TASK lets a non-activity context start the activity, and the other flags
                // reuse or reset an existing store task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(name);
                context.startActivity(intent);
                tryOpenWebPage = false;
                break;
            }
        }
        if (tryOpenWebPage) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.huawei.com/app/YOUR_APP_ID"));
            try {
                // If no app can open the web link, the exception is caught and nothing is shown to
                // the user.
                context.startActivity(Intent.createChooser(intent,context.getString(R.string.intent_chooser_open_in))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException ex) {
                // There's no appropriate way to handle store link
            }
        }
    }
}
