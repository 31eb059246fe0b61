/*
 * Hosts the periodic-payment list fragment and answers its callback. When the fragment has turned
 * a tapped payment into a document, this activity starts DocumentActivity for it in the no-stepper
 * form. getStartIntent builds the plain intent that opens this screen.
 */
package ru.fenrivex.physical.ui.main.payments.periodic;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.ui.base.FragmentHolderActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;

public class PeriodicListActivity extends FragmentHolderActivity implements PeriodicListFragment.Callbacks {
    public static Intent getStartIntent(Context context) {
        return new Intent(context, PeriodicListActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return PeriodicListFragment.newInstance();
    }

    @Override
    public void onOpenPeriodic(IDocument document) {
        startActivity(DocumentActivity.fromDocumentNoStepper(this, document));
    }
}
