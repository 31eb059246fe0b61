/*
 * Sends an ExternalResource to the matching screen or intent, and its boolean result reports
 * whether an activity was started.
 */
package ru.fenrivex.physical.utils.content;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskActivity;
import ru.fenrivex.physical.utils.IntentResource;
import ru.fenrivex.physical.utils.SbpIntentResource;

public final class ResourceHandlerImpl implements ResourceHandler {

    @Override
    public boolean handle(Context context, ExternalResource resource) {
        if (resource instanceof PhotodeskResource) {
            // Any customer type other than the "not_customer" value, including a null type, may
            // open the photo desk screen.
            if (!"not_customer".equals(App.core().getSession().getCurrentCustomer().type)) {
                final Intent startIntent = PhotodeskActivity.getStartIntent(context, (PhotodeskResource) resource);
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(startIntent);
                return true;
            } else {
                showPhotoDeskAlertDialog(context);
                return false;
            }

        } else if (resource instanceof IntentResource) {
            context.startActivity(((IntentResource) resource).getIntent());
            return true;
        } else if (resource instanceof SbpIntentResource) {
            context.startActivity(((SbpIntentResource) resource).getIntent());
            return true;
        }
        return false;
    }

    private void showPhotoDeskAlertDialog(Context context) {
        // Shows a dialog whose only button has a null listener, so tapping it just dismisses the
        // dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                context,
                R.style.Pervomay_AlertDialog
        );
        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.photo_desk_warning);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }
}
