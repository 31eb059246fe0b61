/*
 * Pages through the deposits held by the session, one DepositFragment per deposit, and opens on
 * the deposit whose bankSystemId the start intent carries. getStartIntent stores that id. onCreate
 * injects the session and builds the adapter from the current deposit list, and getCurrentPosition
 * maps the id back to a page index.
 */
package ru.fenrivex.physical.ui.main.products.deposits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPagerActivity;
import ru.cytanex.api.model.Deposit;

public class DepositPagerActivity extends AbstractProductPagerActivity<Deposit> {
    private static final String EXTRA_DATA = "data";

    @Inject Session session;

    public static Intent getStartIntent(final Context context, final Deposit deposit) {
        Intent intent = new Intent(context, DepositPagerActivity.class);
        // Only the id travels in the intent, so the page is located again in the session's deposit
        // list.
        intent.putExtra(EXTRA_DATA, deposit.bankSystemId);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must precede the first use of session below.
        App.injector().inject(this);

        List<Deposit> initialDeposits = session.deposits().get();
        // With a null or empty list there is nothing to page, so the activity closes.
        if (initialDeposits == null || initialDeposits.isEmpty()) {
            finish();
        } else {
            FragmentAdapter adapter = new DepositFragmentAdapter(getSupportFragmentManager(), initialDeposits);
            pager.setAdapter(adapter);
            pager.setCurrentItem(getCurrentPosition());
        }
    }

    private int getCurrentPosition() {
        String id = getIntent().getStringExtra(EXTRA_DATA);
        int index = session.deposits().indexOf(id);
        // An id that is not in the list (index -1) opens the first page.
        return index < 0 ? 0 : index;
    }

    private class DepositFragmentAdapter extends FragmentAdapter<DepositFragment> {
        public DepositFragmentAdapter(FragmentManager fm, List<Deposit> dataset) {
            super(fm, dataset);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles use the deposit's name field, not customName.
            return dataset.get(position).name;
        }

        @Override
        protected DepositFragment createFragment(Deposit deposit) {
            return DepositFragment.newInstance(deposit);
        }
    }
}
