/*
 * Launches a pager screen for loan cards. getStartIntent stores only the card's id in the intent
 * under the "data" key. onCreate runs the superclass setup and field injection, then calls
 * finish(). The inner LoanCardFragmentAdapter works over a list of LoanCard: it titles each page
 * with Format.loanCardName and builds one LoanCardFragment per card.
 */
package ru.fenrivex.physical.ui.main.products.loancards;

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
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.LoanCard;

public class LoanCardPagerActivity extends AbstractProductPagerActivity<LoanCard> {

    /**
     * Key shared by getStartIntent and getCurrentPosition. The extra carries the card's id, not
     * the card object, so the receiver has to find the card again.
     */
    private static final String EXTRA_DATA = "data";

    @Inject
    Session session;

    public static Intent getStartIntent(@NonNull Context context, @NonNull LoanCard data) {
        Intent i = new Intent(context, LoanCardPagerActivity.class);
        i.putExtra(EXTRA_DATA, data.id);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so session is populated only from this line on.
        App.injector().inject(this);

        finish();
    }

    private int getCurrentPosition() {
        getIntent().getStringExtra(EXTRA_DATA);
        return 0;
    }

    public class LoanCardFragmentAdapter extends FragmentAdapter<LoanCardFragment> {

        public LoanCardFragmentAdapter(FragmentManager manager, List<LoanCard> data) {
            super(manager, data);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // dataset is the list handed to the constructor, indexed directly by page position, so
            // position must lie in 0..size-1.
            LoanCard card = dataset.get(position);
            return Format.loanCardName(card);
        }

        @Override
        protected LoanCardFragment createFragment(LoanCard data) {
            return LoanCardFragment.newInstance(data);
        }
    }
}
