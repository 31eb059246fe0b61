/*
 * Specialises SbpSubscriptionActivity by hiding the SBP icon and giving the first step a close
 * icon and no stepper. setupFirstStep applies that look after init, after restart, and after a
 * back press that lands on step 0. onDocumentCreated undoes it by restoring the default up
 * indicator and showing the stepper before the base class continues. Intents are built with
 * fromDocument, which puts the document under the "document" extra.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;

public class SbpIdenticalSubscriptionActivity extends SbpSubscriptionActivity {

    @BindView(R.id.sbp_icon)
    View sbpIcon;

    public static Intent fromDocument(final Context context, @NonNull final IDocument document) {
        final Intent intent = new Intent(context, SbpIdenticalSubscriptionActivity.class);
        intent.putExtra("document", document);
        return intent;
    }

    protected void onCreate(final Bundle state) {
        super.onCreate(state);
        // Relies on sbpIcon already being bound when super.onCreate returns.
        sbpIcon.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        super.init();
        setupFirstStep();
    }

    @Override
    public void onDocumentCreated(DocumentDraft draft) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Passing null brings back the theme's default up indicator in place of the close
            // icon.
            actionBar.setHomeAsUpIndicator(null);
        }
        stepper.setVisibility(View.VISIBLE);
        super.onDocumentCreated(draft);
    }

    @Override
    public void restart() {
        super.restart();
        setupFirstStep();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The step is read after the base class has handled the back press, so going back from
        // step 1 to step 0 restores the first-step look.
        if (stepper.getCurrentStep() == 0) {
            setupFirstStep();
        }
    }

    private void setupFirstStep() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        }
        stepper.setVisibility(View.GONE);
    }
}
