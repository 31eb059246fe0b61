/*
 * Builds a modal progress dialog in code, with no layout resource: a vertically centred column
 * holding a spinner and, when asked, a confirmation line under it. The factories pick the variant,
 * and fromPresenterView also ties cancelling to the view's subscriptions.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import ru.fenrivex.physical.ui.base.PresenterView;

/**
 * The app's "please wait" dialog: a spinner, and for an operation confirmed in the mobile
 * signing app, a line saying so.
 */
public class PmProgressDialog extends AppCompatDialog {

    private static final String MOBILE_SIGN_MESSAGE = "Подтвердите операцию в мобильном приложении";

    private PmProgressDialog(Context context, boolean isMobileSign) {
        super(context);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the content built below.
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        if (isMobileSign) {
            TextView message = new TextView(context);
            message.setGravity(Gravity.CENTER);
            message.setText(MOBILE_SIGN_MESSAGE);
            layout.addView(message);
        }
        setContentView(layout);
    }

    /**
     * Spinner only, without the mobile-signing line.
     */
    public static PmProgressDialog fromContext(Context context) {
        return fromContext(context, false);
    }

    public static PmProgressDialog fromContext(Context context, boolean isMobileSign) {
        return new PmProgressDialog(context, isMobileSign);
    }

    /** A dialog whose cancelling drops the view's pending requests. */
    public static PmProgressDialog fromPresenterView(PresenterView view) {
        PmProgressDialog dialog = fromContext(view.getContext());
        // Runs only when the dialog is cancelled (back key or cancel()); a plain dismiss() does
        // not call this listener, so the view's subscriptions are left running.
        dialog.setOnCancelListener(d -> view.clearSubscriptions());
        return dialog;
    }
}
