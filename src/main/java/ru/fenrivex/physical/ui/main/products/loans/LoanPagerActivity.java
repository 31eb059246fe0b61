/*
 * Shows the session's loans in a swipeable pager, one LoanFragment per loan, each titled with the
 * loan's name. It opens on the loan whose id came in the start intent. With a null or empty loan
 * list in the session, the activity finishes at once and sets up no pager.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPagerActivity;
import ru.cytanex.api.model.Loan;

public class LoanPagerActivity extends AbstractProductPagerActivity<Loan> {

    private static final String EXTRA_DATA = "data";

    @Inject
    Session session;

    public static Intent getStartIntent(@NonNull Context context, @NonNull Loan data) {
        Intent i = new Intent(context, LoanPagerActivity.class);
        i.putExtra(EXTRA_DATA, data.id);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);

        // session is usable only after the injection just above; the same list backs the adapter
        // and the position lookup.
        List<Loan> loans = session.loans().get();
        if (loans == null || loans.isEmpty()) {
            finish();
            // Returning right after finish() keeps the pager from being set up with no data.
            return;
        }

        LoanFragmentAdapter adapter = new LoanFragmentAdapter(getSupportFragmentManager(), loans);
        pager.setAdapter(adapter);

        // The position is chosen after the adapter is set, so the pager already has pages to
        // select.
        pager.setCurrentItem(getCurrentPosition());

    }

    private int getCurrentPosition() {
        String id = getIntent().getStringExtra(EXTRA_DATA);
        // The id from the intent is looked up in the session's loan list; a negative result, such
        // as -1 for an unknown or missing id, falls back to page 0.
        int pos = session.loans().indexOf(id);
        return pos < 0 ? 0 : pos;
    }

    private class LoanFragmentAdapter extends FragmentAdapter<LoanFragment> {

        public LoanFragmentAdapter(FragmentManager manager, List<Loan> data) {
            super(manager, data);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Loan d = dataset.get(position);
            return d.name;
        }

        @Override
        protected LoanFragment createFragment(Loan data) {
            return LoanFragment.newInstance(data);
        }
    }

}
