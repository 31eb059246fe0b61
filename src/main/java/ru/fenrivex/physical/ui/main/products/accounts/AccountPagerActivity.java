/*
 * Pages through every account held in the session, one AccountFragment per account. It starts at
 * the account whose number was passed in the start intent. The intent carries only the number, and
 * onCreate looks it up in the session's account list after injection. If that list is null or
 * empty, the activity finishes at once.
 */
package ru.fenrivex.physical.ui.main.products.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPagerActivity;
import ru.cytanex.api.model.Account;

public class AccountPagerActivity extends AbstractProductPagerActivity<Account> {
    @Inject Session session;

    private static final String EXTRA_DATA = "data";

    public static Intent getStartIntent(Context context, Account data) {
        Intent i = new Intent(context, AccountPagerActivity.class);
        i.putExtra(EXTRA_DATA, data.number);
        return i;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because session is read right after it.
        App.injector().inject(this);

        List<Account> dataset = session.accounts().get();
        if (dataset != null && !dataset.isEmpty()) {

            AccountFragmentAdapter adapter = new AccountFragmentAdapter(getSupportFragmentManager(), dataset);
            pager.setAdapter(adapter);
            // This has to follow setAdapter, since the position is an index into the adapter's
            // dataset.
            pager.setCurrentItem(getCurrentPosition());

        } else {
            finish();
        }
    }

    /**
     * A negative index, as for a number not in the session list, falls back to 0, the first page.
     */
    private int getCurrentPosition() {
        String account = getIntent().getStringExtra(EXTRA_DATA);
        int position = session.accounts().indexOf(account);
        return position < 0 ? 0 : position;
    }

    public class AccountFragmentAdapter extends FragmentAdapter<AccountFragment> {
        public AccountFragmentAdapter(FragmentManager fm, List<Account> dataset) {
            super(fm, dataset);
        }

        /**
         * Page titles are the account names, in dataset order.
         */
        @Override public CharSequence getPageTitle(int position) {
            return dataset.get(position).name;
        }

        @Override protected AccountFragment createFragment(Account item) {
            return AccountFragment.newInstance(item);
        }
    }
}
